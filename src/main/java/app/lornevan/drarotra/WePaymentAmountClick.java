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
        if(!ActivityUtils.isTextEmpty(payment.amountField)) {
            double amount = Double.parseDouble(payment.amountField.getText().toString());
            // Decimals are accepted, so 4.5 is rejected and 5 passes.
            if (amount < 5) {
                Toast.makeText(payment, payment.getResources().getString(R.string.validate5), Toast.LENGTH_SHORT).show();
            } else {
                // The button and the field are locked while the check runs.
                payment.showButton.setClickable(false);
                payment.amountField.setEnabled(false);
                payment.loadingHelper.show(true);
                // The raw text is sent rather than the parsed number, so "5.0" goes out exactly as
                // typed. The same text is handed to the callback.
                String amountText = payment.amountField.getText().toString();
                payment.apiService.checkAmount(payment.userId, payment.secretKey, payment.serviceCode, amountText)
                        .enqueue(new WePaymentAmountCallback(payment, amountText));
            }
        }else{
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
