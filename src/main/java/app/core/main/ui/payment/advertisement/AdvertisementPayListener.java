/*
 * Click handler of the pay button. It checks connectivity, copies the user id, token and form
 * texts into the activity's draftField slots and validates the required ones. It then disables the
 * button, shows a fresh LoadingDialog and enqueues payAdsService with the fourteen slots plus
 * serviceId. Retrofit hands the reply to a new AdvertisementPayCallback, which reads payButton and
 * progressDialog from the same activity, so both must be set here before enqueue.
 */
package app.core.main.ui.payment.advertisement;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.lornevan.R;

/**
 * Collects the advertisement form into draftField1..draftField14, in the order of the payment
 * call's fields, and pays it. The reply is handled by AdvertisementPayCallback.
 */
public class AdvertisementPayListener implements View.OnClickListener {

    public final BrokerAdvertisements advertisements;

    public AdvertisementPayListener(BrokerAdvertisements advertisements) {
        this.advertisements = advertisements;
    }

    @Override
    public void onClick(View view) {
        BrokerAdvertisements a = advertisements;
        // Called on every click before ConnectivityHelper.instance is read.
        ConnectivityHelper.init(a.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Slots 1 and 2 carry the stored user id and token, not form input.
            a.draftField1 = a.userId;
            a.draftField2 = a.userToken;
            a.draftField3 = a.nameInput.getText().toString();
            a.draftField4 = a.nationalIdInput.getText().toString();
            a.draftField5 = a.addressInput.getText().toString();
            a.draftField6 = a.lineTypeInput.getText().toString();
            a.draftField7 = a.numberInput.getText().toString();
            a.draftField8 = a.notesInput.getText().toString();
            a.draftField9 = a.subjectInput.getText().toString();
            a.draftField10 = a.formatInput.getText().toString();
            a.draftField11 = a.valueInput.getText().toString();
            // The typed value is the amount; the server adds its own fees.
            a.draftField12 = "0";
            // draftField13 repeats the typed value, so with 150 typed the call sends 150, 0 and
            // 150 as fields 11 to 13.
            a.draftField13 = a.draftField11;
            a.draftField14 = a.mobileInput.getText().toString();
            // Notes may stay empty; every other input is required.
            if (a.draftField3.isEmpty() || a.draftField4.isEmpty() || a.draftField5.isEmpty()
                    || a.draftField6.isEmpty() || a.draftField7.isEmpty() || a.draftField9.isEmpty()
                    || a.draftField10.isEmpty() || a.draftField11.isEmpty() || a.draftField14.isEmpty()) {
                Toast.makeText(a, a.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabled until the callback re-enables it on failure or an error reply.
                a.payButton.setClickable(false);
                // Each accepted click stores a new dialog in this field, and the callback
                // dismisses whichever dialog is stored there when it runs.
                a.progressDialog = new LoadingDialog(a);
                a.progressDialog.show(false);
                ApiClient.getInstance().createService().
                        payAdsService(a.draftField1, a.draftField2, a.draftField3, a.draftField4,
                                a.draftField5, a.draftField6, a.draftField7, a.draftField8,
                                a.draftField9, a.draftField10, a.draftField11, a.draftField12,
                                a.draftField13, a.draftField14, a.serviceId).
                        enqueue(new AdvertisementPayCallback(a));
            }
        } else {
            // When offline, nothing is collected or sent, and the button stays clickable.
            Toast.makeText(a, a.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
