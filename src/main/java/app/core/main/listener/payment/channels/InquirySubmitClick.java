/*
 * Click handler on the inquiry screen that checks connectivity and the phone field, then sends the
 * bill inquiry. It stores the phone number and a new LoadingDialog on the activity before sending,
 * because InquiryResponseCallback reads both. The show-result button stays disabled until that
 * callback re-enables it or moves on.
 */
package app.core.main.listener.payment.channels;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.lornevan.R;

public class InquirySubmitClick implements View.OnClickListener {

    public final BeinSportInquiry inquiry;

    public InquirySubmitClick(BeinSportInquiry inquiry){
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        // init must run before instance is read, so these two lines must stay in this order.
        ConnectivityHelper.init(inquiry.getApplicationContext());
        if(ConnectivityHelper.instance.isOnline()) {
            // An empty phone field only shows a toast; no dialog is opened and no request is sent.
            if(ActivityUtils.isTextEmpty(inquiry.phoneInput)) {
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // The number is saved on the activity because the callback later forwards it to
                // BeinSportPay.
                inquiry.phoneNumber = inquiry.phoneInput.getText().toString();
                // Each click creates a fresh dialog, and the callback dismisses whichever dialog
                // is stored here at reply time.
                inquiry.requestHandler = new LoadingDialog(inquiry);
                inquiry.requestHandler.showDialog(false);
                // Disabling the button stops a second tap from sending a duplicate inquiry while
                // this one is pending.
                inquiry.showResultButton.setClickable(false);
                // The request runs asynchronously, and InquiryResponseCallback receives its
                // result.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", inquiry.userId, inquiry.authToken, "127", inquiry.phoneNumber, "").enqueue(new InquiryResponseCallback(inquiry));
            }
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
