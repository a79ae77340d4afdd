/*
 * RxJava action run when the charge completes. It dismisses the activity's loader and opens Result
 * with chargeValue under the "total" extra.
 */
package app.evriza.events;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class ChargeSuccessCallback implements Action1<Void>
{
    public final ChargeOrangeAhsnNas activity;

    public ChargeSuccessCallback(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void result) {

            activity.loader.dialog.dismiss();
            Intent  intent = new Intent(activity, Result.class);
            // "total" carries chargeValue, the provider amount from the enquiry, not totalCost,
            // the amount the end user pays.
            intent.putExtra("total",activity.chargeValue);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
    }
}
