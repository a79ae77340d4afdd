/*
 * Sends the payment request when the pay button on DraroTraPay is tapped. Connectivity is checked
 * first. When online, the button is disabled and a new loading dialog is shown, then the call is
 * enqueued with PaymentResponseCallback2. That callback dismisses this dialog and re-enables the
 * button. When offline, only a toast is shown.
 */
package app.lornevan.drarotra;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraPay;
import com.drarevel.lornevan.R;

import app.bill.pay.PayBill;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import retrofit2.Call;

public class PayClickListener implements View.OnClickListener {

    public final DraroTraPay pay;

    public PayClickListener(DraroTraPay pay){
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        // The helper is initialised before its shared instance is read.
        ConnectivityHelper.init(pay.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Disabling the button before enqueueing stops a second tap from sending a duplicate
            // payment while the first is in flight.
            pay.payButton.setClickable(false);
            // A fresh dialog is stored on the activity because the callback closes it through
            // pay.billingHelper.
            pay.billingHelper = new LoadingDialog(pay);
            pay.billingHelper.show(false);
            // Service "3" sends the bill period, falling back to the end date.
            String startdate = "";
            // Example: with service "3", a null billDuration and a non-null billEndDate, startdate
            // becomes the end date. Every other service sends "".
            if (pay.serviceId.equals("3")) {
                if (pay.billDuration != null) {
                    startdate = pay.billDuration;
                }
                else if (pay.billEndDate != null) {
                    startdate = pay.billEndDate;
                }
            }
            Call<PayBill> call = pay.apiClient.payMardFawry(pay.userId, pay.userToken, pay.serviceId, pay.phoneNumber, "",
                    pay.billAmount, pay.totalAmount, pay.commissionCost, pay.clientName, "", startdate, "");
            call.enqueue(new PaymentResponseCallback2(pay));
        }
        else {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
