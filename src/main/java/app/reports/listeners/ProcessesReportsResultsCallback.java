/*
 * Shows the processes-report list returned for the results screen's request. Both callbacks first
 * dismiss the activity's progressHelper dialog. A failure or an unsuccessful reply only shows a
 * toast, and an empty list shows no_report. A non-empty list gets a new ProcessesReportsAdapter
 * that is linked back to the activity and set on the recycler with a vertical layout.
 */
package app.reports.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.ServerError;
import app.adapters.ProcessesReportsAdapter;
import app.credit.invoice.InvoiceRecord;
import app.credit.invoice.UserReport;

import com.drarevel.lornevan.Activities.SystemServices.Reports.ProcessesReportsResults;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessesReportsResultsCallback implements Callback<UserReport> {

    public final ProcessesReportsResults results;

    public ProcessesReportsResultsCallback(ProcessesReportsResults activity) {
        this.results = activity;
    }

    @Override
    public void onFailure(Call<UserReport> call, Throwable t) {
        results.progressHelper.dialog.dismiss();
        // The message is chosen by exception type alone: a timeout shows notConnect, a ServerError
        // shows err_try, and every other error shows try_again.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(results, results.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ServerError) {
            Toast.makeText(results, results.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(results, results.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<UserReport> call, Response<UserReport> response) {

        results.progressHelper.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            ArrayList<InvoiceRecord> invoiceRecords = response.body().getReport();

            // With no records the recycler is not touched, so anything it showed before stays on
            // screen.
            if (invoiceRecords.size() == 0)
                Toast.makeText(results, results.getResources().getString(R.string.no_report), Toast.LENGTH_LONG).show();
            else {
                results.adapter = new ProcessesReportsAdapter(invoiceRecords);
                // The adapter gets the activity through its public field after construction, since
                // the constructor takes only the records.
                results.adapter.activity = results;
                // A new vertical, non-reversed layout manager and a new adapter are set on every
                // non-empty reply, replacing the earlier ones.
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
