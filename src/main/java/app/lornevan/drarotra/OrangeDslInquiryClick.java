/*
 * Click handler that validates the Orange DSL form and sends the bill inquiry. It checks
 * connectivity first and requires all three fields to be non-empty. It then locks showButton,
 * shows the billing dialog, and stores the request values on the activity, where
 * OrangeDslInquiryCallback reads them back. Finally it enqueues the call.
 */
package app.lornevan.drarotra;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryOrangeDSL;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

public class OrangeDslInquiryClick implements View.OnClickListener {

    public final InquiryOrangeDSL dsl;

    public OrangeDslInquiryClick(InquiryOrangeDSL activity) {
        this.dsl = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(dsl.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            if (ActivityUtils.isTextEmpty(dsl.amountField) || ActivityUtils.isTextEmpty(dsl.governCodeField)
                    || ActivityUtils.isTextEmpty(dsl.telNumField)) {
                Toast.makeText(dsl, dsl.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();

            } else {
                // Disabling clicks here pairs with the callback, which re-enables showButton on
                // every path except success and the secret-key logout.
                dsl.showButton.setClickable(false);
                dsl.billingHelper.show(false);
                // accountNumber joins the two fields with a dash, e.g. "02" and "1234567" become
                // "02-1234567". customerName takes the amountField text and is sent as the second
                // request argument.
                dsl.accountNumber = dsl.governCodeField.getText().toString() + "-" + dsl.telNumField.getText().toString();
                dsl.customerName = dsl.amountField.getText().toString();
                ApiClient.getInstance().createService()
                        .getInvoiceWithShipping("v2", dsl.customerName, dsl.userId, dsl.userToken, dsl.serviceCode, dsl.accountNumber, "")
                        .enqueue(new OrangeDslInquiryCallback(dsl));
            }
        } else {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
