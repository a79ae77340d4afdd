/*
 * Handles the confirm button on the enquiry dialog. When the device is online, it locks the
 * button, closes the details dialog and submits the payment with the values the enquiry stored on
 * the activity, and ConfirmResponseCallback handles the reply. When offline, it only shows a
 * toast.
 */
package app.transfer.vodafone;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.R;

public class ConfirmClickListener implements View.OnClickListener {

    public final TransferVodafone activity;

    public ConfirmClickListener(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // init runs on every click before the static ConnectivityHelper.state is read, so the
        // check always uses the current context.
        ConnectivityHelper.init(activity.getApplicationContext());
        boolean state = ConnectivityHelper.state.isOnline();

        if (state){
            // Disabling the button stops a second payment request while this one is pending;
            // ConfirmResponseCallback makes it clickable again only on a non-success reply.
            activity.actionButton.setClickable(false);
            activity.dialogHelper.setLoading(false);
            activity.loadingDialog.dismiss();

            // The values come from activity fields set by SendClickListener (phoneNumber) and
            // TransferResponseCallback (serviceCost, totalCost, accountNumber); the empty strings
            // are sent as given.
            ApiClient.getInstance().createService()
                    .payMardFawry(
                            activity.userNumber,
                            activity.userName,
                            activity.shortCode,
                            activity.phoneNumber,
                            "",
                            activity.serviceCost,
                            activity.totalCost,
                            activity.accountNumber,
                            "",
                            "",
                            "",
                            ""
                    )
                    .enqueue(new ConfirmResponseCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
