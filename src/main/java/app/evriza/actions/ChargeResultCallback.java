package app.evriza.actions;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/**
 * Runs on the main thread once the receipt bitmap is printed: closes the loader that
 * onPrinterReady showed and opens Result with the provider amount under "total".
 */
public class ChargeResultCallback implements Action1<Void> {

    public final EvriZa charge;

    public ChargeResultCallback(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void call(Void result) {
        charge.loadingHelper.dialog.dismiss();
        Intent i = new Intent(charge, Result.class);
        i.putExtra("total", charge.pendingText);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        charge.startActivity(i);
    }
}
