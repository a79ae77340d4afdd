/*
 * Handles the renew screen's submit button. It checks connectivity and that the phone field holds
 * exactly 11 characters, then locks enquiryButton and shows a new LoadingDialog. It stores the
 * phone number and the selected item's key, and requests the enquiry through
 * getInvoiceWithShipping. RenewPaymentCallback handles the reply and unlocks the button.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.lornevan.R;

public class RenewSubmitClickListener implements View.OnClickListener
{
    public final RenewFlex activity;

    public RenewSubmitClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Empty is tested first, so a blank field gets fill_all_f. The length test counts
            // characters only, so a 10-character entry gets num_11 and any 11 characters pass.
            if (activity.phoneInput.getText().toString().isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }
            else if (activity.phoneInput.getText().toString().length() != 11)
                Toast.makeText(activity, activity.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
            else {

                // The button stays locked until RenewPaymentCallback's onResponse or onFailure
                // unlocks it.
                activity.enquiryButton.setClickable(false);
                // A new LoadingDialog is made on each submit, and it is the one
                // RenewPaymentCallback dismisses.
                activity.loadingDialog = new LoadingDialog(activity);
                activity.loadingDialog.show(false);
                activity.phoneNumber = activity.phoneInput.getText().toString();
                // The selected item id is used as a position in serviceItems. cardType and
                // pendingCode both get the item's Key, the one code a list item carries.
                activity.cardType = activity.serviceItems.get(Integer.parseInt(activity.cardTypeSpinner.getSelectedItemId() + "")).getKey();
                activity.pendingCode = activity.serviceItems.get(Integer.parseInt(activity.cardTypeSpinner.getSelectedItemId() + "")).getKey();

                // "v2" and the two trailing empty strings are fixed. The rest are the selected key
                // and the activity's account number, user name and service id.
                activity.apiService.getInvoiceWithShipping("v2",activity.cardType,activity.accountNumber,activity.userName,activity.serviceId,
                        "","").enqueue(new RenewPaymentCallback(activity));
            }
        }
        else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
