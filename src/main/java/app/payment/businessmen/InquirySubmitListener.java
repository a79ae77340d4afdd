/*
 * Checks the client code and starts the inquiry request when the inquiry screen's submit button is
 * tapped. ConnectivityHelper is initialised again on every click before its instance is read. The
 * click then ends in one of three ways: a toast about connectivity, a toast about the empty field,
 * or a sent request. To send, it disables the button, shows a fresh LoadingDialog, stores the
 * typed code in inquiry.clientCode and enqueues the call with an InquiryCallback, which later
 * restores both.
 */
package app.payment.businessmen;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.lornevan.R;

/**
 * Submit inquiry button click listener
 */

public class InquirySubmitListener implements View.OnClickListener {
    public final BusinessMenInquiry inquiry;

    public InquirySubmitListener(BusinessMenInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View papaya) {

        ConnectivityHelper.init(inquiry.getApplicationContext());

        if (ConnectivityHelper.instance.isConnected()) {

            // Only an empty field is rejected; a code made of spaces passes.
            if (inquiry.clientCodeInput.getText().toString().isEmpty()) {
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f),
                        Toast.LENGTH_SHORT).show();

            } else {

                // Disabling the button before enqueueing stops a second tap from sending a
                // duplicate inquiry while one is pending.
                inquiry.enquiryButton.setClickable(false);
                inquiry.loadingHelper = new LoadingDialog(inquiry);
                inquiry.loadingHelper.show(true);
                // The code is kept on the screen because InquiryCallback forwards it to
                // BusinessMenPay.
                inquiry.clientCode = inquiry.clientCodeInput.getText().toString();
                ApiClient.getInstance().createService()
                        .getInvoiceWithShipping("v2", "", inquiry.userId, inquiry.userToken, inquiry.serviceId,
                                inquiry.clientCode, "")
                        .enqueue(new InquiryCallback(inquiry));
            }

        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }


    }


}
