/*
 * Handles the reply to the PayEgyptBank payment request. Network failures and unsuccessful replies
 * dismiss loadingDialog, make payButton clickable again and show a toast. A reply with response
 * "Done" stores the invoice and transaction numbers on the activity and prints a receipt by the
 * path the connection type selects. An "Error" reply carrying the exact secret key message clears
 * userPreferences and opens Login, and any other reply frees payButton and shows the server's
 * message.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback class that receives network response for PayEgyptBank
 */
public class PayEgyptBankCallback implements Callback<PayBill> {
    /**
     * Holds the PayEgyptBank screen whose fields this callback reads and writes, such as
     * loadingDialog, payButton, operationNumber and referenceNumber.
     */
    public final PayEgyptBank activity;

    public PayEgyptBankCallback(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // This failure path re-enables payButton so the payment can be retried.
        activity.loadingDialog.dialog.dismiss();
        activity.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        activity.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // status is compared with equals, so it must be non-null; message is only compared
            // once status is "Error".
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            // Only the exact text "Done" counts as success.
            if (status.equals("Done")) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Both numbers are kept on the activity so the receipt below can read them, as can
                // other code holding the activity.
                activity.operationNumber = response.body().getInvoiceId();
                activity.referenceNumber = response.body().getTransactionNumber();
                // The connection type picks the print path. "wireless" prints here and then opens
                // Result. "bluetooth" hands printing to activity.printerHelper. Any other value prints
                // nothing and stays on this screen.
                if (activity.userPreferences.getConnectionType().equals("wireless")) {
                    ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
                    try {
                        // Status values map as follows: 0 reports and prints, 1 prints only, 2
                        // reports only, and any other value does neither but still continues to
                        // Result.
                        int printerStatus = receiptPrinter.getStatus();
                        // Status 0 and 2 report the printer state; status 0 and 1 print the receipt
                        if (printerStatus == 0 || printerStatus == 2) {
                            activity.loadingDialog.showPrinterStatus(activity);
                        }
                        if (printerStatus == 0 || printerStatus == 1) {
                            // Date, time, number and amount are captured once before printing, so
                            // the whole receipt uses one snapshot.
                            String date = activity.clockFormatter.getDate();
                            String time = activity.clockFormatter.getTime();
                            String number = activity.phoneView.getText().toString();
                            String amount = activity.amountView.getText().toString();
                            // After the logo, rows carry number, amount and totalCost, then
                            // operationNumber and referenceNumber when present, then time, date
                            // and centerName between separator lines, then the contact lines.
                            receiptPrinter.printImage(R.drawable.logo_mobiwire, activity);
                            receiptPrinter.printLine("\u0633\u062f\u0627\u062f \u0623\u0642\u0633\u0627\u0637 \u0628\u0646\u0643 \u0645\u0635\u0631",
                                    false);
                            receiptPrinter.printText("\u0627\u0644\u0631\u0642\u0645  : " + number);
                            receiptPrinter.printRow(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + amount,
                                    1, true);
                            receiptPrinter.printRow(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + activity.totalCost, 1, true);
                            // An invoice id equal to the text "null" skips this row, and the
                            // reference number below follows the same rule; an actual null here
                            // throws, which the catch block turns into a printer status report.
                            if (!activity.operationNumber.equals("null")) {
                                receiptPrinter.printRow(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + activity.operationNumber, 1, true);
                            }
                            receiptPrinter.printLine("\u0639\u0645\u0644\u064a\u0629 \u0646\u0627\u062c\u062d\u0629", true);
                            if (!activity.referenceNumber.equals("null")) {
                                receiptPrinter.printRow("\u0628\u0631\u0642\u0645 \u0645\u0631\u062c\u0639\u064a : " + activity.referenceNumber, 1, true);
                            }
                            receiptPrinter.printLine("-------------------------------", true);
                            receiptPrinter.printRow("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            receiptPrinter.printRow("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            receiptPrinter.printRow("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + activity.centerName, 1, true);
                            receiptPrinter.printLine("-------------------------------", true);
                            receiptPrinter.printLine("\u0642\u062f \u062a\u0633\u062a\u063a\u0631\u0642 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 \u062d\u062a\u064a 24 \u0633\u0627\u0639\u0629 \u0641\u064a \u062d\u0627\u0644\u0629 \u0628\u0637\u0626 \u0627\u0644\u0634\u0628\u0643\u0627\u062a",
                                    true);
                            receiptPrinter.printLine("-------------------------------", true);
                            // clockFormatter.format is applied to each of the three footer strings
                            // before they are printed.
                            receiptPrinter.printLine(activity.clockFormatter.format("By CP API"), true);
                            receiptPrinter.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            receiptPrinter.printLine(activity.clockFormatter.format(activity.deviceInfo.getContact()), true);
                            receiptPrinter.printLine(activity.clockFormatter.format("www.billcenter.example"), true);
                            receiptPrinter.printRow("", 1, true);
                            receiptPrinter.printRow("", 1, true);
                            receiptPrinter.printRow("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception from the printer calls shows the printer status instead,
                        // and the flow still reaches Result.
                        activity.loadingDialog.showPrinterStatus(activity);
                    }
                    // The wireless path opens Result whether or not printing succeeded.
                    Intent intent = new Intent(activity, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                } else if (activity.userPreferences.getConnectionType().equals("bluetooth")) {
                    // The bluetooth path leaves further steps to printerHelper; this callback does
                    // not open Result here.
                    activity.printerHelper.printReceipt();
                }
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                activity.userPreferences.clear();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                // The server's message is shown as-is.
                activity.payButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx reply or an empty body frees payButton for another attempt.
            activity.payButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
