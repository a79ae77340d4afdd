/*
 * Shows the returned-operations list fetched for the returned-reports results screen. Both
 * callbacks first dismiss the activity's loadingDialog. A failure or an unsuccessful reply only
 * shows a toast, and an empty list shows no_report. A non-empty list is wrapped in a new
 * ReturnedReportsAdapter and set on the recycler with a vertical layout.
 */
package app.reports.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.ReturnedReportsAdapter;
import app.model.returned.ReturnedReportItem;
import app.model.returned.ReturnedReportsModel;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.SystemServices.Reports.ReturnedReportsResults;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnedReportsResultsCallback implements Callback<ReturnedReportsModel> {

    public final ReturnedReportsResults results;

    public ReturnedReportsResultsCallback(ReturnedReportsResults activity) {
        this.results = activity;
    }

    @Override
    public void onFailure(Call<ReturnedReportsModel> call, Throwable t) {
        results.loadingDialog.dialog.dismiss();
        // Only the exception type picks the message: a timeout shows notConnect, a ServerError
        // shows err_try, and any other error shows try_again.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(results, results.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ServerError) {
            Toast.makeText(results, results.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(results, results.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<ReturnedReportsModel> call, Response<ReturnedReportsModel> response) {
        results.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {


            List<ReturnedReportItem> itemList = response.body().getReports();

            // An empty list leaves the recycler as it was and only shows the no_report toast.
            if (itemList.size() == 0)
                Toast.makeText(results, results.getResources().getString(R.string.no_report), Toast.LENGTH_LONG).show();
            else {

                // Unlike the processes-report adapter, this adapter gets no reference back to the
                // activity, only the item list.
                results.adapter = new ReturnedReportsAdapter(itemList);
                // Each non-empty reply sets a fresh vertical, non-reversed layout manager and
                // adapter, replacing earlier ones.
                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(results, LinearLayoutManager.VERTICAL, false);
                results.reportsRecycler.setLayoutManager(HorizontalLayout);
                results.reportsRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                results.reportsRecycler.setAdapter(results.adapter);
            }

        } else {
            Toast.makeText(results, results.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
