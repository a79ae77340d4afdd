/*
 * Retrofit callback for the plan list request on the charge screen. On success it stores the plans
 * in pendingList and shows their values in valueSpinner. When the list is not empty, it chains a
 * request for the amounts of the currently selected plan, with the reply going to
 * VodafoneAmountsResponseCallback given false. A failed response, a null body or a thrown error
 * hides the progress layout and shows a toast.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.R;

import app.adapters.SpinnerItemsAdapter;
import app.model.service.ServiceListResponse;
import app.util.ActivityUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VodafonePlansResponseCallback implements Callback<ServiceListResponse> {

    public final ChargeVodafoneMard charge;

    public VodafonePlansResponseCallback(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
        if ((response.isSuccessful()) && (response.body() != null)) {
            charge.pendingList = response.body().getServiceList();
            // contactNumbers is rebuilt in the same order as pendingList. For example, plans
            // [(k1,v1),(k2,v2)] give [v1,v2].
            charge.contactNumbers = new ArrayList();
            for (int i = 0; i < charge.pendingList.size(); i++)
                charge.contactNumbers.add(charge.pendingList.get(i).getValue());
            SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(charge, charge.contactNumbers);
            charge.valueSpinner.setAdapter(adapter);
            // This check comes after the adapter is set, so an empty list still clears the
            // spinner. With no plan there is nothing to request, and progress is hidden here.
            if (charge.pendingList.isEmpty()) {
                charge.progressLayout.setVisibility(View.GONE);
                return;
            }
            // The selected item id is turned into an int through its decimal string and used as
            // the index into pendingList.
            String planCode = charge.pendingList.get(Integer.parseInt(charge.valueSpinner.getSelectedItemId() + "")).getKey();
            // This call passes false, where VodafonePlanSelectedListener passes true. This method
            // leaves progressLayout visible on this path.
            charge.apiService.mardVodafoneCardTpe(planCode).enqueue(new VodafoneAmountsResponseCallback(charge, false));
        } else {
            charge.progressLayout.setVisibility(View.GONE);
            ActivityUtils.showToast(charge, R.string.pleaseTryagain, charge, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(Call<ServiceListResponse> call, Throwable t) {
        // Progress is hidden first for every kind of failure, before the toast is chosen.
        charge.progressLayout.setVisibility(View.GONE);
        // A timeout shows notConnect. A ServerError instance shows err_try. Any other throwable shows
        // try_again.
        if ((t instanceof SocketTimeoutException)) {
            ActivityUtils.showToast(charge, R.string.notConnect, charge, Toast.LENGTH_LONG);
        } else if ((t instanceof com.android.volley.ServerError)) {
            ActivityUtils.showToast(charge, R.string.err_try, charge, Toast.LENGTH_LONG);
        } else {
            ActivityUtils.showToast(charge, R.string.try_again, charge, Toast.LENGTH_LONG);
        }

    }

}
