/*
 * Handles the reply to the payment request sent by PaySubmitClick. On success, the activity's
 * printerType decides how the receipt is produced. For "wireless", a text receipt is printed line
 * by line through the shared ReceiptPrinter, and then the result screen opens. For "bluetooth",
 * the work is handed to the image processor to capture the receipt. Failures dismiss the dialog,
 * re-enable the pay button and show a toast. A rejected secret key clears the session and opens
 * login.
 */
package app.cylarel.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayCallback implements Callback<PayBill> {
    public final CylaRelPay pay;

    public PayCallback(CylaRelPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable throwable) {
        // The dialog is dismissed and the button re-enabled before the error type is examined, so
        // the screen is usable again in every failure case.
        pay.progressDialog.dialog.dismiss();
        pay.payButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        pay.progressDialog.dialog.dismiss();
        // A non-2xx status or an empty body is reported generically, and the user can tap pay
        // again.
        if (!response.isSuccessful() || response.body() == null) {
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        String status = response.body().getResponse();
        String error = response.body().getMessage();
        // Any printerType other than "wireless" or "bluetooth" only shows the paid toast and stays
        // on this screen.
        if (status.equals("Success")) {
            Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
            if (pay.printerType.equals("wireless")) {
                // This local shadows the field of the same name; both refer to the same activity.
                CylaRelPay pay = this.pay;
                // Dereferences the activity so that a null reference fails here; the result is
                // unused.
                pay.getClass();
                ReceiptPrinter printer = ReceiptPrinter.getInstance();
                try {
                    // Any status other than 0, 1 or 2 neither reports an error nor prints, and the
                    // flow still moves on to the result screen.
                    int printerStatus = printer.getStatus();
                    // Status 0 and 2 show the printer error; only 0 and 1 go on to print.
                    if (printerStatus == 0 || printerStatus == 2) {
                        pay.progressDialog.showPrinterError(pay);
                    }
                    if (printerStatus == 0 || printerStatus == 1) {
                        String date = pay.dateTimeHelper.getDate();
                        String time = pay.dateTimeHelper.getTime();
                        String serviceName = pay.serviceName;
                        // The logo, service name and customer details print first, followed by the
                        // two amounts, then a block of time, date and center name between
                        // separator lines.
                        printer.printImage(R.drawable.logo_mobiwire, pay);
                        printer.printCentered(serviceName, false);
                        printer.printLine("رقم التليفون  : " + pay.phoneTxt);
                        // The user name line is left out when the name is blank after trimming.
                        if (!pay.userNameTxt.trim().isEmpty()) {
                            printer.printLine("اسم المستخدم  : " + pay.userNameTxt);
                        }
                        printer.printLine("عنوان البريد الالكتروني  : " + pay.emailTxt);
                        printer.printText(" قيمة الفاتورة : " + pay.amount, 1, true);
                        printer.printText(" اجمالي التكلفة : " + pay.total, 1, true);
                        printer.printText("-------------------------------", 1, true);
                        printer.printText("الوقت : " + time, 1, true);
                        printer.printText("التاريخ : " + date, 1, true);
                        printer.printText("اسم المركز : " + pay.centerName, 1, true);
                        printer.printText("-------------------------------", 1, true);
                        printer.printCentered("خدمة العملاء", false);
                        printer.printCentered(pay.dateTimeHelper.formatText(pay.printHelper.getPrimaryContact()), true);
                        printer.printCentered(pay.dateTimeHelper.formatText("www.billing-portal.example"), true);
                        // The secondary contact is printed as is when isFormatted reports it
                        // already formatted, otherwise after formatText, so it is never formatted
                        // twice.
                        if (pay.dateTimeHelper.isFormatted(pay.printHelper.getSecondaryContact())) {
                            printer.printCentered(pay.printHelper.getSecondaryContact(), true);
                        } else {
                            printer.printCentered(pay.dateTimeHelper.formatText(pay.printHelper.getSecondaryContact()), true);
                        }
                        // Three empty lines advance the paper after the last printed line.
                        printer.printText("", 1, true);
                        printer.printText("", 1, true);
                        printer.printText("", 1, true);
                    }
                } catch (Exception e) {
                    // Any exception from the printer shows the printer error but does not stop
                    // navigation to the result screen below.
                    pay.progressDialog.showPrinterError(pay);
                }
                Intent i = new Intent(pay, Result.class);
                // These flags omit NEW_TASK, so CLEAR_TASK has no effect and only CLEAR_TOP
                // applies.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pay.startActivity(i);
            } else if (pay.printerType.equals("bluetooth")) {
                // No navigation happens on this branch.
                pay.imageProcessor.captureReceipt();
            }
        } else if (status.equals("Error") && error.equals("Invalied SecretKey ")) {
            // Triggered only by the exact error text, trailing space included.
            pay.userPrefs.clearSession();
            Intent loginIntent = new Intent(pay, Login.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            pay.startActivity(loginIntent);
        } else {
            // Re-enabling lets the user retry after a server-side rejection.
            pay.payButton.setClickable(true);
            Toast.makeText(pay, error, Toast.LENGTH_SHORT).show();
        }
    }
}
