/*
 * Handles the Retrofit reply to a machine-charge payment, and every callback first dismisses the
 * activity's messageDialog. A failure, a non-2xx or empty reply, and any unhandled status
 * re-enable confirmButton, cancel confirmDialog and toast a message. Status "Success" stores the
 * invoice id and prints a receipt according to the session's printer type. An Error with the
 * secret-key message clears the session and opens Login.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineChargeResponseCallback2 implements Callback<PayBill> {

    public final MachineCharge charge;

    public MachineChargeResponseCallback2(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        charge.messageDialog.dialog.dismiss();
         charge.confirmButton.setClickable(true);
         // cancel() runs the dialog's cancel listener, if one is set, before dismissing it, unlike
         // dismiss().
         charge.confirmDialog.cancel();
        // Same mapping as the other payment callbacks: timeout, then Volley ServerError, then a
        // generic message for everything else.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissed before looking at the body, so the loading dialog closes on every reply.
        charge.messageDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            String status = response.body().getResponse();
            String message = response.body().getMessage();
            // Success here is "Success"; confirmButton and confirmDialog are not touched on this
            // branch.
            if (status.equals("Success")) {
                Toast.makeText(charge, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Kept on the activity. The receipt below prints it only when it isn't the text
                // "null", and a Java null there would throw.
                charge.transactionRef = response.body().getInvoiceId();
                // The printer type selects the print path. "wireless" prints here and opens Result,
                // "bluetooth" delegates to printerService, and any other value does nothing
                // further.
                if (charge.sessionInfo.getPrinterType().equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // An exception from the status read or any print call goes to the catch,
                        // shows the printer error and still continues to Result.
                        int printerStatus = printer.getStatus();
                        // status 0 and 2 show the printer error; 0 and 1 still print the receipt
                        if (printerStatus == 0 || printerStatus == 1) {
                            if (printerStatus == 0) {
                                charge.dialogHelper.showPrinterError(charge);
                            }
                            // This receipt is shorter than the bill receipt: a machineName
                            // heading, machineNumber, amount, the optional reference, then time,
                            // date, centerName and the contact footer; serviceCost and totalCost
                            // are not printed.
                            String date = charge.clockFormatter.getDate();
                            String time = charge.clockFormatter.getTime();
                            String serviceName = charge.machineName;
                            printer.printImage(R.drawable.logo_mobiwire, charge);
                            printer.printLine(serviceName, false);
                            printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0645\u0627\u0643\u064a\u0646\u0629 : " + charge.machineNumber, 1,
                                    true);
                            printer.printText(" \u0627\u0644\u0645\u0628\u0644\u063a : " + charge.amount, 1, true);
                            if (!charge.transactionRef.equals("null")) {
                                printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + charge.transactionRef, 1, true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + charge.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            printer.printLine(charge.clockFormatter.formatForPrint(charge.printerHelper.getPrimaryContact()), true);
                            printer.printLine(charge.clockFormatter.formatForPrint("www.service.example"), true);
                            // The secondary contact is printed as given when isPreformatted
                            // accepts it, otherwise through formatForPrint.
                            if (charge.clockFormatter.isPreformatted(charge.printerHelper.getSecondaryContact())) {
                                printer.printLine(charge.printerHelper.getSecondaryContact(), true);
                            } else {
                                printer.printLine(charge.clockFormatter.formatForPrint(charge.printerHelper.getSecondaryContact()), true);
                            }
                            // Three empty text lines end the receipt.
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        } else if (printerStatus == 2) {
                            charge.dialogHelper.showPrinterError(charge);
                        }
                    } catch (Exception e) {
                        charge.dialogHelper.showPrinterError(charge);
                    }
                    // Reached after every wireless outcome, including printer errors, so Result
                    // always opens on this path.
                    Intent intent = new Intent(charge, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    charge.startActivity(intent);
                } else if (charge.sessionInfo.getPrinterType().equals("bluetooth")) {
                    // The printerService takes over; no screen change happens here.
                    charge.printerService.printReceipt();
                }
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Reached only for status "Error" with a message of exactly "Invalied SecretKey ",
                // including the trailing space; other Error messages fall to the toast below.
                charge.sessionInfo.clearSession();
                Intent intent = new Intent(charge, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                charge.startActivity(intent);
            } else {
                // Restores the confirm button and closes confirmDialog so the user can try again,
                // then shows the server message.
                charge.confirmButton.setClickable(true);
                charge.confirmDialog.cancel();
                Toast.makeText(charge, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Non-2xx reply or null body: the same restore, with the generic retry text.
            charge.confirmButton.setClickable(true);
            charge.confirmDialog.cancel();
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
