/*
 * Click handler for step 2 that reads the area chosen in the spinner and requests the stores in it
 * for the national id carried from step 1. Without a connection it only shows a toast. Otherwise
 * it locks the enquiry button and shows the loader until Step2ResponseCallback restores them.
 */
package app.ralnotra.ui;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep2;
import com.drarevel.lornevan.R;

public class Step2SubmitListener implements View.OnClickListener {
    public final RalnoTraLinesStep2 step;

    public Step2SubmitListener(RalnoTraLinesStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // Check network connection
        ConnectivityHelper.init(step.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // This needs the spinner to hold at least one area, since toString is called on the
            // selected item.
            step.selectedArea = step.areaSpinner.getSelectedItem().toString();
            step.enquiryButton.setClickable(false);
            step.loader.show(false);
            ApiClient
                    .getInstance()
                    .createService()
                    .getStoresByRegion(step.accountId, step.authToken, step.nationalId, step.selectedArea)
                    .enqueue(new Step2ResponseCallback(step, step.nationalId, step.selectedArea));
        } else {
            Toast.makeText(step, step.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
