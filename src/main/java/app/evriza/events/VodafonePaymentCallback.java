/*
 * Finishes a Vodafone charge after VodafoneConfirmClickListener has disabled the confirm button,
 * shown the spinner and sent the payment. Every outcome closes the spinner first. A "Success"
 * status stores the invoice id on the screen, shows the server's message and asks about printing.
 * "Error" with "Invalied SecretKey " clears the session and opens Login. Any other outcome makes
 * the confirm button clickable again and shows a toast.
 */
package app.evriza.events;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.bill.pay.PayBill;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply of the Vodafone charge. On success it records the invoice id and asks
 * whether to print; yes goes to VodafoneChargeDialogListener, no only closes the question.
 */
public class VodafonePaymentCallback implements Callback<PayBill> {

    public final ChargeVodafoneMard charge;

    public VodafonePaymentCallback(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        charge.alertHelper.dialog.dismiss();
        // Failure, a non-success status and an unusable reply each re-enable actionButton; success
        // and the session-expired branch leave it disabled.
        charge.actionButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        charge.alertHelper.dialog.dismiss();
        // A non-2xx status or an empty body goes to the pleaseTryagain toast without reading any
        // status.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The receipt prints this id unless it is the text "null".
                charge.transactionId = response.body().getInvoiceId();
                Toast.makeText(charge, message, Toast.LENGTH_LONG).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(charge);
                builder.setMessage(charge.getResources().getString(R.string.donePrint));
                builder.setPositiveButton(charge.getResources().getString(R.string.yes), new VodafoneChargeDialogListener(charge));
                // A null listener means No only closes the question and nothing is printed.
                builder.setNegativeButton(charge.getResources().getString(R.string.no), null);
                builder.show();
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                charge.userPreferences.clearSession();
                Intent intent = new Intent(charge, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                charge.startActivity(intent);
            } else {
                charge.actionButton.setClickable(true);
                Toast.makeText(charge, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            charge.actionButton.setClickable(true);
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
