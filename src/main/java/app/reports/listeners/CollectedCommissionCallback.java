/*
 * Handles the reply to the collected-commission request sent by CollectedCommissionSearchListener,
 * writing straight into the activity's public fields. Both callbacks first dismiss the loading
 * dialog and make the search button clickable again, undoing what the search click set up. A
 * successful reply is reduced to one commission total: listed payment types add their commission,
 * listed return types subtract it, and every other type is skipped. The total is built in the
 * activity's totalCommission field, truncated to three decimals, shown in resultText and reset to
 * zero, and then a ScrollToBottomTask is started on a new thread.
 */
package app.reports.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.volley.ServerError;
import app.helpers.LoadingDialog;
import app.utils.ScrollToBottomTask;
import app.credit.invoice.InvoiceRecord;
import app.credit.invoice.UserReport;

import com.drarevel.lornevan.Activities.SystemServices.Reports.CollectedCommission;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectedCommissionCallback implements Callback<UserReport> {

    public final CollectedCommission commission;

    public CollectedCommissionCallback(CollectedCommission activity) {
        this.commission = activity;
    }

    @Override
    public void onFailure(Call<UserReport> call, Throwable t) {
        commission.loadingDialog.dialog.dismiss();
        commission.searchButton.setClickable(true);
        // Failures are told apart only by exception type: a SocketTimeoutException shows
        // notConnect, a ServerError shows err_try, and anything else shows try_again.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(commission, commission.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ServerError) {
            Toast.makeText(commission, commission.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(commission, commission.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<UserReport> call, Response<UserReport> response) {

        commission.loadingDialog.dialog.dismiss();
        commission.searchButton.setClickable(true);
        // A non-2xx status or an empty body skips all totals and only shows pleaseTryagain.
        if (response.isSuccessful() && response.body() != null) {

            ArrayList<InvoiceRecord> invoiceRecords = response.body().getReport();
            // An empty report list leaves totalCommission untouched and shows not_commission.
            if (invoiceRecords.size() == 0) {
                Toast.makeText(commission, commission.getResources().getString(R.string.not_commission), Toast.LENGTH_LONG).show();
                commission.resultText.setText(commission.getResources().getString(R.string.not_commission));
                commission.resultText.setVisibility(View.GONE);

            } else {
                // Paid operations add their commission, returned operations take it back off
                for (int i = 0; i < invoiceRecords.size(); i++) {
                    double amount = invoiceRecords.get(i).getCommission();
                    String type = invoiceRecords.get(i).getType();
                    // A type not in this payment list goes on to the return check below, and if it
                    // is not in the return list either, its commission is ignored. Example: Card
                    // 3.0, BankEgypt-Return 1.5 and an unlisted type 9.0 give 3.0 - 1.5 = 1.5.
                    if (!type.equals("KhadamatyPaymentRecord") && !type.equals("FinancialTransactions")
                            && !type.equals("NewLandLine") && !type.equals("OrangeMoneyPokets") && !type.equals("BillsCompany")
                            && !type.equals("BankEgypt") && !type.equals("DistriputerPaymentRecord")
                            && !type.equals("EtisalatPaymentRecord") && !type.equals("MomkenPaymentRecord")
                            && !type.equals("Card")) {
                        if (type.equals("KhadamatyPaymentRecord-Return") || type.equals("FinancialTransactions-Return")
                                || type.equals("NewLandLine-Return") || type.equals("OrangeMoneyPokets-Return")
                                || type.equals("BillsCompany-Return") || type.equals("BankEgypt-Return")) {
                            // The sign is read from the amount itself. Negative returns are added
                            // and positive ones are subtracted, so a return always lowers the
                            // total: both -2.5 and 2.5 take 2.5 off.
                            if (amount < 0) {
                                commission.totalCommission = commission.totalCommission + amount;
                            } else {
                                commission.totalCommission = amount * -1.0 + commission.totalCommission;
                            }
                        }
                    } else {
                        // Payment types add the amount exactly as it comes, so a negative
                        // commission on a payment lowers the total.
                        commission.totalCommission = commission.totalCommission + amount;
                    }
                }
                // Math.floor rounds toward negative infinity, so 1.23456 becomes floor(1234.56) /
                // 1000 = 1.234, while -1.2345 becomes floor(-1234.5) / 1000 = -1.235.
                commission.totalCommission = Math.floor(commission.totalCommission * 1000.0) / 1000.0;
                commission.resultText.setVisibility(View.VISIBLE);
                commission.resultText.setText(String.valueOf(commission.totalCommission));
                // The total lives on the activity, so it is cleared after display; otherwise the
                // next search would add onto this one.
                commission.totalCommission = 0.0;

                LoadingDialog loadingDialog = commission.loadingDialog;
                ScrollView scrollView = commission.scrollView;
                // The Handler is bound to the thread running this callback (the main thread for
                // Retrofit on Android) and goes with the dialog and scroll view to
                // ScrollToBottomTask, which runs on its own thread.
                Handler handler = new Handler();
                new Thread(new ScrollToBottomTask(loadingDialog, handler, scrollView)).start();
                commission.loadingDialog.dialog.dismiss();
            }

        } else {
            Toast.makeText(commission, commission.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
