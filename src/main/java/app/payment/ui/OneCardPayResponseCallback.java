/*
 * Handles the server reply to a One Card top-up payment. A "Success" reply saves the invoice and
 * transaction numbers. Depending on the printer type stored in the session, it then either prints
 * a receipt with amount and cost on the built-in printer and opens the result screen, or starts
 * the Bluetooth printer service. A rejected secret key clears the session and opens login. Other
 * replies and network failures re-enable the pay button and show a toast.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.network.ApiException;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneCardPayResponseCallback implements Callback<PayBill> {

    public final OneCardPay screen;

    public OneCardPayResponseCallback(OneCardPay pay) {
        screen = pay;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {

        // The loading dialog closes before the reply is inspected, on every path.
        screen.loadingHelper.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String resStatus = response.body().getResponse();
            String resMassage = response.body().getMessage();
            // This screen treats "Success" as the paid status, where the Orange Money callback
            // uses "Done".
            if (resStatus.equals("Success")) {
                Toast.makeText(screen, R.string.paiddone, Toast.LENGTH_LONG).show();
                screen.operationNumber = response.body().getInvoiceId();
                screen.referenceNumber = response.body().getTransactionNumber();
                // print the receipt on the built-in printer
                if (screen.sessionInfo.getPrinterType().equals("wireless")) {
                    // The printer type is read from the session on each reply; types other than
                    // "wireless" and "bluetooth" print nothing and leave the user on this screen.
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();

                    try {
                        // Status 2 shows the dialog without printing, 0 shows it and prints, 1
                        // prints directly, and other values print nothing; the result screen opens
                        // after all of them.
                        switch (printer.getStatus()) {
                            case 2: {
                                screen.loadingHelper.show(screen);
                            }
                            break;

                            case 0:
                                screen.loadingHelper.show(screen);
                                // status 0 shows the dialog and still prints
                            case 1: {
                                String time = screen.dateTimeHelper.getDate();
                                String date = screen.dateTimeHelper.getTime();

                                printer.printLogo(R.drawable.logo_mobiwire, screen);
                                String title = "شحن وان كارد";
                                printer.printLine(title, false);
                                // The number, bill amount and total cost come from fields the
                                // screen already holds and are printed as they are.
                                printer.printText("الرقم  : " + screen.phoneNumber);
                                printer.printRow(" قيمة الفاتورة : " + screen.billAmount, 1, true);
                                printer.printRow(" اجمالي التكلفة : " + screen.invoiceTotal, 1, true);
                                // The literal text "null" marks a missing number, so that row is
                                // left off the receipt.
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
                                printer.printLine("-------------------------------", true);

                                // The attribution line, support number and web line pass through
                                // formatLine before printing.
                                printer.printLine(screen.dateTimeHelper.formatLine("By CP API"), true);

                                printer.printLine("خدمة العملاء", false);
                                printer.printLine(screen.dateTimeHelper.formatLine(screen.printerHelper.getSupportNumber()), true);
                                printer.printLine(screen.dateTimeHelper.formatLine("www.receipts-portal.example"), true);

                                // If isNumber accepts the phone number it prints as is; otherwise
                                // formatLine formats it first.
                                if (screen.dateTimeHelper.isNumber(screen.printerHelper.getPhoneNumber()))
                                    printer.printLine(screen.printerHelper.getPhoneNumber(), true);
                                else
                                    printer.printLine(screen.dateTimeHelper.formatLine(screen.printerHelper.getPhoneNumber())
                                            , true);

                                // Three empty rows close the receipt with blank space after the
                                // text.
                                printer.printRow("", 1, true);
                                printer.printRow("", 1, true);
                                printer.printRow("", 1, true);
                            }
                        }
                    } catch (Exception e) {
                        // A printer exception shows the dialog, but the result screen still opens
                        // below.
                        screen.loadingHelper.show(screen);
                    }
                    // Runs after every status and after an exception, so this screen is always
                    // left once a wireless receipt is attempted.
                    Intent intent = new Intent(screen, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    screen.startActivity(intent);
                } else if (screen.sessionInfo.getPrinterType().equals("bluetooth")) {
                    // The Bluetooth branch only starts the printer service and opens no screen
                    // here.
                    screen.printerService.print();
                }

            } else if (resStatus.equals("Error") && resMassage.equals("Invalied SecretKey ")) {
                // Matches only status "Error" with the exact message "Invalied SecretKey ",
                // trailing space included; other errors reach the toast branch.
                screen.sessionInfo.clearSession();
                Intent intent = new Intent(screen, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                screen.startActivity(intent);
            } else {
                // The pay button is re-enabled so the user can try again after a rejected payment.
                screen.payButton.setClickable(true);
                // (int) 0.5 truncates to 0, the value of Toast.LENGTH_SHORT.
                Toast.makeText(screen, resMassage, (int) 0.5).show();

            }
        } else {
            // An HTTP error status or a missing body gets the generic retry message.
            screen.payButton.setClickable(true);
            Toast.makeText(screen, screen.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {

        screen.loadingHelper.dialog.dismiss();

        screen.payButton.setClickable(true);
        // Timeouts are matched first, then ApiException; any other throwable falls to the generic
        // retry toast.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(screen, screen.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ApiException)
            Toast.makeText(screen, screen.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(screen, screen.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }
}
