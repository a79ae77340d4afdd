package app.tuition.expenses.listeners;

import android.view.View;
import android.widget.Toast;

import app.adapters.ProviderListAdapter;
import app.model.university.ResponseUniversityList;
import app.model.university.UniversityListItem;

import app.network.ApiException;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the university list request. On success it fills the category screen's
 * recycler view; on any failure it shows a toast. Retrofit runs these callbacks on the Android
 * main thread, so views are changed directly.
 */
public class UniversityCategoryCallback implements Callback<ResponseUniversityList> {
    public final UniversityExpensesCategory category;

    public UniversityCategoryCallback(UniversityExpensesCategory category) {
        this.category = category;
    }

    /**
     * Runs when no HTTP response arrived. The toast depends on the exception type: a timeout gets
     * the no-connection text, ApiException gets the server-error text, and anything else gets the
     * generic retry text.
     */
    @Override
    public void onFailure(Call<ResponseUniversityList> call, Throwable t) {
        // Hide the progress layout when the request fails
        category.layoutProgress.setVisibility(View.GONE);

        // Handle different types of exceptions and display appropriate messages
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(category, category.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(category, category.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(category, category.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs for every HTTP response, including error status codes. Only a successful status with a
     * parsed body fills the list; everything else shows a single retry toast.
     */
    @Override
    public void onResponse(Call<ResponseUniversityList> call, Response<ResponseUniversityList> response) {
        // Hide the progress layout when the response is received
        category.layoutProgress.setVisibility(View.GONE);

        // Check if the response is successful and contains data
        if (response.isSuccessful() && response.body() != null) {
            // Retrieve the list of universities from the response
            List<UniversityListItem> universityList = response.body().getUniversityList();

            // Populate the RecyclerView with the university list and set up the adapter
            ProviderListAdapter adapter = new ProviderListAdapter(category, universityList);
            // Each successful response installs a new adapter, replacing any earlier one. An empty
            // university list leaves the recycler empty, with no message.
            ActivityUtils.setupLayoutManager(1, false, category.recycleUniversity);
            category.recycleUniversity.setAdapter(adapter);

            // Hide the progress layout
            category.layoutProgress.setVisibility(View.GONE);
        } else {
            // Display an error message if the response is not successful
            Toast.makeText(category, category.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
