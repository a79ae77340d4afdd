/*
 * Click handler that leaves the tuition inquiry screen for the tuition category screen.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;

/**
 * Back button of the tuition inquiry screen: returns to the tuition category screen.
 */
public class BackToCategoryClickListener implements View.OnClickListener {

    public final InquiryExpenses inquiry;

    public BackToCategoryClickListener(InquiryExpenses inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(inquiry, CategoryTuitionExpenses.class);
        // CLEAR_TOP finishes the screens above an existing CategoryTuitionExpenses in the task
        // instead of adding a second one on top; no extras are passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
