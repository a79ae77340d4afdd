/*
 * The yes button of the quote dialog. It closes the dialog and sends the payment with the quoted
 * values stored on EvriZaTotal, and PaymentResultCallback handles the reply.
 */
package app.evriza.actions;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.R;

public class ConfirmDialogClickListener implements View.OnClickListener {

    public final EvriZaTotal total;

    public ConfirmDialogClickListener(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(total.getApplicationContext());
        if (ConnectivityHelper.manager.isConnected()) {
            // Disabled so a second tap cannot send the payment twice; PaymentResultCallback
            // re-enables it when the payment does not go through.
            total.secondaryButton.setClickable(false);
            // The loader reused here is the one created for the inquiry, and this method does not
            // show it again.
            total.loader.setCancelable(Boolean.FALSE);
            total.progressDialog.dismiss();
            ApiClient.getInstance().createService().payMardFawry(total.agentId, total.agentCode, total.serviceId,
                    total.phoneNumber, "", total.pendingText, total.totalCost, total.statusText,
                    "", "", "", "").enqueue(new PaymentResultCallback(total));
        } else {
            Toast.makeText(total, total.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
