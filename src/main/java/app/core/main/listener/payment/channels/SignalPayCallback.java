/*
 * Handles the reply to the payment sent from the signal confirmation dialog. Each path first
 * closes the loading dialog. A "Success" reply shows the paid toast and opens Home. An expired key
 * clears the session and opens Login. Every other reply or failure re-enables the confirm button
 * so the user can retry.
 */
package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignalPayCallback implements Callback<PayBill> {

    public final SendSignal signal;

    public SignalPayCallback(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable throwable) {
        // Dismissing first keeps the loading dialog from staying on screen over the error toast.
        signal.requestHandler.dialog.dismiss();
        // Only the confirm button is re-enabled; the send button keeps whatever state the inquiry
        // step left it in.
        signal.secondaryButton.setClickable(true);
        if(throwable instanceof SocketTimeoutException)
            Toast.makeText(signal, signal.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if(throwable instanceof ServerError)
            Toast.makeText(signal, signal.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(signal, signal.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissing first closes the loading dialog before any branch runs.
        signal.requestHandler.dialog.dismiss();
        // A non-2xx status or an empty body falls to the generic pleaseTryagain branch.
        if (response.isSuccessful() && response.body() != null) {
            String res = response.body().getResponse();
            String msg = response.body().getMessage();
            // Success returns straight to Home with no receipt step.
            if (res.equals("Success")) {
                Toast.makeText(signal, R.string.paiddone, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(signal, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                signal.startActivity(intent);
            } else if(res.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // The session is cleared before Login opens.
                signal.sessionManager.clearSession();
                Intent intent = new Intent(signal, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                signal.startActivity(intent);
            } else {
                // The server's message is shown and the confirm button is re-enabled so the same
                // payment can be retried.
                signal.secondaryButton.setClickable(true);
                Toast.makeText(signal, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Turning the confirm button back on lets the user resend after a failed or empty
            // reply.
            signal.secondaryButton.setClickable(true);
            Toast.makeText(signal, signal.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
