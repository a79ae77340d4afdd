/*
 * RxJava Action1 that ignores the value it is called with. It dismisses the dialog held by the
 * screen's loader and then opens the Result screen with the charge value as the "total" extra and
 * the clear-top and clear-task flags.
 */
package app.evriza.events;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class VodafoneChargeResultCallback implements Action1 {

    public final ChargeVodafoneMard charge;

    public VodafoneChargeResultCallback(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void call(Object o) {
        charge.loader.dialog.dismiss();
        Intent intent = new Intent(charge, Result.class);
        intent.putExtra("total", charge.chargeValue);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        charge.startActivity(intent);
    }

}
