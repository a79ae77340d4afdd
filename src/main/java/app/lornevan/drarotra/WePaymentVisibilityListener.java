/*
 * Click handler that reverses what BillInquiryCallback shows after a successful inquiry: it hides
 * the details and payment controls and brings back the inquiry button and the amount input.
 */
package app.lornevan.drarotra;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;

/**
 * Returns the payment screen to the amount entry state.
 */
public class WePaymentVisibilityListener implements View.OnClickListener {

    public final WePayment payment;

    public WePaymentVisibilityListener(WePayment weInquiry) {
        this.payment = weInquiry;
    }

    @Override
    public void onClick(View view) {
        this.payment.editButton.setVisibility(View.GONE);
        this.payment.payButton.setVisibility(View.GONE);
        this.payment.inquiryButton.setVisibility(View.VISIBLE);
        this.payment.amountInput.setVisibility(View.VISIBLE);
        // The amount from the last inquiry is put back into the input. Because payButton is now
        // hidden, a new inquiry must succeed before it appears again.
        this.payment.amountInput.setText(this.payment.amount);
        this.payment.amountText.setVisibility(View.GONE);
        this.payment.detailsLayout.setVisibility(View.GONE);
    }
}
