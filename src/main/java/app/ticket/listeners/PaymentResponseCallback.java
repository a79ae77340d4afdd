/*
 * Handles the reply to the pay request sent by PaymentSubmitListener. On success it saves the
 * invoice id on the payment screen. Then it either prints the receipt row by row on the wireless
 * ReceiptPrinter and opens Result, or hands printing to the bitmap processor for Bluetooth. A
 * secret-key error clears the session and goes to Login, and every other failure makes the pay
 * button clickable again and shows a toast.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply. The dialog is dismissed first on every path. On success the receipt
 * is printed or handed off according to printerType.
 */
public class PaymentResponseCallback implements Callback<PayBill> {

    public final TicketsPayment payment;

    public PaymentResponseCallback(TicketsPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        payment.dialogHelper.dialog.dismiss();
        payment.payButton.setClickable(true);
        // Failures get one of three toasts: socket timeout, Volley ServerError, or anything else.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment, payment.getResources()
                    .getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payment, payment.getResources()
                    .getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payment, payment.getResources()
                    .getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        payment.dialogHelper.dialog.dismiss();
        // A non-success HTTP status or a missing body skips all parsing and goes straight to the
        // retry toast.
        if (response.isSuccessful() && response.body() != null) {
            String s = response.body().getResponse();
            String message = response.body().getMessage();
            if (s.equals("Success")) {
                // operationNumber is stored before printing because the receipt rows read it back
                // from the payment screen.
                payment.operationNumber = response.body().getInvoiceId();
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                if (payment.printerType.equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // Any exception from here through the last printed row is caught below; it
                        // calls dialogHelper.show and still continues to Result.
                        final int printerStatus = printer.getPrinterStatus();
                        switch (printerStatus) {
                            case 0:
                                // out of paper: warn, then still try to print
                                Toast.makeText(payment, payment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            case 1:
                                // Date and time are read once so both rows show the same moment.
                                final String date = payment.textFormatter.getDate();
                                final String time = payment.textFormatter.getTime();
                                printer.printLogo(R.drawable.logo_mobiwire,payment);
                                printer.printLine(payment.serviceName,false);
                                // Latin text prints as is with false; other text goes through
                                // textFormatter.reshape and prints with true, the same pairing the
                                // footer uses below.
                                if(payment.textFormatter.isLatin(payment.customerName)){
                                    printer.printLine(payment.customerName,false);
                                } else {
                                    printer.printLine(payment.textFormatter.reshape(payment.customerName),true);
                                }
                                printer.printRow(" رقم التليفون : "+payment.number,1,true);
                                printer.printRow(" قيمة الفاتورة : "+payment.amount,1,true);
                                printer.printRow(" اجمالي التكلفة : "+payment.total,1,true);
                                // The operation-number row is left out when the invoice id is the
                                // literal text "null".
                                if (!payment.operationNumber.equals("null")){
                                    printer.printRow(" رقم العملية : "+payment.operationNumber,1,true);
                                }

                                // Dashed rows frame the block with time, date and center name.
                                printer.printRow("-------------------------------",1,true);
                                printer.printRow("الوقت : "+time,1,true);
                                printer.printRow("التاريخ : "+date,1,true);
                                printer.printRow("اسم المركز : "+payment.userNameKey,1,true);
                                printer.printRow("-------------------------------",1,true);
                                printer.printLine("خدمة العملاء",false);
                                printer.printLine(payment.textFormatter.reshape(payment.footerProvider.getHelpText()),true);
                                printer.printLine(payment.textFormatter.reshape("www.billing-service.example"),true);
                                if(payment.textFormatter.isLatin(payment.footerProvider.getFooterText())){
                                    printer.printLine(payment.footerProvider.getFooterText(),true);
                                } else {
                                    printer.printLine(payment.textFormatter.reshape(payment.footerProvider.getFooterText()),true);
                                }
                                // Three blank rows end the receipt after the footer.
                                printer.printRow("",1,true);
                                printer.printRow("",1,true);
                                printer.printRow("",1,true);
                                break;
                            // Status 2 prints nothing and calls dialogHelper.show; any status
                            // other than 0, 1 or 2 matches no case, prints nothing and goes
                            // straight on to Result.
                            case 2:
                                payment.dialogHelper.show(payment);
                        }
                    }catch (Exception e){
                        payment.dialogHelper.show(payment);
                    }
                    // Result opens on every wireless outcome, whether printing succeeded, was
                    // skipped or threw.
                    Intent intent = new Intent(payment, Result.class);
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    payment.startActivity(intent);
                } else if (payment.printerType.equals("bluetooth")) {
                    // On the Bluetooth path this callback opens no screen, and a printerType other
                    // than these two values does nothing further here.
                    payment.bitmapProcessor.startBluetoothPrint();
                }
            } else if (s.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Only this exact message, trailing space included, counts as an invalid key, and
                // the session is cleared before Login starts.
                payment.sessionManager.clearSession();
                Intent in = new Intent(payment, Login.class);
                in.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                payment.startActivity(in);

            } else {
                // Other server replies show the server's message and make the pay button clickable
                // again for a retry.
                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
                payment.payButton.setClickable(true);
            }

        } else {
            // A non-success status or an empty body also makes the button clickable again, so the
            // user can resubmit.
            payment.payButton.setClickable(true);
            Toast.makeText(payment, payment.getResources()
                    .getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
