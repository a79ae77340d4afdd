package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.lornevan.R;

/**
 * The confirm button of the quote dialog; sends the payment with the values RenewPaymentCallback
 * stored.
 */
public class RenewConfirmClickListener implements View.OnClickListener {
    public final RenewFlex activity;

    public RenewConfirmClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Confirm is disabled and the loader reshown before the dialog closes, so the payment
            // cannot be sent twice from one dialog.
            activity.chargeButton.setClickable(false);
            activity.loadingDialog.show(false);
            activity.dialog.dismiss();
            activity.apiService.payMardFawry(activity.accountNumber, activity.userName, activity.serviceId,
                    activity.phoneNumber, "", activity.chargeValue, activity.totalCost, activity.operationNumberLabel, ""
                    , "", "", activity.pendingCode).enqueue(new RenewRequestCallback(activity));

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
