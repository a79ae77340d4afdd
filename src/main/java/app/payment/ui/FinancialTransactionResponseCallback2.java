/*
 * Handles the Retrofit reply to a bill payment sent from a FinancialTransaction screen. A failure
 * re-enables extraButton, closes the activity's dialog and progress dialog, and toasts a message
 * chosen by exception type. A reply with status "Done" stores the invoice and transaction numbers.
 * It then either prints a receipt on the ReceiptPrinter singleton and opens Result, or hands
 * printing to the activity's printer, depending on the stored printer type. Error replies end the
 * session, report missing credit, or show the server message, and every path that keeps the user
 * on this screen makes extraButton clickable again.
 */
package app.payment.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialTransactionResponseCallback2 implements Callback<PayBill> {

    public final FinancialTransaction transaction;

    public FinancialTransactionResponseCallback2(FinancialTransaction settingsActivity) {
        transaction = settingsActivity;
    }


    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Failure restores the screen before the message: the button is clickable again and both
        // dialogs close, so the user can retry at once.
        transaction.extraButton.setClickable(true);
        transaction.dialog.dismiss();
        transaction.progressDialog.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The progress dialog closes on every reply, while transaction.dialog closes only on some
        // branches below.
        transaction.progressDialog.dialog.dismiss();
        // String.valueOf logs "null" for an empty body instead of throwing, which is why logging
        // can happen before the body check.
        Log.e("** Res", String.valueOf(response.body()));
        if (response.isSuccessful() && response.body() != null) {

            String status = response.body().getResponse();
            String message = response.body().getMessage();
            // This callback treats "Done" as success, while the enquiry and machine-charge
            // callbacks look for "Success".
            if (status.equals("Done")) {

                transaction.dialog.dismiss();
                Toast.makeText(transaction, transaction.getResources().getString(R.string.paiddone), Toast.LENGTH_LONG).show();
                // Both ids are kept on the activity, where the receipt below reads them.
                transaction.operationId = response.body().getInvoiceId();
                transaction.referenceId = response.body().getTransactionNumber();
                // The printer type selects the print path. "wireless" prints on the built-in printer and
                // then opens Result. "bluetooth" delegates to the activity's printer. Any other
                // value prints nothing and stays on this screen.
                if (transaction.userInfo.getPrinterType().equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // Any exception from reading the status or from a print call lands in the
                        // catch, shows the printer error, and still falls through to opening
                        // Result.
                        int printerStatus = printer.getStatus();
                        // status 0 and 2 show the printer error; 0 and 1 still print the receipt
                        if (printerStatus == 0 || printerStatus == 1) {
                            if (printerStatus == 0) {
                                transaction.progressDialog.showPrinterError(transaction);
                            }
                            // Date and time are read once, before any printing starts.
                            String date = transaction.clock.getDate();
                            String time = transaction.clock.getTime();
                            // The receipt prints in this order: the logo and serviceTitle;
                            // phoneNumber, amount, amountDue and totalCost after fixed labels; the
                            // optional ids and a fixed line; time, date and centerName; then the
                            // contact footer.
                            printer.printImage(R.drawable.logo_mobiwire, transaction);
                            printer.printLine(transaction.serviceTitle, false);
                            printer.printText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 :            "
                                    + transaction.phoneNumber, 1, true);
                            printer.printText("\u0642\u064a\u0645\u0629 \u0627\u0644\u0645\u0628\u0644\u063a : " + transaction.amount, 1, true);
                            printer.printText("\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + transaction.amountDue, 1, true);
                            printer.printText("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 :"
                                    + transaction.totalCost, 1, true);
                            // An id equal to the text "null" is left off the receipt; operationId
                            // must not be a Java null or equals would throw.
                            if (!transaction.operationId.equals("null")) {
                                printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + transaction.operationId, 1, true);
                            }
                            printer.printLine("\u0639\u0645\u0644\u064a\u0629 \u0646\u0627\u062c\u062d\u0629", true);
                            if (!transaction.referenceId.equals("null")) {
                                printer.printText("\u0628\u0631\u0642\u0645 \u0645\u0631\u062c\u0639\u064a : " + transaction.referenceId, 1, true);
                            }
                            printer.printLine("-------------------------------", true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + transaction.centerName, 1, true);
                            printer.printLine("-------------------------------", true);
                            printer.printLine("\u0642\u062f \u062a\u0633\u062a\u063a\u0631\u0642 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 \u062d\u062a\u064a 24 \u0633\u0627\u0639\u0629 \u0641\u064a \u062d\u0627\u0644\u0629 \u0628\u0637\u0626 \u0627\u0644\u0634\u0628\u0643\u0627\u062a",
                                    true);
                            printer.printLine("-------------------------------", true);
                            printer.printLine(transaction.clock.formatForPrint("By CP API"), true);
                            printer.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            printer.printLine(transaction.clock.formatForPrint(transaction.footerInfo.getPrimaryContact()), true);
                            printer.printLine(transaction.clock.formatForPrint("www.service.example"), true);
                            // The secondary contact is printed as given when isPreformatted
                            // accepts it; otherwise it goes through formatForPrint like the
                            // primary contact.
                            if (transaction.clock.isPreformatted(transaction.footerInfo.getSecondaryContact())) {
                                printer.printLine(transaction.footerInfo.getSecondaryContact(), true);
                            } else {
                                printer.printLine(transaction.clock.formatForPrint(transaction.footerInfo.getSecondaryContact()), true);
                            }
                            // Three empty text lines close the receipt.
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        } else if (printerStatus == 2) {
                            transaction.progressDialog.showPrinterError(transaction);
                        }
                    } catch (Exception e) {
                        transaction.progressDialog.showPrinterError(transaction);
                    }
                    // Reached after every wireless outcome, printed or not, so Result opens even
                    // when the printer reported an error or threw.
                    Intent intent = new Intent(transaction, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    transaction.startActivity(intent);
                } else if (transaction.userInfo.getPrinterType().equals("bluetooth")) {
                     // No Result screen is opened from this callback on this path.
                     transaction.printer.printReceipt();
                }
            } else if (status.equals("Error")) {
                // The session-expiry check matches "Invalied SecretKey" exactly as written.
                if (message.equals("Invalied SecretKey")) {
                    // Clears the stored session before leaving for Login; the button and dialog
                    // are left as they are because the screen is being left.
                    transaction.userInfo.clearSession();
                    Intent intent = new Intent(transaction, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    transaction.startActivity(intent);
                } else if (message.equals("NotEnoughtCreditMsg")) {
                    // Missing credit re-enables the button but leaves transaction.dialog open,
                    // unlike the other error messages.
                    transaction.extraButton.setClickable(true);
                    Toast.makeText(transaction, transaction.getResources().getString(R.string.notenough_credit), Toast.LENGTH_LONG).show();
                } else {
                    transaction.extraButton.setClickable(true);
                    transaction.dialog.dismiss();
                    Toast.makeText(transaction, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Any status other than Done or Error ends like the generic error: the button is
                // re-enabled, the dialog closed and the server message shown.
                transaction.extraButton.setClickable(true);
                transaction.dialog.dismiss();
                Toast.makeText(transaction, message, Toast.LENGTH_LONG).show();
            }
        } else {
            // Non-2xx reply or null body.
            transaction.extraButton.setClickable(true);
            transaction.dialog.dismiss();
            Toast.makeText(transaction, transaction.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
