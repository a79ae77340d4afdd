/*
 * Retrofit callback for payAdsService. Both outcomes first dismiss the loading dialog that
 * AdvertisementPayListener showed. The reply's response and message strings then choose between
 * opening Result, clearing the session and going to Login, or showing the server's message. The
 * pay button, which the listener disabled before the call, is re-enabled only on the paths that
 * leave the user on the form.
 */
package app.core.main.ui.payment.advertisement;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the advertisement payment reply. Success opens Result; a rejected secret key logs out;
 * anything else re-enables the pay button.
 */
public class AdvertisementPayCallback implements Callback<PayBill> {

    public final BrokerAdvertisements advertisements;

    public AdvertisementPayCallback(BrokerAdvertisements advertisements) {
        this.advertisements = advertisements;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        advertisements.progressDialog.dialog.dismiss();
        advertisements.payButton.setClickable(true);
        // Transport failures: a timeout gets the not-connected text, and every other throwable
        // gets the generic retry text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(advertisements, advertisements.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(advertisements, advertisements.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        advertisements.progressDialog.dialog.dismiss();
        // A non-2xx status or an empty body falls to the last branch, which shows the
        // please-try-again text.
        if (response.isSuccessful() && response.body() != null) {
            String responseState = response.body().getResponse();
            String responseMsg = response.body().getMessage();
            // Success leaves the button disabled because Result replaces the screen.
            if (responseState.equals("Success")) {
                Toast.makeText(advertisements, R.string.paiddone, Toast.LENGTH_LONG).show();
                Intent resultIntent = new Intent(advertisements, Result.class);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                advertisements.startActivity(resultIntent);
            } else if (responseState.equals("Error") && responseMsg.equals("Invalied SecretKey ")) {
                // The message is compared exactly, trailing space included, so any other wording
                // of the key error lands in the last branch and only shows the text.
                advertisements.userInfo.logout();
                Intent intent = new Intent(advertisements, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                advertisements.startActivity(intent);
            } else {
                advertisements.payButton.setClickable(true);
                Toast.makeText(advertisements, responseMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            advertisements.payButton.setClickable(true);
            Toast.makeText(advertisements, advertisements.getResources().
                    getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
