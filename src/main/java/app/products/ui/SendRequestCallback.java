/*
 * Retrofit callback for the request submitted from the product request screen, whose response is
 * read as a bill-payment body. Each outcome first dismisses the screen's loader dialog. Failures
 * map the throwable type to one of three toasts, and responses branch on the body's response and
 * message strings. Success confirms with a toast and returns to Home, an agent-not-found error
 * logs out and opens Login, and any other server answer is shown as its message.
 */
package app.products.ui;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendRequestCallback implements Callback<PayBill> {
    public final RequestProducts activity;

    public SendRequestCallback(RequestProducts activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        activity.loader.dialog.dismiss();
        // Timeouts, ServerError and all other throwables each get their own string resource.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        activity.loader.dialog.dismiss();
        // A non-2xx status or missing body skips the branches below and shows the generic retry
        // toast.
        if (response.isSuccessful() && response.body() != null) {
            String responseString = response.body().getResponse();
            String message = response.body().getMessage();
            if (responseString.equals("Success")) {
                // The toast is shown before navigating, so it stays on screen while Home opens.
                Toast.makeText(activity, activity.getResources().getString(R.string.sendReqSuccess),
                        Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (responseString.equals("Error") && message.equals("Agent Not Found")) {
                // Agent not found: clear the session and return to login
                activity.session.logout();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                // Unrecognised results show the server's own message in a short toast.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }
}
