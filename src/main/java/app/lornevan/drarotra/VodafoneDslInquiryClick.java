/*
 * Click handler that validates the Vodafone DSL form and sends the bill inquiry. After the
 * connectivity check it requires amountField and mobileNumField to be filled. The amount must
 * parse as an integer that is a multiple of 5. It then locks showButton, shows the billing dialog,
 * saves the inputs on the activity and enqueues the call, which VodafoneDslInquiryCallback
 * handles.
 */
package app.lornevan.drarotra;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryVodafoneDsl;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

public class VodafoneDslInquiryClick implements View.OnClickListener {
    public final InquiryVodafoneDsl dsl;

    public VodafoneDslInquiryClick(InquiryVodafoneDsl activity) {
        this.dsl = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(dsl.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            if (ActivityUtils.isTextEmpty(dsl.amountField) || ActivityUtils.isTextEmpty(dsl.mobileNumField)) {
                Toast.makeText(dsl, dsl.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            } else {
                int amount;
                try {
                    // Text that is not an integer, such as "12.5" or "abc", throws here and ends
                    // the click with the enterValidAmount toast.
                    amount = Integer.parseInt(dsl.amountField.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(dsl, dsl.getResources().getString(R.string.enterValidAmount), Toast.LENGTH_LONG).show();
                    return;
                }
                // The amount must be divisible by 5: 25 leaves remainder 0 and proceeds, while 27
                // leaves 2 and is rejected with the same toast as unparseable input.
                int over = amount % 5;
                if (over != 0) {
                    Toast.makeText(dsl, dsl.getResources().getString(R.string.enterValidAmount), Toast.LENGTH_LONG).show();
                } else {
                    dsl.showButton.setClickable(false);
                    dsl.billingHelper.show(false);
                    // customerName holds the mobile number and accountNumber the amount text. The
                    // request passes accountNumber as its second argument and customerName in the
                    // slot after serviceCode, the reverse of the Orange DSL handler.
                    dsl.customerName = dsl.mobileNumField.getText().toString();
                    dsl.accountNumber = dsl.amountField.getText().toString();
                    ApiClient.getInstance().createService()
                            .getInvoiceWithShipping("v2", dsl.accountNumber, dsl.userId, dsl.userToken, dsl.serviceCode, dsl.customerName, "")
                            .enqueue(new VodafoneDslInquiryCallback(dsl));
                }
            }
        } else {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
