/*
 * Handles the no button of the print prompt by going straight to the Result screen in a cleared
 * task.
 */
package app.transfer.vodafone;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.Activities.Result;

public class ResultClickListener implements DialogInterface.OnClickListener {

    public final TransferVodafone activity;

    public ResultClickListener(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {


        Intent intent = new Intent(activity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "keyR" extra set to "1" is the only difference between this launch and the ones in
        // PaymentCallback and PrintReceiptListener.
        intent.putExtra("keyR", "1");
        activity.startActivity(intent);
    }
}
