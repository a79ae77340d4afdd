/*
 * Receives the result of the payment request sent by PaySubmitClick. A successful payment is
 * printed on the built-in printer when printerType is "wireless", after which Result opens with
 * channelCode under "keyR". When printerType is "bluetooth", the work is handed to printService.
 * Any other printerType value leaves the screen as it is after the success toast. An expired key
 * clears the stored preferences and opens Login, and every other outcome re-enables the pay
 * button.
 */
package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply. On success it keeps the invoice id and prints the receipt, either
 * here on the built-in printer or through printService, chosen by printerType.
 */
public class PayResponseCallback implements Callback<PayBill> {

    /**
     * The fields read here, such as requestHandler, payButton, printerType, printerHelper,
     * receiptFormatter and the amounts, must be set on the pay screen before the request is sent.
     */
    public final BeinSportPay pay;

    public PayResponseCallback(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable throwable) {
        // PaySubmitClick disabled the button, so it is re-enabled here to allow a retry.
        pay.payButton.setClickable(true);
        pay.requestHandler.dialog.dismiss();
        if(throwable instanceof SocketTimeoutException)
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if(throwable instanceof ServerError)
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The dialog is dismissed before any branch runs, so the printer-status handling below
        // works on an already dismissed dialog.
        pay.requestHandler.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String res = response.body().getResponse();
            String msg = response.body().getMessage();
            if (res.equals("Success")) {
                // The invoice id is kept on the activity; a value equal to the literal "null"
                // later suppresses the operation-number line on the receipt.
                pay.pendingText = response.body().getInvoiceId();
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType is matched exactly against "wireless" and "bluetooth"; any other
                // value neither prints nor navigates.
                if(pay.printerType.equals("wireless")) {
                    // A single shared printer instance is used, so its status reflects the device
                    // printer, not this request.
                    ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
                    try {
                        // Status 0 and 2 close the loading dialog; 0 and 1 print the receipt
                        switch (receiptPrinter.getStatus()) {
                            case 0:
                                pay.requestHandler.hide(pay);
                                // fall through
                            case 1:
                                // Date and time are read once, so both printed lines come from the
                                // same moment.
                                String date = pay.printerHelper.getDate();
                                String time = pay.printerHelper.getTime();
                                //Print text receipt
                                receiptPrinter.printLogo(R.drawable.logo_mobiwire, pay);
                                receiptPrinter.printText("فاتورة بن سبورت", false);
                                receiptPrinter.printLine(" الرقم : " + pay.phoneNumber, 1, true);
                                receiptPrinter.printLine(" قيمة الفاتورة : " + pay.billAmount, 1, true);
                                receiptPrinter.printLine(" اجمالي التكلفة : " + pay.totalAmount, 1, true);
                                // The check compares against the text "null", not a null
                                // reference.
                                if(!pay.pendingText.equals("null"))
                                    receiptPrinter.printLine(" رقم العملية : " + pay.pendingText, 1, true);
                                receiptPrinter.printLine("-------------------------------", 1, true);
                                receiptPrinter.printLine("الوقت : " + time, 1, true);
                                receiptPrinter.printLine("التاريخ : " + date, 1, true);
                                receiptPrinter.printLine("اسم المركز : " + pay.centerName, 1, true);
                                receiptPrinter.printLine("-------------------------------", 1, true);
                                receiptPrinter.printText("خدمة العملاء", false);
                                // The support phone is wrapped by wrapLtr so its digits keep
                                // left-to-right order inside the right-to-left receipt.
                                receiptPrinter.printText(pay.printerHelper.wrapLtr(pay.receiptFormatter.getSupportPhone()), true);
                                receiptPrinter.printText(pay.printerHelper.wrapLtr("www.service-portal.example"), true);
                                // The support website is printed as is when isLatin accepts it,
                                // and wrapped with wrapLtr otherwise.
                                if(pay.printerHelper.isLatin(pay.receiptFormatter.getSupportWebsite()))
                                    receiptPrinter.printText(pay.receiptFormatter.getSupportWebsite(), true);
                                else
                                    receiptPrinter.printText(pay.printerHelper.wrapLtr(pay.receiptFormatter.getSupportWebsite()), true);
                                // The three empty lines push the printed text past the tear-off
                                // edge.
                                receiptPrinter.printLine("", 1, true);
                                receiptPrinter.printLine("", 1, true);
                                receiptPrinter.printLine("", 1, true);
                                break;
                            // Any status other than 0, 1 or 2 matches no case, so nothing is
                            // printed and the dialog is not hidden.
                            case 2:
                                pay.requestHandler.hide(pay);
                                break;
                        }
                    } catch (Exception ignored) {
                        // If printing throws, the dialog is still hidden and the code below still
                        // opens Result, so a printer error does not block navigation.
                        pay.requestHandler.hide(pay);
                    }
                    // Result opens after every wireless print attempt, whatever the printer status
                    // was.
                    Intent intent = new Intent(pay, Result.class);
                    // The channel code goes to Result under the key "keyR".
                    intent.putExtra("keyR", pay.channelCode);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pay.startActivity(intent);
                } else if(pay.printerType.equals("bluetooth")) {
                    // The bluetooth path hands off to printService and does not open Result here.
                    pay.printService.print();
                }
            } else if(res.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // This screen clears its session through preferences, unlike the inquiry and
                // signal screens, which use sessionManager.
                pay.preferences.clearSession();
                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pay.startActivity(intent);
            } else {
                // Any other server reply re-enables the button and shows the server's message.
                pay.payButton.setClickable(true);
                Toast.makeText(pay, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
