/*
 * Receives the Retrofit reply to the add-new-contract request that ContractSubmitListener sends,
 * and updates PaymentDetailsFragment through its public fields. Both callbacks first dismiss the
 * fragment's progressDialog, which ContractSubmitListener creates just before enqueueing. A
 * "Success" reply opens Result as a fresh task. An "Error" reply carrying the key-rejection
 * message logs the session out and opens Login. Every other outcome makes submitButton clickable
 * again and shows a toast.
 */
package app.core.ui.fragments.subscription;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the new-contract reply. Success opens Result; a rejected secret key logs out; anything
 * else re-enables the submit button.
 */
public class ContractCallback implements Callback<PayBill> {

    public final PaymentDetailsFragment fragment;

    public ContractCallback(PaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Transport failures: a timeout shows the not-connected text and any other throwable the
     * generic try-again text; the button is made clickable so the contract can be resent.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        fragment.progressDialog.dialog.dismiss();
        fragment.submitButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        fragment.progressDialog.dialog.dismiss();
        // A non-2xx status or an empty body goes to the last branch. Inside this branch
        // getResponse() must not be null, since equals is called on it.
        if (response.isSuccessful() && response.body() != null) {
            String responseState = response.body().getResponse();
            String responseMsg = response.body().getMessage();
            if (responseState.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                Intent resultIntent = new Intent(fragment.getActivity(), Result.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from Result
                // cannot return to the filled-in form.
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(resultIntent);
            } else if (responseState.equals("Error") && responseMsg.equals("Invalied SecretKey ")) {
                fragment.session.logout();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                // The server's own message is shown as it is, and the user can press submit again.
                fragment.submitButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), responseMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.submitButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
