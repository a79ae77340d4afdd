/*
 * Retrofit callback for the payment that PayClickListener enqueues. It dismisses the loading
 * dialog, then on a "Success" status records the bill number and prints, on the secret key error
 * logs out to Login, and otherwise re-enables the pay button and shows a toast. After success or
 * logout the pay button stays disabled, so the same screen cannot send the payment a second time.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.enquiry2.BillInfo;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the ministry payment of PayExpenses. On success the bill number becomes the operation
 * number and the receipt prints by the chosen printer (printerType): the
 * built-in one through PayExpenses.printReceipt, a Bluetooth one through onPrinterReady.
 */
public class MinistryPayCallback implements Callback<BillInfo> {

    public final PayExpenses expenses;

    public MinistryPayCallback(PayExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onResponse(Call<BillInfo> call, Response<BillInfo> response) {
        expenses.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String respons = response.body().getResponse();
            String message = response.body().getMessage();
            if (respons.equals("Success")) {
                // Assigned before the print calls below, so a print path that reads expensesNumber
                // already sees the new value.
                expenses.expensesNumber = response.body().getBillNumber();
                Toast.makeText(expenses, R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType is compared as exact text; any value other than "wireless" or
                // "bluetooth" completes the payment without printing.
                if (expenses.printerType.equals("wireless")) {
                    // The static method takes the screen as its argument, while the Bluetooth path
                    // goes through the screen's helper instance.
                    PayExpenses.printReceipt(expenses);
                } else if (expenses.printerType.equals("bluetooth")) {
                    expenses.bluetoothHelper.printReceipt();
                }
            } else if (respons.equals("Error") && message.equals("Invalied SecretKey ")) {
                expenses.user.logout();
                Intent intent = new Intent(expenses, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                expenses.startActivity(intent);
            } else {
                // Only failure branches re-enable the button, letting the user retry the payment.
                expenses.payBtn.setClickable(true);
                Toast.makeText(expenses, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            expenses.payBtn.setClickable(true);
            Toast.makeText(expenses, expenses.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<BillInfo> call, Throwable t) {
        expenses.loadingDialog.dialog.dismiss();
        expenses.payBtn.setClickable(true);
        // A timeout gets the not-connected text; a throwable that is neither a timeout nor a
        // ServerError gets the generic try-again text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
