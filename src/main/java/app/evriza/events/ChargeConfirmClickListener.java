/*
 * Handles the yes button of the enquiry dialog. When online, it locks the button, shows the
 * loading helper, closes the dialog and sends the payment through payMardFawry, using values the
 * enquiry step stored on the activity. ChargeRequestCallback handles the reply.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.lornevan.R;

public class ChargeConfirmClickListener implements View.OnClickListener {
    public final ChargeOrangeAhsnNas activity;

    public ChargeConfirmClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // actionButton is the dialog's yes button, bound in ChargePaymentCallback; locking it
            // keeps a second tap from sending a duplicate payment while this one is pending.
            activity.actionButton.setClickable(false);
            activity.alertHelper.show(false);
            activity.dialog.dismiss();
            // chargeValue, totalCost and memo come from the enquiry reply, while phoneNumber and
            // cardType come from the submit step. The empty strings fill the arguments this flow
            // doesn't use.
            activity.apiService.payMardFawry(activity.agentCode, activity.ownerName, activity.serviceCode,
                    activity.phoneNumber, "", activity.chargeValue, activity.totalCost, activity.memo, ""
                    , "", "", activity.cardType).enqueue(new ChargeRequestCallback(activity));

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
