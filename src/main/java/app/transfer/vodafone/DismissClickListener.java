/*
 * Closes the enquiry details dialog that TransferResponseCallback builds when its no button is
 * pressed, without sending any request.
 */
package app.transfer.vodafone;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;

public class DismissClickListener implements View.OnClickListener {

    public final TransferVodafone activity;

    public DismissClickListener(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingDialog.dismiss();
    }
}
