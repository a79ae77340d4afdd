/*
 * Send button handler in the FoodBankFragment confirmation dialog. When a connection exists, it
 * locks the button, shows the loader, closes the dialog and sends the payDonating request using
 * the amounts stored by ServiceDialogCallback. The response goes to WirelessPaymentCallback.
 */
package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

public class SendClickListener implements View.OnClickListener{
    public final Dialog dialog;
    public final FoodBankFragment f;
    public SendClickListener(FoodBankFragment f, Dialog dialog){this.dialog = dialog;this.f = f;}
    @Override
    public void onClick(View v) {
        // The connectivity helper is re-initialised on every click before its connection state is
        // read.
        ConnectivityHelper.init(f.getActivity().getApplicationContext());
        if (ConnectivityHelper.connection.isConnected()) {
            // The button is disabled before the request so it cannot be submitted twice while the
            // request runs.
            f.sendButton.setEnabled(false);
            f.loadingDialog.show(false);
            dialog.dismiss();
            payService();
        } else {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The amount, commission and end-user total come from the earlier enquiry response stored on
     * the fragment.
     */
    void payService() {
        ApiClient.getInstance().createService().payDonating(f.accountNumber,f.accountToken,f.name,f.phone,
                f.bankName, f.bankIndex,f.amountInServiceProvider,f.commission,f.endUserPay,f.resultKey)
                .enqueue(new WirelessPaymentCallback(f));
    }
}
