/*
 * Click handler for step 1 that validates the national id and starts the region lookup. It
 * requires a connection and rejects an empty id or one whose length is not 14. It then records the
 * id on the step, disables the enquiry button, shows the loader and enqueues the request with a
 * callback that undoes both when it finishes.
 */
package app.ralnotra.ui;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep1;
import com.drarevel.lornevan.R;

public class Step1SubmitListener implements View.OnClickListener {
    public final RalnoTraLinesStep1 step;

    /**
     * @param step the first step of the flow.
     */
    public Step1SubmitListener(RalnoTraLinesStep1 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // Check network connection
        ConnectivityHelper.init(step.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            if (step.nationalIdInput.getText().toString().equals("")) {
                Toast.makeText(step, new StringBuilder("")
                        .append(step.getResources().getString(R.string.fill_all_f)).toString(), Toast.LENGTH_SHORT)
                        .show();
            } else if (step.nationalIdInput.getText().toString().length() != 14) {
                Toast.makeText(step, new StringBuilder("")
                        .append(step.getResources().getString(R.string.check_national_id)).toString(), Toast.LENGTH_SHORT).show();
            } else {
                // The id is stored on the step before the call, and the same value is handed to
                // the callback for step 2.
                step.pendingId = step.nationalIdInput.getText().toString();
                // Disabling the button first stops a second tap from enqueuing another request
                // while this one runs.
                step.enquiryButton.setClickable(false);
                step.loader.show(false);
                ApiClient
                        .getInstance()
                        .createService()
                        .getRegionRequest(step.accountId, step.authToken, step.pendingId)
                        .enqueue(new Step1ResponseCallback(step, step.pendingId));
            }
        } else {
            Toast.makeText(step, step.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
