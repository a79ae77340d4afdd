/*
 * Fills the daily-credit summary screen from the reply to DailyCreditSearchListener's request.
 * Each path dismisses the loading dialog, and the failure path and every reply other than "Done"
 * also make the search button clickable again. A "Done" reply copies seven report values as text
 * into their views and swaps the form for the results layout, while any other code shows the
 * server's own message.
 */
package app.reports.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;
import app.credit.daily.DailyCreditResponse;
import app.credit.daily.Report;

import com.drarevel.lornevan.Activities.SystemServices.Reports.DailyCredit;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyCreditCallback implements Callback<DailyCreditResponse> {

    public final DailyCredit credit;

    public DailyCreditCallback(DailyCredit activity) {
        this.credit = activity;
    }

    @Override
    public void onFailure(Call<DailyCreditResponse> call, Throwable t) {
        credit.loadingDialog.dialog.dismiss();
        credit.searchButton.setClickable(true);
        // The message depends only on the exception type: a timeout gives notConnect, a
        // ServerError gives err_try, and anything else gives try_again.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(credit, credit.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ServerError) {
            Toast.makeText(credit, credit.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(credit, credit.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<DailyCreditResponse> call, Response<DailyCreditResponse> response) {

        credit.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            String code = response.body().getResponse();
            String message = response.body().getMessage();

            // Only the exact, case-sensitive code "Done" counts as success, so a 2xx reply with
            // any other code is handled as a refusal.
            if (code.equals("Done")) {

                Report report = response.body().getReport();
                // String.valueOf turns each report value into the text shown as is, with no number
                // formatting.
                String consumer = String.valueOf(report.getConsumer());
                String theRedux = String.valueOf(report.getTheRedux());
                String addedBalance = String.valueOf(report.getAddedBalance());
                String transferFrom = String.valueOf(report.getTransferFrom());
                String profitReturn = String.valueOf(report.getProfitReturn());
                String transferTo = String.valueOf(report.getTransferTo());
                String commissionDifference = String.valueOf(report.getCommissionDifference());

                credit.consumerText.setText(consumer);
                credit.addedBalanceText.setText(addedBalance);
                credit.transferFromText.setText(transferFrom);
                credit.theReduxText.setText(theRedux);
                credit.transferToText.setText(transferTo);
                credit.profitReturnText.setText(profitReturn);
                credit.commissionDifferenceText.setText(commissionDifference);

                // The search button is not re-enabled here. With the form hidden, the results
                // layout is all that remains on screen.
                credit.emptyView.setVisibility(View.GONE);
                credit.formLayout.setVisibility(View.GONE);
                credit.resultsLayout.setVisibility(View.VISIBLE);

            } else {

                // The server's message is shown unchanged, and the button is re-enabled so the
                // user can search again.
                Toast.makeText(credit, message, Toast.LENGTH_LONG).show();
                credit.errorView.setVisibility(View.GONE);
                credit.searchButton.setClickable(true);
            }

        } else {
            credit.searchButton.setClickable(true);
            Toast.makeText(credit, credit.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
