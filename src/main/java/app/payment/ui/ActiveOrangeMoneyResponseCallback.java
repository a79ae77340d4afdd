/*
 * Handles the server reply to the Orange Money activation request. A reply with status "Done"
 * stores the invoice and transaction numbers on the screen. Depending on the screen's printer
 * type, it then either prints a receipt on the built-in printer and opens the result screen, or
 * starts the Bluetooth printer service. A rejected secret key clears the session and returns to
 * login. Any other reply, or a network failure, re-enables the activate button and shows a toast
 * so the user can retry.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.network.ApiException;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveOrangeMoneyResponseCallback implements Callback<PayBill> {

    public final ActiveOrangeMoney screen;

    public ActiveOrangeMoneyResponseCallback(ActiveOrangeMoney money) {
        screen = money;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The loading dialog is closed first on every reply, whatever its content.
        screen.alternateDialog.dialog.dismiss();
        // A non-2xx status or an empty body skips to the generic retry toast at the end.
        if (response.isSuccessful() && response.body() != null) {

            String resStatus = response.body().getResponse();
            String resMassage = response.body().getMessage();

            if (resStatus.equals("Done")) {
                Toast.makeText(screen, R.string.paiddone, Toast.LENGTH_LONG).show();

                // These two values feed the checks below: a receipt row is printed only when its
                // number is not the literal text "null".
                screen.operationNumber = response.body().getInvoiceId();
                screen.referenceNumber = response.body().getTransactionNumber();
                // Printer types other than "wireless" and "bluetooth" print nothing, and since
                // navigation happens only in the wireless branch, the user stays on this screen.
                if (screen.printerType.equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();

                    try {
                        // getStatus() picks the path: 2 shows the dialog and prints nothing, 0
                        // shows it and falls through to print, 1 prints directly, and any other
                        // value prints nothing; in every case the result screen opens afterwards.
                        switch (printer.getStatus()) {
                            case 2: {
                                screen.alternateDialog.show(screen);
                            }
                            break;

                            case 0:
                                screen.alternateDialog.show(screen);
                                // status 0 shows the dialog and still prints
                            case 1: {
                                // Phone and national ID are read from the input fields at print
                                // time, not from the value fields saved on submit.
                                String time = screen.dateProvider.getDate();
                                String date = screen.dateProvider.getTime();
                                String operationPhone = screen.phone.getText().toString();
                                String nationalPhone = screen.nationalID.getText().toString();

                                // The receipt is built top-down: logo, title, phone and national
                                // ID, optional operation number, success line, optional reference
                                // number, then time, date and center name between separator lines,
                                // a notice and the support contact lines.
                                printer.printLogo(R.drawable.logo_mobiwire, screen);

                                String title = "تفعيل محفظة اورانج مونى";
                                printer.printLine(title, false);

                                printer.printText("رقم التليفون  : " + operationPhone);

                                printer.printText("الرقم القومى  : " + nationalPhone);

                                if (!screen.operationNumber.equals("null"))
                                    printer.printRow(" رقم العملية : " + screen.operationNumber, 1, true);
                                printer.printLine("عملية ناجحة", true);

                                if (!screen.referenceNumber.equals("null"))
                                    printer.printRow("برقم مرجعي : " + screen.referenceNumber, 1, true);


                                printer.printLine("-------------------------------", true);
                                printer.printRow("الوقت : " + date, 1, true);
                                printer.printRow("التاريخ : " + time, 1, true);
                                printer.printRow("اسم المركز : " + screen.centerName, 1, true);
                                printer.printLine("-------------------------------", true);
                                String text2 = "قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات";
                                printer.printLine(text2, true);
                                printer.printLine("خدمة العملاء", false);
                                printer.printLine(screen.dateProvider.formatLine(screen.footerHelper.getSupportNumber()), true);
                                printer.printLine(screen.dateProvider.formatLine("www.receipts-portal.example"), true);

                                // Three empty rows end the receipt with blank space after the last
                                // text line.
                                printer.printRow("", 1, true);
                                printer.printRow("", 1, true);
                                printer.printRow("", 1, true);

                            }
                        }
                    } catch (Exception e) {
                        // A printer exception shows the dialog again but does not stop the jump to
                        // the result screen below.
                        screen.alternateDialog.show(screen);
                    }
                    // Reached after every status and after a printer exception, so the user always
                    // leaves this screen once a wireless receipt is attempted.
                    Intent intent = new Intent(screen, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    screen.startActivity(intent);
                } else if (screen.printerType.equals("bluetooth")) {
                    // The Bluetooth path opens no screen here; it only starts the printer service.
                    screen.printerService.print();
                }

            } else if (resStatus.equals("Error") && resMassage.equals("Invalied SecretKey ")) {
                // Reached only when the status is "Error" and the message matches exactly,
                // trailing space included; any other error text falls to the toast branch.
                screen.sessionInfo.clearSession();
                // Login opens as the root of a new task, so no screen from the cleared session
                // stays on the back stack.
                Intent intent = new Intent(screen, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                screen.startActivity(intent);
            } else {
                // Re-enabling the button lets the user resubmit after a server-side rejection.
                screen.active.setClickable(true);
                // (int) 0.5 truncates to 0, which is the value of Toast.LENGTH_SHORT.
                Toast.makeText(screen, resMassage, (int) 0.5).show();

            }
        } else {
            screen.active.setClickable(true);
            Toast.makeText(screen, screen.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Retrofit calls this for network errors and for unexpected errors while creating the
        // request or processing the response.
        screen.active.setClickable(true);
        screen.alternateDialog.dialog.dismiss();
        // SocketTimeoutException is tested first, then ApiException; every other throwable gets
        // the generic retry message.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(screen, screen.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ApiException)
            Toast.makeText(screen, screen.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(screen, screen.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }
}
