/*
 * Handles the reply to the payment request sent by PayClickListener. It always dismisses the
 * loading dialog and re-enables the pay button first. On "Success" it stores the invoice id and
 * transaction number on BusinessMenPay, shows a toast and branches on printerType. The wireless
 * path prints a text receipt line by line through the ReceiptPrinter singleton, using fields of
 * the pay screen, and then opens Result. The bluetooth path hands off to imageHelper. Secret-key
 * errors clear the session and open Login in a fresh task. Other server errors show the server
 * message, and transport failures map to one of three resource messages.
 */
package app.payment.businessmen;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayCallback implements Callback<PayBill>{

    /**
     * Pay screen whose fields feed the receipt and whose dialog and button are reset here.
     */
    public final BusinessMenPay pay;


    public PayCallback(BusinessMenPay pay) {
        this.pay = pay;

    }


    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {

        // dialogHelper is the LoadingDialog that PayClickListener creates just before sending, so
        // it is set whenever this callback runs.
        pay.dialogHelper.dialog.dismiss();
        pay.payButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {

            String res = response.body().getResponse();
            String msg = response.body().getMessage();


            if (res.equals("Success")) {
                // Both ids are saved on pay before printing because the receipt below reads them
                // back from there.
                pay.operationNumber = response.body().getInvoiceId();
                pay.referenceNumber = response.body().getTransactionNumber();

                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();

                // printerType picks the path. "wireless" prints here and then opens Result,
                // "bluetooth" hands off to imageHelper, and any other value only shows the toast.
                if (pay.printerType.equals("wireless")) {
                    /**
                     * wireless printer
                     * bill item has array list of details
                     */

                    ReceiptPrinter printer = ReceiptPrinter.getInstance();

                    try {
                        // Status 0 shows the no-paper toast and still prints. Status 1 prints.
                        // Status 2 shows the printer error dialog and prints nothing. Any other
                        // value skips printing silently. In every case Result opens afterwards.
                        switch (printer.getStatus()) {
                            case 0:
                                Toast.makeText(pay, pay.getResources().getString(R.string.nopaper),
                                        Toast.LENGTH_SHORT).show();
                                // falls through: the receipt is printed anyway
                            case 1:

                                // Date and time are read before anything is printed, so an
                                // exception from these helpers reaches the catch with no paper
                                // used.
                                String date = pay.arabicTextHelper.getDate();

                                String time = pay.arabicTextHelper.getTime();


                                printer.printImage(R.drawable.logo_mobiwire, pay);
                                printer.printLine(pay.serviceName, false);
                                printer.printText(" كود العميل : " + pay.clientCode, 1, true);


                                // billItems wins when it is non-null: each item prints as "name :
                                // value", and billDescription is ignored. An empty list prints no
                                // item lines and no description.
                                if (pay.billItems != null) {
                                    for (int i = 0; i < pay.billItems.size(); i++) {
                                        String key = pay.billItems.get(i).getName();

                                        // Latin keys print unchanged with false. Other keys are
                                        // reshaped first and printed with true. For example, a key
                                        // "Amount" with value 50 prints "Amount : 50" with false.
                                        if (pay.arabicTextHelper.isLatin(key)) {
                                            printer.printLine(key + " : " + pay.billItems.get(i).getValue(), false);

                                        } else {
                                            String dummy = pay.arabicTextHelper.reshape(key);

                                            printer.printLine(dummy + " : "
                                                    + pay.billItems.get(i).getValue(), true);
                                        }
                                    }
                                } else {
                                    // billDescription must be non-null on this path; an empty
                                    // description adds no line.
                                    if (!pay.billDescription.equals("")) {

                                        if (pay.arabicTextHelper.isLatin(pay.billDescription)) {
                                            printer.printLine(pay.billDescription, false);

                                        } else {
                                            String dummy = pay.arabicTextHelper.reshape(pay.billDescription);
                                            printer.printLine(dummy, true);
                                        }
                                    }
                                }
                                printer.printText(" قيمة الفاتورة : " + pay.shippingValue, 1, true);
                                printer.printText(" اجمالي التكلفة : " + pay.totalCost, 1, true);

                                // The ids are compared with the literal text "null", so an id
                                // equal to that string is left off the receipt. An actual null
                                // reference throws, which lands in the catch below.
                                if (!pay.operationNumber.equals("null"))
                                    printer.printText(" رقم العملية : " + pay.operationNumber, 1, true);
                                printer.printLine("عملية ناجحة", true);
                                if (!pay.referenceNumber.equals("null"))
                                    printer.printText("برقم مرجعي : " + pay.referenceNumber, 1, true);
                                printer.printLine("-------------------------------", true);
                                printer.printText("الوقت : " + time, 1, true);
                                printer.printText("التاريخ : " + date, 1, true);
                                printer.printText("اسم المركز : " + pay.centerName, 1, true);
                                printer.printLine("-------------------------------", true);
                                printer.printLine("قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", true);
                                printer.printLine("خدمة العملاء", false);
                                // Phone and email come from deviceInfo, which must be set by now
                                // or this throws and the printer error is shown.
                                printer.printLine(pay.arabicTextHelper.reshape(pay.deviceInfo.getPhone()), true);
                                printer.printLine(pay.arabicTextHelper.reshape("www.billing-service.example"), true);

                                if (pay.arabicTextHelper.isLatin(pay.deviceInfo.getEmail())) {
                                    printer.printLine(pay.deviceInfo.getEmail(), true);

                                } else {
                                    String s = pay.arabicTextHelper.reshape(pay.deviceInfo.getEmail());
                                    printer.printLine(s, true);

                                }
                                // Three empty printText calls end the receipt after the contact
                                // lines.
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);


                                break;
                            case 2:
                                pay.dialogHelper.showPrinterError(pay);
                                break;
                        }
                    } catch (Exception e) {
                        // Any exception, even one partway through the receipt, shows the printer
                        // error dialog. Lines already sent stay printed, and the flow still goes
                        // on to Result.
                        pay.dialogHelper.showPrinterError(pay);
                    }

                    // Result starts in a new, cleared task, so going back from it does not return
                    // to the pay screen.
                    Intent result = new Intent(pay, Result.class);
                    result.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    );
                    pay.startActivity(result);

                } else if (pay.printerType.equals("bluetooth")) {
                    // On this path nothing else is started here; printing and any later navigation
                    // are left to imageHelper.
                    pay.imageHelper.printReceipt();
                }

            } else if (res.equals("Error") && msg.equals("Invalied SecretKey ")) {

                //kick out for auth.
                pay.sessionHelper.clearSession();

                // Unlike InquiryCallback, Login here is opened in a new cleared task, so the pay
                // screens are removed behind it.
                Intent login = new Intent(pay, Login.class);
                login.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                );
                pay.startActivity(login);

            } else {
                // The server's message is shown as it is, so its wording and language come from
                // the backend.
                Toast.makeText(pay, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body gives only this generic retry message.
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Mirrors onResponse: the dialog and button are reset before the failure is reported.
        pay.dialogHelper.dialog.dismiss();
        pay.payButton.setClickable(true);

        // Only the exception type picks the message: a socket timeout, a ServerError, or anything
        // else.
        if (t instanceof SocketTimeoutException) {
            // The connection timed out
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();

        } else if (t instanceof ServerError) {
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();

        } else {

            //any other failure
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }


}
