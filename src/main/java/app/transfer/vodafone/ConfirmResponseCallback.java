/*
 * Handles the reply to the payment request sent by ConfirmClickListener. A successful reply whose
 * response field is "Success" records the invoice id as the operation number and asks whether to
 * print a receipt. Yes goes to PrintReceiptListener and no goes to ResultClickListener. An
 * invalid-secret-key error clears the session and restarts at Login in a fresh task; any other
 * reply or failure only shows a toast.
 */
package app.transfer.vodafone;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.bill.pay.PayBill;
import app.util.ActivityUtils;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmResponseCallback implements Callback<PayBill> {

    public final TransferVodafone activity;

    public ConfirmResponseCallback(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The loader is dismissed before any branch, so it closes on every reply, successful or
        // not.
        activity.dialogHelper.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String advMessage = response.body().getResponse();
            String message = response.body().getMessage();

            if (advMessage.equals("Success")) {
                // PrintReceiptListener reads operationNumber later and leaves the operation line
                // off the receipt when it equals the text "null".
                activity.operationNumber = response.body().getInvoiceId();

                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title1 = activity.getResources().getString(R.string.donePrint);
                builder.setMessage(title1);
                builder.setPositiveButton(activity.getResources().getString(R.string.yes), new PrintReceiptListener(activity));

                builder.setNegativeButton(activity.getResources().getString(R.string.no), new ResultClickListener(activity));

                // AlertDialog buttons only exist after show(), which is why the colors,
                // backgrounds and margins are applied after this call.
                AlertDialog dialog = builder.show();
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.appColor));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.appColor));

                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 10 on the left and right, to keep the two buttons apart;
                // the same params object is handed to both buttons.
                layoutParams.setMargins(10, 0, 10, 0);
                ActivityUtils.setChildLayoutParams(dialog, DialogInterface.BUTTON_NEGATIVE, layoutParams,
                        DialogInterface.BUTTON_POSITIVE, layoutParams);

            } else if (advMessage.equals("Error") && message.equals("Invalied SecretKey ")) {

                // This branch is reached only when the server returns "Error" with the exact
                // message "Invalied SecretKey ", trailing space included; the session is cleared
                // before Login starts.
                activity.sessionHelper.clearSession();

                Intent i = new Intent(activity, Login.class);
                // The clear-task flags make Login the only activity in a new task, so back cannot
                // return to the transfer screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            } else {
                // Re-enabling the confirm button lets the user retry after a rejected payment; the
                // message from the server is shown as is.
                activity.actionButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.actionButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable error) {
        activity.dialogHelper.dialog.dismiss();
        // Timeouts get the connection message, a Volley ServerError gets the server message, and
        // every other throwable gets the generic retry text.
        if (error instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
