/*
 * Handles the payment reply for the request that ConfirmDialogClickListener sends, using the same
 * branch structure as ChargeSubmitCallback. Failures re-enable secondaryButton so the quote can be
 * confirmed again. A session error clears userInfo and returns to Login. After a successful
 * payment, the prompt's yes and no buttons pass control to PrintReceiptClickListener and
 * OpenResultClickListener.
 */
package app.evriza.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.bill.pay.PayBill;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply. On success it records the invoice id and asks whether to print a
 * receipt.
 */
public class PaymentResultCallback implements Callback<PayBill> {

    public final EvriZaTotal total;

    public PaymentResultCallback(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Dismisses the loader created at inquiry time, on every failure.
        total.loader.dialog.dismiss();
        // Undoes the disable done in ConfirmDialogClickListener so the payment can be tried again.
        total.secondaryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(total, total.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(total, total.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(total, total.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissed on every response path before the body is inspected.
        total.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            PayBill repo = response.body();
            String status = repo.getResponse();
            String message = repo.getMessage();
            if (status.equals("Success")) {
                // PrintReceiptClickListener leaves the operation line off the receipt when this
                // value is the text "null".
                total.operationNumber = repo.getInvoiceId();
                Toast.makeText(total, message, Toast.LENGTH_LONG).show();

                AlertDialog.Builder builder = new AlertDialog.Builder(total);
                builder.setMessage(total.getResources().getString(R.string.donePrint));
                builder.setPositiveButton(total.getResources().getString(R.string.yes), new PrintReceiptClickListener(total));
                builder.setNegativeButton(total.getResources().getString(R.string.no), new OpenResultClickListener(total));
                // builder.show() creates and shows the dialog; getButton returns the buttons only
                // after that, so the styling below must follow it.
                AlertDialog alert = builder.show();
                Button b = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                b.setTextColor(total.getResources().getColor(R.color.appColor));
                Button c = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                c.setTextColor(total.getResources().getColor(R.color.appColor));
                c.setBackgroundResource(R.drawable.button);
                b.setBackgroundResource(R.drawable.button);

                // One LayoutParams instance is shared by both buttons: wrap-content size with
                // 10-pixel left and right margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                b.setLayoutParams(params);
                c.setLayoutParams(params);
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Same exact-text session check as in ChargeSubmitCallback, trailing space
                // included; userInfo is cleared before Login starts.
                total.userInfo.clear();
                Intent intent = new Intent(total, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                total.startActivity(intent);
            } else {
                // Any other error message is shown as sent, and the yes button is made usable
                // again.
                total.secondaryButton.setClickable(true);
                Toast.makeText(total, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            total.secondaryButton.setClickable(true);
            Toast.makeText(total, total.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
