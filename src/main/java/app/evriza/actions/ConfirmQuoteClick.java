package app.evriza.actions;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.R;

/**
 * Confirm button of the quote dialog; sends the actual payment.
 */
public class ConfirmQuoteClick implements View.OnClickListener {

    public final EvriZa charge;

    public ConfirmQuoteClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(charge.getApplicationContext());
        if (ConnectivityHelper.manager.isConnected()) {
            // Blocks a second payment while one is pending. PayResultCallback makes it
            // clickable again on failure.
            charge.actionButton.setClickable(false);
            charge.loader.setCancelable(Boolean.FALSE);
            charge.progressDialog.dismiss();
            // Uses the values that QuoteResultCallback stored, so it is only valid after a
            // successful inquiry.
            ApiClient.getInstance().createService().payMardFawry(charge.agentId, charge.agentCode, charge.serviceCode,
                    charge.phoneNumber, "", charge.pendingText, charge.totalCost, charge.statusText,
                    "", "", "", "").enqueue(new PayResultCallback(charge));
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
