/*
 * Processes the reply to a bill payment sent by PaySubmitClickListener. Every reply dismisses the
 * pay loading dialog. On "Success" it stores the invoice id and chooses a print route from
 * userPhone: "wireless" prints the receipt line by line on the ReceiptPrinter singleton and then
 * opens Result, while "bluetooth" hands off to receiptBuilder.printReceipt(). A secret-key error
 * clears userInfo and returns to Login. Other outcomes re-enable the pay button and show a toast.
 */
package app.payment.government;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import app.bill.pay.PayBill;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response of the payment request; on success the receipt is printed on the device printer or
 * over bluetooth
 */
public class PayResponseCallback implements Callback<PayBill> {

    public final GovernmentServicesPay pay;

    public PayResponseCallback(GovernmentServicesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The pay button is re-enabled so the payment can be retried. The message depends on
        // whether the failure was a timeout, a ServerError or something else.
        pay.payDialog.dialog.dismiss();
        pay.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The dialog is dismissed before anything else so it never outlives the request. On
        // success the pay button is deliberately left disabled.
        pay.payDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response2 = response.body().getResponse();
            String msg = response.body().getMessage();
            if (response2.equals("Success")) {
                //final process in the app
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // operationNumber is set on the activity before printing because the receipt reads
                // it below.
                pay.operationNumber = response.body().getInvoiceId();
                // A userPhone value other than "wireless" or "bluetooth" shows only the paid
                // toast: nothing is printed and no screen opens.
                if (pay.userPhone.equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        int status = printer.getStatus();
                        // Status 2 closes the dialog and prints nothing. Statuses 0 and 1 both
                        // print, and 0 also warns about paper first. Any other value prints
                        // nothing. In every case the code continues to Result after the try block.
                        if (status == 2) {
                            pay.payDialog.close(pay);
                        } else if (status == 0 || status == 1) {
                            // status 0: no paper, printing is still attempted
                            if (status == 0) {
                                Toast.makeText(pay, pay.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                                pay.payDialog.close(pay);
                            }
                            // Date and time come from networkHelper at print time, not from the
                            // server reply.
                            String date = pay.networkHelper.getDate();
                            String time = pay.networkHelper.getTime();
                            String serviceName = pay.serviceName;
                            // Lines go out in receipt order: logo, centered service name, then the
                            // bill number, amount and total as stored on the activity.
                            printer.printImage(R.drawable.logo_mobiwire, pay);
                            printer.printCentered(serviceName, true);
                            printer.printLine("\u0627\u0644\u0631\u0642\u0645  : " + pay.number);
                            printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + pay.amount,
                                    1, true);
                            printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + pay.total, 1, true);
                            // The operation line is skipped when the invoice id is the literal
                            // string "null". An actual null here would throw and end up in the
                            // catch block.
                            if (!pay.operationNumber.equals("null")) {
                                printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + pay.operationNumber, 1, true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + pay.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printCentered("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", true);
                            // The footer phone comes from pay.printer.getPhone() and is formatted
                            // by networkHelper, like the line after it.
                            printer.printCentered(pay.networkHelper.format(pay.printer.getPhone()), true);
                            printer.printCentered(pay.networkHelper.format("www.billing-service.example"), true);
                            // Three blank lines are appended after the footer.
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception from getStatus or a print call closes the dialog and shows
                        // a printer error. Navigation still follows because it sits after the try
                        // block.
                        pay.payDialog.close(pay);
                        pay.payDialog.showPrinterError(pay);
                    }
                    // In the wireless route Result always opens, whether printing succeeded, was
                    // skipped or failed.
                    Intent intent = new Intent(pay, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pay.startActivity(intent);
                } else if (pay.userPhone.equals("bluetooth")) {
                    // This route does not open Result or close the dialog itself. Both are left to
                    // whatever printReceipt starts.
                    pay.receiptBuilder.printReceipt();
                }
            } else if (response2.equals("Error") && msg.equals("Invalied SecretKey ")) {

                // Only an "Error" with this exact message, trailing space included, is treated
                // this way. Stored user info is cleared and the user is sent to Login.
                pay.userInfo.clear();

                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pay.startActivity(intent);

            } else {

                // Any other status or error message frees the pay button and shows the server's
                // text.
                pay.payButton.setClickable(true);
                Toast.makeText(pay, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // HTTP error codes and empty bodies free the button and show the generic retry
            // message.
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
