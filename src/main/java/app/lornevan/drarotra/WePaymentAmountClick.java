/*
 * Click handler that checks the amount on the WePayment screen and starts the credit-summary
 * request. Empty, unparseable or below-5 input gets the validate5 toast. Otherwise it locks the
 * button and field and shows the dialog. It then sends the amount text with the activity's secret
 * key, user and service code, and BillInquiryCallback receives the result along with that same
 * text.
 */
package app.lornevan.drarotra;

import android.view.View;
import android.widget.Toast;

import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;
import com.drarevel.lornevan.R;

public class WePaymentAmountClick implements View.OnClickListener {
    public final WePayment payment;

    public WePaymentAmountClick(WePayment activity) {
        this.payment = activity;
    }

    @Override
    public void onClick(View v) {
        if(!ActivityUtils.isTextEmpty(payment.amountInput)) {
            double amount;
            try {
                amount = Double.parseDouble(payment.amountInput.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(payment, payment.getResources().getString(R.string.validate5), Toast.LENGTH_SHORT).show();
                return;
            }
            // The parsed double is used only for this check: "4.99" is rejected and "5" passes.
            // The original text, not the parsed value, is what gets sent, so "5.0" goes out as
            // "5.0".
            if (amount < 5) {
                Toast.makeText(payment, payment.getResources().getString(R.string.validate5), Toast.LENGTH_SHORT).show();
            } else {
                payment.inquiryButton.setClickable(false);
                payment.amountInput.setEnabled(false);
                payment.dialogHelper.show(true);
                String amountText = payment.amountInput.getText().toString();
                payment.apiService.GetCreditSummary(payment.secretKey, payment.userId, payment.serviceCode, amountText)
                        .enqueue(new BillInquiryCallback(payment, amountText));
            }
        }else{
            Toast.makeText(payment, payment.getResources().getString(R.string.validate5), Toast.LENGTH_SHORT).show();
        }
    }
}
