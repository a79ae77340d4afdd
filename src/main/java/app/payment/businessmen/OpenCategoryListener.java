/*
 * Sends the user from the inquiry screen to FinancialTransactionsCategory when the category button
 * is tapped. It passes no extras and uses flags meant to clear the screens above it.
 */
package app.payment.businessmen;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

/**
 * Select category button click listener
 */
public class OpenCategoryListener implements View.OnClickListener {
    public final BusinessMenInquiry inquiry;

    public OpenCategoryListener(BusinessMenInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View papaya) {
        // Nothing from the current inquiry is carried over, so the category screen opens in its
        // default state.
        Intent logout = new Intent(inquiry, FinancialTransactionsCategory.class);
        logout.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        inquiry.startActivity(logout);

    }


}
