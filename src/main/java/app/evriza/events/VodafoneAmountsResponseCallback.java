/*
 * Loads the amount choices for a Vodafone plan into the amount spinner and reveals the charge
 * card. The same callback serves both the first load and later plan changes; fromSelection decides
 * only whether the alertHelper loader needs closing. The inline progressLayout is hidden on every
 * outcome, whether a reply arrived or the call failed.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.model.service.ServiceListResponse;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the amount spinner with the amounts of the chosen plan and shows the charge card.
 * fromSelection is true when VodafonePlanSelectedListener sent the request, which showed
 * alertHelper; the first load from VodafonePlansResponseCallback showed no loader.
 */
public class VodafoneAmountsResponseCallback implements Callback<ServiceListResponse> {

    public final ChargeVodafoneMard charge;
    public final boolean fromSelection;

    public VodafoneAmountsResponseCallback(ChargeVodafoneMard charge, boolean fromSelection) {
        this.charge = charge;
        this.fromSelection = fromSelection;
    }

    @Override
    public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
        // Only the selection path showed alertHelper, so the first load skips dismissing it.
        if (fromSelection) {
            charge.alertHelper.dialog.dismiss();
        }
        charge.progressLayout.setVisibility(View.GONE);
        if ((response.isSuccessful()) && (response.body() != null)) {
            // Names are added in list order, so spinner position i refers to transactionList.get(i).
            charge.transactionList = response.body().getServiceList();
            // A new list is built for every reply, so amounts of the previously chosen plan never
            // remain in the spinner.
            charge.valueList = new ArrayList<>();
            // For example, a reply with three entries gives a valueList of their three getValue
            // strings in the same order.
            for (int i = 0; i < charge.transactionList.size(); i++)
                charge.valueList.add(charge.transactionList.get(i).getValue());
            charge.cardTypeSpinner.setAdapter(new SpinnerItemsAdapter(charge, charge.valueList));
            // The charge card appears only once amounts have arrived; an empty list still shows
            // it, with an empty spinner.
            charge.layoutCharge.setVisibility(View.VISIBLE);
        } else {
            // A non-2xx reply or an empty body leaves the spinner and the card as they were.
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ServiceListResponse> call, Throwable t) {
        if (fromSelection) {
            charge.alertHelper.dialog.dismiss();
        }
        charge.progressLayout.setVisibility(View.GONE);
        // A timeout, a Volley ServerError and any other throwable each get their own retry toast.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
