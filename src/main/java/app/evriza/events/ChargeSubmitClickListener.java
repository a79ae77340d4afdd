/*
 * Handles the charge screen's submit button. It checks connectivity and that the phone field holds
 * exactly 11 characters, then locks the button and shows a new LoadingDialog. It stores the phone
 * number and the selected item's key on the activity, and requests the enquiry through
 * getInvoiceWithShipping. ChargePaymentCallback handles the reply and unlocks the button.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.lornevan.R;

public class ChargeSubmitClickListener implements View.OnClickListener
{
    public final ChargeOrangeAhsnNas activity;

    public ChargeSubmitClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Empty is checked first, so a blank field gets fill_all_f rather than num_11. The
            // length test counts characters only, so a 10-character entry gets num_11 and any 11
            // characters pass.
            if (activity.phoneInput.getText().toString().isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }
            else if (activity.phoneInput.getText().toString().length() != 11)
                Toast.makeText(activity, activity.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
            else {

                // The button stays locked until ChargePaymentCallback's onResponse or onFailure
                // makes it clickable again.
                activity.chargeButton.setClickable(false);
                // A new LoadingDialog is made on each submit and stored as alertHelper, the one
                // ChargePaymentCallback dismisses.
                activity.alertHelper = new LoadingDialog(activity);
                activity.alertHelper.show(false);
                activity.phoneNumber = activity.phoneInput.getText().toString();
                // The spinner's selected item id is used as a position in transactionList, so the
                // spinner must list items in the same order. pendingId and cardType both get the
                // item's Key, the one code a list item carries.
                activity.pendingId = activity.transactionList.get(Integer.parseInt(activity.cardTypeSpinner.getSelectedItemId() + "")).getKey();
                activity.cardType = activity.transactionList.get(Integer.parseInt(activity.cardTypeSpinner.getSelectedItemId() + "")).getKey();

                // "v2" and the two trailing empty strings are fixed. The rest are the selected key
                // and the activity's agent, owner and service codes.
                activity.apiService.getInvoiceWithShipping("v2",activity.pendingId,activity.agentCode,activity.ownerName,activity.serviceCode,
                        "","").enqueue(new ChargePaymentCallback(activity));
            }
        }
        else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
