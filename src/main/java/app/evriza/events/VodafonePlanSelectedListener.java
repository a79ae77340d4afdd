/*
 * Spinner listener that runs on each plan selection. It replaces the screen's alertHelper with a
 * newly shown loading dialog, then requests the amounts for the selected plan's key, with the
 * reply going to VodafoneAmountsResponseCallback given true.
 */
package app.evriza.events;

import android.view.View;
import android.widget.AdapterView;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

import app.helpers.LoadingDialog;

public class VodafonePlanSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ChargeVodafoneMard charge;

    public VodafonePlanSelectedListener(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        charge.alertHelper = new LoadingDialog(charge);
        charge.alertHelper.show(false);
        // The index comes from valueSpinner's selected item id, not from the i argument. An id of
        // 1, for example, reads pendingList.get(1).getKey().
        String planCode = charge.pendingList.get(Integer.parseInt(charge.valueSpinner.getSelectedItemId() + "")).getKey();
        charge.apiService.mardVodafoneCardTpe(planCode).enqueue(new VodafoneAmountsResponseCallback(charge, true));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
