/*
 * Handles the reply to the pending-proforma payment that PaySubmitListener enqueues, working on
 * the PerformaPay activity's loader, payButton, session, printer and receipt fields. Every path
 * first dismisses the loader. A "Success" body shows the paid toast and then branches on the
 * session's connection type. On "wireless" it prints through the ReceiptPrinter singleton and
 * opens Result, on "bluetooth" it calls print on the activity's printer, and for any other value
 * it does nothing further. An "Error" with the exact secret-key message logs out to Login, while
 * other replies and failures re-enable the pay button and show a toast.
 */
package app.base.core.ui.payment.performa;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the proforma payment reply. On success the "wireless" printer prints the receipt and
 * Result opens; the "bluetooth" printer is handed to the printer helper, whose onPrinterReady
 * prints.
 */
public class PayResponseCallback implements Callback<PayBill> {

    public final PerformaPay pay;

    public PayResponseCallback(PerformaPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        pay.loader.dialog.dismiss();
        pay.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        pay.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String responseState = response.body().getResponse();
            String responseMsg = response.body().getMessage();
            if (responseState.equals("Success")) {
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                String printerType = pay.session.getConnectionType();
                if (printerType.equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // The status drives two independent checks: 0 shows the printer error and
                        // still prints, 1 prints without an error, 2 shows the error without
                        // printing, and any other value does neither.
                        int status = printer.getStatus();
                        if (status == 0 || status == 2) {
                            pay.loader.showPrinterError(pay);
                        }
                        if (status == 0 || status == 1) {
                            printer.printImage(R.drawable.logo_mobiwire, pay);
                            printer.printText("برفورما", false);
                            // The receipt lists the phone number, charge value, total cost and the
                            // reply's invoice id, then time, date and center name between
                            // separator lines, all read from the activity at print time.
                            printer.printLine("رقم التليفون : " + pay.phoneNumber, 1, true);
                            printer.printLine("قيمة الشحن : " + pay.chargeValue, 1, true);
                            printer.printLine("اجمالي التكلفة : " + pay.totalCost, 1, true);
                            printer.printLine("رقم العملية : " + response.body().getInvoiceId(), 1, true);
                            printer.printLine("-------------------------------", 1, true);
                            printer.printLine("الوقت : " + pay.clock.getTime(), 1, true);
                            printer.printLine("التاريخ : " + pay.clock.getDate(), 1, true);
                            printer.printLine("اسم المركز : " + pay.centerName, 1, true);
                            printer.printLine("-------------------------------", 1, true);
                            printer.printText("خدمة العملاء", false);
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                        }
                    } catch (Exception e) {
                        pay.loader.showPrinterError(pay);
                    }
                    Intent resultIntent = new Intent(pay, Result.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pay.startActivity(resultIntent);
                } else if (printerType.equals("bluetooth")) {
                    // This branch does not open Result itself and leaves the pay button disabled.
                    pay.printer.print();
                }
            } else if (responseState.equals("Error") && responseMsg.equals("Invalied SecretKey ")) {
                pay.session.logout();
                Intent intent = new Intent(pay, Login.class);
                // NEW_TASK with CLEAR_TASK makes Login the root of a new task, removing the pay
                // screen and everything behind it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pay.startActivity(intent);
            } else {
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
