/*
 * An Rx Action1 that ignores its argument, closes the loader and replaces the current task with
 * the Result screen.
 */
package app.transfer.vodafone;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class PaymentCallback implements Action1 {

    public final TransferVodafone activity;

    public PaymentCallback(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        // dialogHelper is the loader printProgress showed.
        activity.dialogHelper.dialog.dismiss();

        Intent intent = new Intent(activity, Result.class);
        // The flags leave Result as the only activity in a new task; unlike ResultClickListener,
        // no "keyR" extra is added.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
