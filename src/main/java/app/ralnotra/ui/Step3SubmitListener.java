/*
 * Click handler for step 3 that resolves the store chosen in the spinner to its id and requests
 * the lines for that store, area and national id. The store name and id are written to step 3
 * before the call, and Step3ResponseCallback later reads them from there for step 4.
 */
package app.ralnotra.ui;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep3;
import com.drarevel.lornevan.R;

public class Step3SubmitListener implements View.OnClickListener {
    public final RalnoTraLinesStep3 step;

    public Step3SubmitListener(RalnoTraLinesStep3 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // Check network connection
        ConnectivityHelper.init(step.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            step.selectedStore = step.storeSpinner.getSelectedItem().toString();
            // Look up the id of the store chosen in the spinner
            for (int i = 0; i < step.storeList.size(); i++) {
                // The loop has no break, so if several stores share the name the last one's id
                // wins. If none match, selectedIndex keeps its earlier value.
                if (step.selectedStore.equals(step.storeList.get(i).getStoreName())) {
                    step.selectedIndex = step.storeList.get(i).getStoreId();
                }
            }
            step.enquiryButton.setClickable(false);
            step.loader.show(false);
            ApiClient
                    .getInstance()
                    .createService()
                    .getFlexlineListRequest(step.accountId, step.authToken, step.nationalId, step.selectedArea, step.selectedIndex)
                    .enqueue(new Step3ResponseCallback(step, step.nationalId, step.selectedArea));
        } else {
            Toast.makeText(step, step.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
