/*
 * RxJava action run for the NewLineLand screen. It closes the loading dialog and opens the Result
 * screen with CLEAR_TASK and CLEAR_TOP set, ignoring the emitted value.
 */
package app.elnenix.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class LandPaymentResultHandler implements Action1 {

    public final NewLineLand landActivity;

    public LandPaymentResultHandler(NewLineLand activity) {
        this.landActivity = activity;
    }

    @Override
    public void call(Object unusedNull) {
        landActivity.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(landActivity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        landActivity.startActivity(intent);
    }
}
