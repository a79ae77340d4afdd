/*
 * Handles the reply to a request for a list of services and fills the category screen's list with
 * it. The screen's progress layout is hidden first, whatever the outcome. A body whose response is
 * "Success" becomes the screen's categories and is shown in its recycler view through a
 * ServiceProvidersAdapter. Any other response, an HTTP error, an empty body or a transport failure
 * ends in a toast.
 */
package app.tuition.exhaustion;

import android.view.View;
import android.widget.Toast;

import app.adapters.ServiceProvidersAdapter;
import app.services.GeneralServicesList;
import app.util.ActivityUtils;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExhaustionCategoryCallback implements Callback<GeneralServicesList> {

    public final ExhaustionAbsenceCategory category;

    public ExhaustionCategoryCallback(ExhaustionAbsenceCategory category) {
        this.category = category;
    }

    @Override
    public void onResponse(Call<GeneralServicesList> call, Response<GeneralServicesList> response) {
        // Hidden before any branch, so the progress layout never stays up after a reply arrives.
        category.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            // Both respons and message read getResponse(), so a toast in the non-"Success" branch
            // shows the response value itself.
            String respons = response.body().getResponse();
            String message = response.body().getResponse();
            // The match is exact and case-sensitive, so "success" or "Success " takes the toast
            // branch.
            if (respons.equals("Success")) {
                // The list is stored on the screen before the adapter is built, so the screen and
                // the adapter hold the same list.
                category.categories = response.body().getList();
                ServiceProvidersAdapter s = new ServiceProvidersAdapter(category, category.categories);
                ActivityUtils.setLinearLayoutManager(1, false, category.recyclerView);
                category.recyclerView.setAdapter(s);
                // The list is made visible only here, so it stays hidden unless a successful load
                // has filled it.
                category.recyclerView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(category, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on a non-2xx status or a missing body.
            Toast.makeText(category, category.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {
        category.progressLayout.setVisibility(View.GONE);
        // The throwable's type picks the message: a SocketTimeoutException shows notConnect, a
        // Volley ServerError shows err_try and anything else shows try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(category, category.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(category, category.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(category, category.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
