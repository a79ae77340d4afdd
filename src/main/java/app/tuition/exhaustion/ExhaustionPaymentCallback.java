/*
 * Completes a bill payment from the payment screen and, on success, prints a receipt. The loading
 * dialog is dismissed and the pay button re-enabled before any branch. A "Success" body stores the
 * invoice id as the operation number, and accountId then picks the printer path. With "wireless",
 * the shared ReceiptPrinter prints according to its status and Result opens; with "bluetooth", the
 * screen's image processor is called. The secret-key error logs out and opens Login, and other
 * errors and failures end in a toast.
 */
package app.tuition.exhaustion;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExhaustionPaymentCallback implements Callback<PayBill> {

    public final ExhaustionAbsencePayment payment;

    public ExhaustionPaymentCallback(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Done before branching, so every path, including the print cases below, starts with the
        // dialog gone and the button usable.
        payment.loadingDialog.dialog.dismiss();
        payment.payButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            String respons = response.body().getResponse();
            String message = response.body().getMessage();
            if (respons.equals("Success")) {
                // Stored before printing because the receipt includes it unless it equals the text
                // "null".
                payment.operationNumber = response.body().getInvoiceId();
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                // An accountId other than "wireless" or "bluetooth" leaves the user on the payment
                // screen after the success toast.
                if (payment.accountId.equals("wireless")) {
                    ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
                    try {
                        // status 0 closes the dialog, warns about paper and prints, 1 prints, 2 only closes the dialog
                        switch (receiptPrinter.getStatus()) {
                            // A status other than 0, 1 or 2 matches no case, so nothing prints and
                            // the flow goes straight on to open Result.
                            case 0:
                                payment.loadingDialog.close(payment);
                                Toast.makeText(payment, payment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            case 1:
                                String date = payment.dateTime.getDate();
                                String time = payment.dateTime.getTime();
                                // The service name, not an invoice id, is printed as the receipt's
                                // heading line.
                                String invoiceID = payment.serviceName;

                                // set logo
                                receiptPrinter.printLogo(R.drawable.logo_mobiwire, payment);
                                // service name
                                receiptPrinter.printText(invoiceID, false);

                                // The patient line is skipped for an empty name. Arabic text is
                                // printed as is; other text is first passed through formatForPrint
                                // and printed with true.
                                if (!payment.patientName.equals("")) {
                                    if (payment.dateTime.isArabic(payment.patientName)) {
                                        receiptPrinter.printText(payment.patientName, false);
                                    } else {
                                        receiptPrinter.printText(payment.dateTime.formatForPrint(payment.patientName), true);
                                    }
                                }

                                // get national id
                                receiptPrinter.printLine("الرقم : " + payment.nationalId, 1, true);
                                // get amount
                                receiptPrinter.printLine("المبلغ : " + payment.invoiceAmount, 1, true);
                                // cost
                                receiptPrinter.printLine("تكلفة الخدمة : " + payment.serviceCost, 1, true);
                                // total amount
                                receiptPrinter.printLine("اجمالي التكلفة : " + payment.totalAmount, 1, true);

                                // A value equal to the four-character text "null" is left off the
                                // receipt.
                                if (!(payment.operationNumber.equals("null"))) {
                                    receiptPrinter.printLine(" رقم العملية : " + payment.operationNumber, 1, true);
                                }

                                receiptPrinter.printLine("-------------------------------", 1, true);
                                // get time
                                receiptPrinter.printLine("الوقت : " + time, 1, true);
                                // get date
                                receiptPrinter.printLine("التاريخ : " + date, 1, true);

                                receiptPrinter.printLine("اسم المركز : " + payment.centerName, 1, true);

                                receiptPrinter.printLine("-------------------------------", 1, true);
                                receiptPrinter.printText("خدمة العملاء", false);
                                receiptPrinter.printText(payment.dateTime.formatForPrint(payment.footerHelper.getPhoneNumber()), true);
                                receiptPrinter.printText(payment.dateTime.formatForPrint("www.receipt-service.example"), true);
                                // Same rule as the patient name: an Arabic address is printed
                                // unchanged, any other address goes through formatForPrint first.
                                if (payment.dateTime.isArabic(payment.footerHelper.getAddress())) {
                                    receiptPrinter.printText(payment.footerHelper.getAddress(), true);
                                } else {
                                    receiptPrinter.printText(payment.dateTime.formatForPrint(payment.footerHelper.getAddress()), true);
                                }
                                // Finished print
                                receiptPrinter.printLine("", 1, true);
                                receiptPrinter.printLine("", 1, true);
                                receiptPrinter.printLine("", 1, true);
                                // Without this break, case 1 would run on into case 2 and close
                                // the dialog after printing.
                                break;
                            case 2:
                                payment.loadingDialog.close(payment);
                                break;
                        }
                    } catch (Exception e) {
                        // An exception while printing closes the dialog and shows the printer
                        // error. Result still opens below.
                        payment.loadingDialog.close(payment);
                        payment.loadingDialog.showPrinterError(payment);
                    }
                    // Reached after any status or a caught print exception, so Result opens
                    // whether or not the receipt printed.
                    Intent intent = new Intent(payment, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    payment.startActivity(intent);
                } else if (payment.accountId.equals("bluetooth")) {
                    // This branch only calls printReceipt; it opens no Result screen here.
                    payment.imageProcessor.printReceipt();
                }
            } else if (respons.equals("Error") && message.equals("Invalied SecretKey ")) {
                // The session is logged out before Login is started with the clear-top and
                // clear-task flags.
                payment.session.logout();
                Intent j;
                j = new Intent(payment, Login.class);
                j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                payment.startActivity(j);
            } else {
                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
                payment.loadingDialog.dialog.dismiss();
                payment.payButton.setClickable(true);
            }
        } else {
            // Reached on a non-2xx status or a missing body.
            payment.loadingDialog.dialog.dismiss();
            payment.payButton.setClickable(true);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // A failure frees the button so the user can pay again. The throwable type picks the
        // message: a timeout shows notConnect, a Volley ServerError shows err_try and anything
        // else shows try_again.
        payment.loadingDialog.dialog.dismiss();
        payment.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
