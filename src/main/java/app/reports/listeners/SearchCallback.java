/*
 * Retrofit callback that finishes a search on the Search activity. Both outcomes first dismiss the
 * activity's loading dialog, then either fill the result fields from one report item and reveal
 * the result container, or show a toast. A reply is used only when it is successful, has a body
 * and its status text is "Success"; failures are sorted by exception type into a timeout, server
 * or generic message.
 */
package app.reports.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.search.SearchModel;
import app.model.search.SearchReportItem;

import com.drarevel.lornevan.Activities.SystemServices.Reports.Search;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the operation the search found in the result panel.
 */
public class SearchCallback implements Callback<SearchModel> {

    /**
     * Activity whose views and loading dialog this callback writes; its loadingDialog must be set
     * before the call is enqueued, since both paths dereference it.
     */
    public final Search search;

    public SearchCallback(Search activity) {
        this.search = activity;
    }

    @Override
    public void onFailure(Call<SearchModel> call, Throwable t) {
        search.loadingDialog.dialog.dismiss();
        // A timeout gets the not-connected text; a throwable that is neither a timeout nor a
        // ServerError gets the generic try-again text.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(search, search.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ServerError) {
            Toast.makeText(search, search.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(search, search.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
        search.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            // Any other status, such as an error text from the server, is shown to the user as it
            // stands.
            if (status.equals("Success")) {
                List<SearchReportItem> items = response.body().getReport();
                // An empty report list is answered with the no-report toast and leaves the result
                // container as it was.
                if (items.size() == 0) {
                    Toast.makeText(search, search.getResources().getString(R.string.no_report), Toast.LENGTH_LONG).show();
                } else {
                    // Only the first item is shown; with three items, for example, the second and
                    // third are ignored.
                    SearchReportItem item = items.get(0);
                    search.timeText.setText(item.getTime());
                    // Amount and net go through String.valueOf, so setText always receives text.
                    search.amountText.setText(String.valueOf(item.getAmount()));
                    search.netText.setText(String.valueOf(item.getNet()));
                    search.notesText.setText(item.getNotes());
                    search.resultContainer.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(search, status, Toast.LENGTH_LONG).show();
            }
        } else {
            // Unsuccessful replies and replies without a body both end here.
            Toast.makeText(search, search.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
