package app.tuition.expenses.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;

/**
 * Click handler on the inquiry screen that returns to the university category screen.
 */
public class InquiryToCategoryClickListener implements View.OnClickListener {
    public final UniversityExpensesInquiry inquiry;

    public InquiryToCategoryClickListener(UniversityExpensesInquiry inquiry) {
        this.inquiry = inquiry;
    }

    /**
     * Unlike the pay screen's back handler, this passes no service ID or name to the category
     * screen.
     */
    @Override
    public void onClick(View view) {
        // Intent to navigate to the UniversityExpensesCategory activity
        Intent i = new Intent(inquiry, UniversityExpensesCategory.class);
        // Clear top and clear task flags
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Start the intent to navigate to the UniversityExpensesCategory activity
        inquiry.startActivity(i);
    }
}
