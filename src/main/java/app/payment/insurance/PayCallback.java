/*
 * Handles the Retrofit result of the PayYanze request that PaySubmitClickListener enqueues for
 * each service other than "419", in the same way MasrAlhayaPayCallback does. The progress dialog
 * is dismissed on every outcome, and "Success" records the receipt numbers and prints according to
 * printerType. An "Error" with the exact key-rejection message logs out to Login. Failures and
 * other answers re-enable the pay button and show a toast.
 */
package app.payment.insurance;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.bill.pay.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayCallback implements Callback<PayBill> {
    public final PayInsurances activity;

    public PayCallback(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Dismissing first relies on PaySubmitClickListener having assigned progressDialog before
        // enqueueing this callback.
        activity.progressDialog.dialog.dismiss();
        activity.payButton.setClickable(true);
        // A timeout shows notConnect, a Volley ServerError shows err_try, and any other throwable
        // shows try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();

        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        activity.progressDialog.dialog.dismiss();
        // An HTTP error code or an empty body skips the status checks and shows the generic
        // pleaseTryagain toast.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The pay button stays disabled on success, which blocks a second payment from
                // this screen.
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Invoice ID and transaction number are stored before printing. An unknown
                // printerType skips printing and stays on this screen.
                activity.operationNumber = response.body().getInvoiceId();
                activity.referenceNumber = response.body().getTransactionNumber();
                if (activity.printerType.equals("wireless")) {
                    PayInsurances.printReceipt(activity);
                } else if (activity.printerType.equals("bluetooth")) {
                    activity.printerService.startPrinting();
                }

            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Rejected key: clear the session and return to login
                activity.userInfo.logout();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                // Any other status or message restores the button so the user can retry, and shows
                // the server's text as it arrived.
                activity.payButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.payButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

}
