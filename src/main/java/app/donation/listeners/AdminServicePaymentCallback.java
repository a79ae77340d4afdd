/*
 * Receives the payment reply for AdminServicesFragment and works on its public fields: progress,
 * sendButton, session, printerType, printer and clock, plus the service, totalCost and id values
 * printed on the receipt. Every reply and every failure first dismisses the progress dialog. On
 * "Success", a receipt is printed only when printerType is "wireless", and then Result opens on a
 * cleared task whatever the printer type. A key-rejection reply logs out and opens Login; the
 * remaining cases re-enable sendButton and show a toast.
 */
package app.donation.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.core.ui.fragments.admin.AdminServicesFragment;

import com.android.volley.ServerError;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply for AdminServicesFragment: on success it prints the receipt on the
 * built-in printer and opens Result, on a rejected key it sends the user to Login, otherwise the
 * send button is enabled again.
 */
public class AdminServicePaymentCallback implements Callback<PayBill> {
    public final AdminServicesFragment fragment;

    public AdminServicePaymentCallback(AdminServicesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A timeout and a ServerError get their own texts, and any other throwable gets the generic
     * one; the button is made clickable for a retry.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        fragment.progress.dialog.dismiss();
        fragment.sendButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        fragment.progress.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            // status must be non-null, since equals is called on it.
            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType must be non-null. Unlike the other payment callbacks, this one
                // checks no paper status and prints no logo before the text lines.
                if (fragment.printerType.equals("wireless")) {
                    try {
                        fragment.printer.printText("  " + fragment.service, 1, true);
                        fragment.printer.printText(" تكلفة الخدمة : " + fragment.totalCost, 1, true);
                        fragment.printer.printText(" الرقم القومى : " + fragment.id, 1, true);
                        fragment.printer.printText("--------------------------------", 1, true);
                        // Time and date are read from clock as each line is built.
                        fragment.printer.printText("الوقت                       " + fragment.clock.getTime(), 1, true);
                        fragment.printer.printText("التاريخ                 " + fragment.clock.getDate(), 1, true);
                        fragment.printer.printText("--------------------------------", 1, true);
                        fragment.printer.printText("", 1, true);
                    } catch (Exception e) {
                        // A printer fault is only logged; the payment is done and Result opens.
                        Log.e("**err", e.toString());
                    }
                }
                // Reached for every printer type, so a setting other than "wireless" skips
                // printing but still leaves this screen.
                Intent intent = new Intent(fragment.getActivity(), Result.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                fragment.session.logout();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
            } else {
                // Other server states show the server's message, and the button can be pressed
                // again.
                fragment.sendButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An HTTP error or an empty body shows the generic text.
            fragment.sendButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
