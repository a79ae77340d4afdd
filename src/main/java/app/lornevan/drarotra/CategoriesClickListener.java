/*
 * Click handler on the inquiry screen that returns to DraroTraCategories, using the inquiry
 * activity as both context and launcher.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;

/**
 * Navigates from the DraroTraInquiry screen back to DraroTraCategories.
 */
public class CategoriesClickListener implements View.OnClickListener {

    public final DraroTraInquiry inquiry;

    public CategoriesClickListener(DraroTraInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.inquiry, DraroTraCategories.class);
        // With CLEAR_TOP, an existing DraroTraCategories in the task is brought forward and the
        // screens above it, this inquiry included, are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.inquiry.startActivity(intent);
    }
}
