/*
 * Click handler that leaves the OneCardPay screen for OneCardInquiry, passing no extras, so
 * nothing from the payment screen is carried back.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardPay;

public class InquiryNavigationListener implements View.OnClickListener {

    /**
     * Source screen; it supplies the context and starts the intent.
     */
    public final OneCardPay activity;

    public InquiryNavigationListener(OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OneCardInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
