/*
 * Retrofit callback for the service list request on the charge screen. A successful response with
 * a body hides the progress layout, fills cardTypeSpinner with each item's value and reveals the
 * charge card. items keeps the full entries so EtisalatSubmitClickListener can read the key at the
 * selected index. A failed response, a missing body or a thrown error hides the progress layout
 * and shows a toast.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.lornevan.R;

import app.model.service.ServiceListResponse;
import app.adapters.SpinnerItemsAdapter;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EtisalatPlansResponseCallback implements Callback<ServiceListResponse> {

    public final ChargeEtisalatMard charge;

    public EtisalatPlansResponseCallback(ChargeEtisalatMard charge) {
        this.charge = charge;
    }

    @Override
    public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
        // An unsuccessful status and a null body both take the else branch. An empty list still
        // succeeds and shows the card with an empty spinner.
        if ((response.isSuccessful()) && (response.body() != null)) {
            charge.progressLayout.setVisibility(View.GONE);
            charge.items = response.body().getServiceList();
            // phoneList is rebuilt rather than appended to, and its order matches items. For
            // example, items [(k1,v1),(k2,v2)] gives phoneList [v1,v2].
            charge.phoneList = new ArrayList();
            for (int i = 0; i < charge.items.size(); i++)
                charge.phoneList.add(charge.items.get(i).getValue());
            SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(charge, charge.phoneList);
            charge.cardTypeSpinner.setAdapter(adapter);
            charge.chargeCard.setVisibility(View.VISIBLE);
        } else {
            charge.progressLayout.setVisibility(View.GONE);
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ServiceListResponse> call, Throwable t) {
        // Progress is hidden first for every kind of failure, before the toast is chosen.
        charge.progressLayout.setVisibility(View.GONE);
        // A timeout shows notConnect. A ServerError instance shows err_try. Any other throwable shows
        // try_again.
        if ((t instanceof SocketTimeoutException)) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if ((t instanceof com.android.volley.ServerError)) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

}
