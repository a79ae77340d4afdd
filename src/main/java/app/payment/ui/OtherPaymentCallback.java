/*
 * Retrofit callback for the payment sent by OtherPaymentClickListener. It closes progressDialog,
 * then on success keeps the invoice and transaction numbers on the activity and prints a receipt
 * according to the user's printer type. A session-key error clears the session and opens Login,
 * and any other reply re-enables the pay button and shows the server message. The wireless branch
 * builds the whole receipt line by line on ReceiptPrinter and then opens Result.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Handles payment response for Other service. */
public class OtherPaymentCallback implements Callback<PayBill> {

    public final FinancialTransactionOther activity;

    public OtherPaymentCallback(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        String responseStatus;
        String errorMessage;

        // Closed before any branch, so no outcome leaves it showing.
        activity.progressDialog.dialog.dismiss();
        // A non-2xx reply or a missing body re-enables the button and stops; nothing is stored.
        if (!response.isSuccessful() || response.body() == null) {
            activity.payButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }

        responseStatus = response.body().getResponse();
        errorMessage = response.body().getMessage();
        // Status must be non-null; the match is exact, so "success" in another case goes to the
        // final else.
        if (responseStatus.equals("Success")) {
            // These two ids are later compared with the text "null" when printing; the pay button
            // stays disabled on every success path.
            activity.operationId = response.body().getInvoiceId();
            activity.referenceId = response.body().getTransactionNumber();
            Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
            // The printer type picks the print path. "wireless" prints here and opens Result. "bluetooth"
            // hands off to activity.printer. Any other value prints nothing and stays on this
            // screen.
            if (activity.userInfo.getPrinterType().equals("wireless")) {
                // The printer object from getInstance is used for the status check and for every
                // line below.
                ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
                try {
                    // Status 0 shows the printer message and falls through to print; 1 prints
                    // only; 2 shows the message only; any other value does neither, and Result
                    // opens in all cases.
                    switch (receiptPrinter.getStatus()) {
                        case 0:
                            activity.progressDialog.showPrinterMessage(activity);
                            // status 0 still prints the receipt
                        case 1:
                            // Date and time are read once, before printing, and appear near the
                            // footer.
                            String date = activity.clock.getDate();
                            String time = activity.clock.getTime();
                            receiptPrinter.printImage(R.drawable.logo_mobiwire, activity);
                            receiptPrinter.printLine(activity.serviceTitle, false);
                            receiptPrinter.printText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 :            "
                                    + activity.phoneNumber, 1, true);
                            // Item lines win over the name: with items, each name has its colons
                            // stripped, so name "Fee:" and value "5" print "Fee : 5"; the name
                            // line prints only when the list is empty and customerName is
                            // non-null.
                            if (activity.items.size() > 0) {
                                for (int i = 0; i < activity.items.size(); i++) {
                                    receiptPrinter.printText(activity.items.get(i).getName().replace(":", "") + " : "
                                            + activity.items.get(i).getValue(), 1, true);
                                }
                            } else if (activity.customerName != null) {
                                // Quote, comma, semicolon and colon each become a line break, so
                                // "A,B" prints A and B on separate lines.
                                receiptPrinter.printText("\u0627\u0644\u0627\u0633\u0645 : " + activity.customerName.replace("\"", "\n")
                                        .replace(",", "\n").replace(";", "\n").replace(":", "\n"), 1, true);
                            }
                            // Amount, fee and total are joined to their labels by string
                            // concatenation with no formatting.
                            receiptPrinter.printText("\u0642\u064a\u0645\u0629 \u0627\u0644\u0645\u0628\u0644\u063a : " + activity.amount, 1, true);
                            receiptPrinter.printText("\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + activity.adminFee, 1,
                                    true);
                            receiptPrinter.printText("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 :"
                                    + activity.totalCost, 1, true);
                            // Skipped only for the four-letter text null; a null reference would
                            // throw inside this try and end in the printer message.
                            if (!activity.operationId.equals("null")) {
                                receiptPrinter.printText("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + activity.operationId, 1, true);
                            }
                            receiptPrinter.printLine("\u0639\u0645\u0644\u064a\u0629 \u0646\u0627\u062c\u062d\u0629", true);
                            if (!activity.referenceId.equals("null")) {
                                receiptPrinter.printText("\u0628\u0631\u0642\u0645 \u0645\u0631\u062c\u0639\u064a : " + activity.referenceId, 1, true);
                            }
                            receiptPrinter.printLine("-------------------------------", true);
                            receiptPrinter.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            receiptPrinter.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            receiptPrinter.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + activity.centerName, 1, true);
                            receiptPrinter.printLine("-------------------------------", true);
                            receiptPrinter.printLine("\u0642\u062f \u062a\u0633\u062a\u063a\u0631\u0642 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 \u062d\u062a\u064a 24 \u0633\u0627\u0639\u0629 \u0641\u064a \u062d\u0627\u0644\u0629 \u0628\u0637\u0626 \u0627\u0644\u0634\u0628\u0643\u0627\u062a",
                                    true);
                            receiptPrinter.printLine("-------------------------------", true);
                            receiptPrinter.printLine(activity.clock.format("By CP API"), true);
                            receiptPrinter.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            receiptPrinter.printLine(activity.clock.format(activity.footerInfo.getPrimaryContact()), true);
                            receiptPrinter.printLine(activity.clock.format("www.payments.example"), true);
                            // shouldPrintRaw decides whether the secondary contact is printed as
                            // given or first passed through clock.format like the other footer
                            // lines.
                            if (activity.clock.shouldPrintRaw(activity.footerInfo.getSecondaryContact())) {
                                receiptPrinter.printLine(activity.footerInfo.getSecondaryContact(), true);
                            } else {
                                receiptPrinter.printLine(activity.clock.format(activity.footerInfo.getSecondaryContact()), true);
                            }
                            // Three empty text lines close the receipt.
                            receiptPrinter.printText("", 1, true);
                            receiptPrinter.printText("", 1, true);
                            receiptPrinter.printText("", 1, true);
                            break;
                        case 2:
                            activity.progressDialog.showPrinterMessage(activity);
                            break;
                    }
                } catch (Exception e) {
                    activity.progressDialog.showPrinterMessage(activity);
                }
                Intent intent = new Intent(activity, Result.class);
                // Only service "791" adds the amount as the "total" extra.
                if (activity.serviceId.equals("791"))
                    intent.putExtra("total", activity.amount);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (activity.userInfo.getPrinterType().equals("bluetooth")) {
                // This branch hands printing to activity.printer and opens no screen itself.
                activity.printer.printReceipt();
            }
        } else if (responseStatus.equals("Error") && errorMessage.equals("Invalied SecretKey ")) {
            activity.userInfo.clearSession();
            Intent intent = new Intent(activity, Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            // Server text is shown as is and the button is re-enabled for another try.
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            activity.payButton.setClickable(true);
        }
    }

    /**
     * The dialog is closed and the button re-enabled before a message is picked. Timeouts show
     * notConnect. Instances of ServerError show err_try. Anything else shows try_again.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable throwable) {
        activity.progressDialog.dialog.dismiss();
        activity.payButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof com.android.volley.ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
