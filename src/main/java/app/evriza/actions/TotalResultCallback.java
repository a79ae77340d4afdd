package app.evriza.actions;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/**
 * Runs on the main thread once the receipt bitmap is printed: closes the loader that
 * onPrinterReady showed and opens Result with the provider amount under "total".
 */
public class TotalResultCallback implements Action1<Void> {

    public final EvriZaTotal total;

    public TotalResultCallback(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void call(Void result) {
        total.loadingHelper.dialog.dismiss();
        Intent i = new Intent(total, Result.class);
        i.putExtra("total", total.pendingText);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        total.startActivity(i);
    }
}
