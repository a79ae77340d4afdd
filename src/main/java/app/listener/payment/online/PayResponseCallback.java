/*
 * Receives the asynchronous pay reply for PaymentOnlinePayment and works through that activity's
 * public fields, which also feed the receipt. Both callbacks dismiss the dataManager dialog first.
 * On success, the session's printer type picks the path: "wireless" prints a text receipt through
 * the ReceiptPrinter singleton and then opens Result; "bluetooth" calls imageHelper.print() and
 * opens nothing here; any other value stops after the success toast. Failures and rejected replies
 * make payButton clickable again, while a rejected secret key clears the session and opens Login
 * instead.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply. On success it keeps the receipt numbers (and the card code and serial
 * of a voucher), then prints on the built-in printer and opens Result, or hands off to the
 * Bluetooth printer, whose receipt onPrinterReady draws.
 */
public class PayResponseCallback implements Callback<PayBill> {
    public final PaymentOnlinePayment payment;

    public PayResponseCallback(PaymentOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        payment.dataManager.dialog.dismiss();
        payment.payButton.setClickable(true);
        // Timeouts, ServerError and all other throwables each get their own message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        payment.dataManager.dialog.dismiss();
        // Only a 2xx reply with a body is read; anything else re-enables payButton and shows the
        // retry toast at the bottom.
        if (response.isSuccessful() && response.body() != null) {
            PayBill bill = response.body();
            String s = bill.getResponse();
            String message = bill.getMessage();
            if (s.equals("Success")) {
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Kept on the activity, where the receipt rows below read them.
                payment.operationNumber = bill.getInvoiceId();
                payment.referenceNumber = bill.getTransactionNumber();
                // A charge code marks a voucher. hasSerial is only set to true here, never back to
                // false.
                if (bill.getChargeCode() != null) {
                    payment.hasSerial = true;
                    payment.cardNumber = bill.getChargeCode();
                    payment.serialNumber = bill.getCardSerial();
                }
                // Exact, case-sensitive match on the stored printer type.
                if (payment.session.getPrinterType().equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // Status 2 only calls dataManager.show. Any status other than 0, 1 or 2
                        // skips both showing and printing, and Result still opens.
                        switch (printer.getStatus()) {
                            case 0:
                                payment.dataManager.show(payment);
                                // fall through: status 0 still prints
                            case 1:
                                printer.printLogo(R.drawable.logo_mobiwire, payment);
                                printer.printLine(payment.serviceName, false);
                                // Card code and serial rows appear only when hasSerial is set.
                                if (payment.hasSerial) {
                                    printer.printRow("رقم الكارت : " + payment.cardNumber, 1, true);
                                    printer.printRow("رقم المسلسل : " + payment.serialNumber, 1, true);
                                }
                                printer.printRow("رقم التليفون : " + payment.phoneNumber, 1, true);
                                // The bill's own name/value pairs take priority; the client name
                                // row prints only when there are none and clientName is non-null.
                                if (payment.billItems.size() > 0) {
                                    for (int i = 0; i < payment.billItems.size(); i++) {
                                        printer.printRow(payment.billItems.get(i).getName() + " : " + payment.billItems.get(i).getValue(), 1, true);
                                    }
                                } else if (payment.clientName != null) {
                                    printer.printRow(payment.clientName, 1, true);
                                }
                                printer.printRow("قيمة الشحن : " + payment.shippingValue, 1, true);
                                printer.printRow("اجمالي التكلفة : " + payment.total, 1, true);
                                // The operation and reference rows are skipped when their stored
                                // text equals the word "null", compared as a string.
                                if (!payment.operationNumber.equals("null"))
                                    printer.printRow("رقم العملية : " + payment.operationNumber, 1, true);
                                printer.printLine("عملية ناجحة", true);
                                if (!payment.referenceNumber.equals("null"))
                                    printer.printRow("برقم مرجعي : " + payment.referenceNumber, 1, true);
                                printer.printLine("-------------------------------", true);
                                // Time and date come from the formatter at print time, not from
                                // the reply.
                                printer.printRow("الوقت : " + payment.dateTimeFormatter.getTime(), 1, true);
                                printer.printRow("التاريخ : " + payment.dateTimeFormatter.getDate(), 1, true);
                                printer.printRow("اسم المركز : " + payment.userName, 1, true);
                                printer.printLine("-------------------------------", true);
                                printer.printLine("قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", true);
                                printer.printLine("-------------------------------", true);
                                printer.printLine(payment.dateTimeFormatter.formatLine("By CP API"), true);
                                printer.printLine("خدمة العملاء", false);
                                // The support number and footer text come from the activity's
                                // footer object.
                                printer.printLine(payment.dateTimeFormatter.formatLine(payment.footer.getSupportNumber()), true);
                                printer.printLine(payment.dateTimeFormatter.formatLine("www.billing-service.example"), true);
                                printer.printLine(payment.footer.getFooterText(), true);
                                // Three empty rows close the receipt after the footer.
                                printer.printRow("", 1, true);
                                printer.printRow("", 1, true);
                                printer.printRow("", 1, true);
                                break;
                            case 2:
                                payment.dataManager.show(payment);
                                break;
                        }
                    } catch (Exception e) {
                        payment.dataManager.show(payment);
                    }
                    // Reached after every wireless attempt, whether it printed or not.
                    Intent intent = new Intent(payment, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    payment.startActivity(intent);
                } else if (payment.session.getPrinterType().equals("bluetooth")) {
                    // Nothing else happens on this path; the success toast has shown and the
                    // receipt numbers are already stored on the activity.
                    payment.imageHelper.print();
                }
            } else if (s.equals("Error") && message.equals("Invalied SecretKey ")) {
                payment.session.clearSession();
                Intent intent = new Intent(payment, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                payment.startActivity(intent);
            } else {
                payment.payButton.setClickable(true);
                // Shows the server's own message and lets the user tap pay again.
                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            payment.payButton.setClickable(true);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
