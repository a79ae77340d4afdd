/*
 * Runs an invoice search for the text typed on the search screen when the device is online. The
 * text is stored on the activity and rejected with fill_all_f if it is empty. Otherwise it is sent
 * with the user id and token, and SearchCallback handles the reply.
 */
package app.reports.listeners;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.SystemServices.Reports.Search;
import com.drarevel.lornevan.R;

public class SearchSubmitListener implements View.OnClickListener {

    public final Search search;

    public SearchSubmitListener(Search activity) {
        this.search = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(search.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            search.searchValue = search.searchInput.getText().toString();
            // Only a zero-length string is rejected, so input made only of spaces is sent as is.
            if (search.searchValue.isEmpty()) {
                Toast.makeText(search, search.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {

                // Earlier results are hidden, and a new loading dialog is stored on the activity
                // before the call is enqueued, so the dialog already exists when SearchCallback,
                // given the same activity, runs.
                search.resultContainer.setVisibility(View.GONE);
                search.loadingDialog = new LoadingDialog(search);
                search.loadingDialog.show(false);
                ApiClient.getInstance().createService()
                        .searchInInvoices(search.userId, search.token, search.searchValue)
                        .enqueue(new SearchCallback(search));
            }

        } else {
            // Offline, the input is not read and only the notConnect_internet toast is shown.
            Toast.makeText(search, search.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }


}
