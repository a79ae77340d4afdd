/*
 * Receives the list of government services for the category screen. Both callbacks hide the
 * progress layout first. On a "Success" response the list is stored on the activity's services
 * field and bound to servicesList through a new ServiceProvidersAdapter. Every other outcome shows
 * a toast and leaves the list as it was.
 */
package app.payment.government;

import android.view.View;
import android.widget.Toast;

import app.util.ActivityUtils;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;
import com.drarevel.lornevan.R;

import app.adapters.ServiceProvidersAdapter;
import app.services.GeneralServicesList;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response of loading the services list
 */
public class CategoryLoadCallback implements Callback<GeneralServicesList> {

    public final GovernmentServicesCategory category;

    public CategoryLoadCallback(GovernmentServicesCategory category) {
        this.category = category;
    }

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {
        // A failed load leaves the list empty or unchanged. Only the message differs by cause:
        // timeout, ServerError, or anything else.
        category.progressLayout.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(category, category.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(category, category.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(category, category.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<GeneralServicesList> call, Response<GeneralServicesList> response) {
        // Progress is hidden before the reply is inspected, so the spinner never stays visible,
        // whatever the outcome.
        category.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {

            String response2 = response.body().getResponse();
            String message = response.body().getResponse();
            if (response2.equals("Success")) {
                // The same list object is kept on category.services and handed to the adapter, so
                // both refer to one set of entries.
                category.services = response.body().getList();

                ServiceProvidersAdapter servicesAdapter = new ServiceProvidersAdapter(category, category.services);
                // The layout manager is set before the adapter is attached to the list.
                ActivityUtils.setLinearLayoutManager(1, false, category.servicesList);
                category.servicesList.setAdapter(servicesAdapter);
            } else {
                // For any status other than "Success", the response text itself becomes the toast.
                Toast.makeText(category, message, Toast.LENGTH_SHORT).show();
            }


        } else {
            // HTTP error codes and empty bodies get the generic retry message.
            Toast.makeText(category, category.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
