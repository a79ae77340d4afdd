/*
 * Retrofit callback for the bill payment sent by PaySubmitListener. Every outcome first dismisses
 * the pay screen's pendingDialog. A "Success" reply stores the invoice id in operationNumber,
 * then, depending on printerType, either prints a receipt directly and opens Result or hands
 * printing to printService. An invalid-key error logs out to Login, and remaining errors re-enable
 * the pay button with a toast. The receipt lines read many fields of the pay screen, so those must
 * be filled before the request is sent.
 */
package app.payment.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.bill.pay.PayBill;

import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply. On success it prints through ReceiptPrinter when printerType is
 * "wireless", or through printService when it is "bluetooth". Any other value prints nothing and
 * stays on this screen with the button disabled.
 */
public class PayResponseCallback implements Callback<PayBill> {

    public final GeneralFacilitiesPay pay;

    public PayResponseCallback(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        pay.pendingDialog.dialog.dismiss();
        // Re-enables the button PaySubmitListener disabled, allowing a retry.
        pay.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();

        } else if (t instanceof ServerError) {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        pay.pendingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            String responseState = response.body().getResponse();
            String responseMsg = response.body().getMessage();
            if (responseState.equals("Success")) {
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // operationNumber is assigned before printing because the receipt reads it from
                // the pay screen.
                pay.operationNumber = response.body().getInvoiceId();
                if (pay.printerType.equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // Worked cases: status 0 shows the error dialog and still prints, 1 prints
                        // silently, 2 shows the dialog only, and any other value does neither, but
                        // all of them then go on to Result.
                        int status = printer.getStatus();
                        // Status 0 and 2 report a printer problem; 0 and 1 still go on to print
                        if (status == 0 || status == 2) {
                            pay.pendingDialog.showPrinterError(pay);
                        }
                        if (status == 0 || status == 1) {
                            String date = pay.clock.getDate();
                            String time = pay.clock.getTime();
                            String billsName = pay.billsName;
                            printer.printImage(R.drawable.logo_mobiwire, pay);
                            printer.printText(billsName, false);
                            // The meter reading line appears only when the field is non-null;
                            // clock.isPrintable decides whether it goes out as is with flag false
                            // or through clock.prepare with flag true.
                            String meterReading = pay.meterReading;
                            if (meterReading != null) {
                                if (pay.clock.isPrintable(meterReading)) {
                                    printer.printText(pay.meterReading, false);
                                } else {
                                    printer.printText(pay.clock.prepare(pay.meterReading), true);
                                }
                            }
                            // Each following line is a fixed label written as Unicode escapes,
                            // followed by a value taken from the pay screen.
                            printer.printHeader("\u0627\u0644\u0631\u0642\u0645 : " + pay.phoneNumber);
                            printer.printLine("\u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + pay.billValue,
                                    1, true);
                            printer.printLine("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + pay.totalCost, 1, true);
                            // The operation-number line is skipped when the invoice id came back
                            // as the literal text "null".
                            if (!pay.operationNumber.equals("null")) {
                                printer.printLine("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + pay.operationNumber, 1, true);
                            }
                            printer.printLine("-------------------------------", 1, true);
                            printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + pay.centerName, 1, true);
                            printer.printLine("-------------------------------", 1, true);
                            printer.printText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            // The footer's phone and web address always go through clock.prepare,
                            // while the email does so only when clock.isPrintable rejects it.
                            printer.printText(pay.clock.prepare(pay.footerProvider.getPhone()), true);
                            printer.printText(pay.clock.prepare("www.billing.example"), true);
                            if (pay.clock.isPrintable(pay.footerProvider.getEmail())) {
                                printer.printText(pay.footerProvider.getEmail(), true);
                            } else {
                                printer.printText(pay.clock.prepare(pay.footerProvider.getEmail()), true);
                            }
                            // Three empty lines end the receipt after the footer.
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception from getStatus or a print call abandons the remaining
                        // lines and shows the printer error; execution still continues to Result.
                        pay.pendingDialog.showPrinterError(pay);
                    }
                    // Reached on every wireless path, whether or not anything printed.
                    Intent resultIntent = new Intent(pay, Result.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pay.startActivity(resultIntent);
                } else if (pay.printerType.equals("bluetooth")) {
                    // The Bluetooth branch neither opens Result nor re-enables the button in this
                    // method.
                    pay.printService.print();
                }

            } else if (responseState.equals("Error") && responseMsg.equals("Invalied SecretKey ")) {
                pay.userPreferences.logout();
                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pay.startActivity(intent);
            } else {
                // Other server statuses re-enable the button and show the server's message text.
                pay.payButton.setClickable(true);
                Toast.makeText(pay, responseMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
