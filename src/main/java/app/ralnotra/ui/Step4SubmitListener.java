/*
 * Click handler for step 4 that resolves the line chosen in the spinner to its SIM serial and
 * hands the values gathered across the steps to the generic enquiry screen. No request is sent
 * here. The chosen line, its serial, the national id, area, store and a fixed service id travel as
 * extras, with fromWhere marking this flow as the source.
 */
package app.ralnotra.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep4;
import com.drarevel.lornevan.R;

public class Step4SubmitListener implements View.OnClickListener {
    public final RalnoTraLinesStep4 step;

    public Step4SubmitListener(RalnoTraLinesStep4 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // Check network connection
        ConnectivityHelper.init(step.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            step.pendingToken = step.lineSpinner.getSelectedItem().toString();
            // Look up the serial of the line chosen in the spinner
            for (int i = 0; i < step.lineList.size(); i++) {
                // Lines are matched by their number. With no break the last match's serial is
                // kept, and with no match selectedLine keeps its previous value.
                if (step.pendingToken.equals(step.lineList.get(i).getMsisdn())) {
                    step.selectedLine = step.lineList.get(i).getSimSerial();
                }
            }
            Intent intent = new Intent(step, GenericEnquiry.class);
            intent.putExtra("ServiceID", "881");
            intent.putExtra("ServiceName", step.getResources().getString(R.string.ralnoTraLines));
            intent.putExtra("NationalID", step.nationalId);
            intent.putExtra("SelectedArea", step.selectedArea);
            intent.putExtra("SelectedStore", step.selectedStore);
            intent.putExtra("SelectedStoreId", step.selectedStoreId);
            intent.putExtra("SelectedLine", step.pendingToken);
            intent.putExtra("SelectedLineSerial", step.selectedLine);
            intent.putExtra("fromWhere", "ReserveFlexLinesStep4");
            step.startActivity(intent);

            // The button is locked and the loader shown after startActivity returns, and nothing
            // in this listener re-enables them.
            step.enquiryButton.setClickable(false);
            step.loader.show(false);
        } else {
            Toast.makeText(step, step.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
