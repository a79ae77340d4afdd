/*
 * Click handler for the tuition inquiry. After a connectivity check it reads the national ID, then
 * locks the show button, shows a loading dialog and enqueues the inquiry; InquiryExpensesCallback
 * closes the dialog and decides the next screen.
 */
package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.lornevan.R;

/**
 * Sends the national ID typed on the tuition inquiry screen as the bill number of its service.
 */
public class InquirySubmitClickListener implements View.OnClickListener {

    public final InquiryExpenses inquiry;

    public InquirySubmitClickListener(InquiryExpenses inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        // init with the application context runs on each click before instance is read.
        ConnectivityHelper.init(inquiry.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Stored on the activity because InquiryExpensesCallback passes it on as the
            // NationalID extra.
            inquiry.nationalID = inquiry.nationalIdEditText.getText().toString();
            // The text is not trimmed, so only a fully empty field is rejected; a field holding
            // only spaces is sent.
            if (inquiry.nationalID.isEmpty()) {
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabled until InquiryExpensesCallback answers, so one tap sends one inquiry.
                inquiry.showDetailsBtn.setClickable(false);
                inquiry.loadingDialog = new LoadingDialog(inquiry);
                inquiry.loadingDialog.show(false);
                // The literal "v2" is the first argument of every inquiry, and the token is taken
                // from the user at click time.
                ApiClient.getInstance().createService().InqueryMobServices("v2",
                        inquiry.nationalID,
                        inquiry.user.getUserToken(),
                        inquiry.serviceID,
                        inquiry.userNumber).enqueue(new InquiryExpensesCallback(inquiry));
            }
        } else {
            // Without a connection nothing is locked or shown besides this toast.
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
