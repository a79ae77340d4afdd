/*
 * Click handler for the B.Tech bill enquiry: when the device is online and the code field is
 * filled, it locks the enquiry button, opens a cancelable loading dialog, stores the entered code
 * as the operator code and requests the invoice asynchronously, handing the reply to
 * BTechBillResponseCallback.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.lornevan.R;

public class BTechBillSubmitClick implements View.OnClickListener {

    public final BTechBill bill;

    public BTechBillSubmitClick(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {

        ConnectivityHelper.init(bill.getApplicationContext());
        if (ConnectivityHelper.checker.isOnline()) {
            if (ActivityUtils.isTextEmpty(bill.codeInput)) {
                Toast.makeText(bill, bill.getResources()
                        .getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // The button stays unclickable until something re-enables it, which keeps repeated
                // taps from starting parallel enquiries.
                bill.enquiryButton.setClickable(false);
                bill.progressDialog = new LoadingDialog(bill);
                bill.progressDialog.setCancelable(true);
                // operatorCode is set on the screen before the request starts, so the value is
                // already in place when the reply arrives.
                bill.operatorCode = bill.codeInput.getText().toString();

                // The call passes "v2" as its first argument and empty strings in the second and
                // last positions.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", bill.userId,
                        bill.userInfo.getUserToken(), bill.serviceCode, bill.operatorCode, "")
                        .enqueue(new BTechBillResponseCallback(bill));
            }
        } else {
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
