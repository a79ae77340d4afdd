/*
 * Completes a tuition expenses payment for PayExpenses2 and prints its receipt. The progress
 * dialog is dismissed first. A "Success" body shows a toast and stores the invoice id as the
 * operation number, and userToken then chooses the printer path. With "wireless", ReceiptPrinter
 * prints according to its status and Result opens; with "bluetooth", the screen's image processor
 * is called. The secret-key error logs out to Login, and other errors and failures re-enable the
 * pay button and show a toast.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpensesCallback implements Callback<PayBill> {

    public final PayExpenses2 expenses;

    public PayExpensesCallback(PayExpenses2 expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissed on every reply. The pay button is re-enabled only in the error branches below,
        // because the success and logout branches leave the screen.
        expenses.progressDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response1 = response.body().getResponse();
            String message = response.body().getMessage();
            if (response1.equals("Success")) {
                Toast.makeText(expenses, R.string.paiddone, Toast.LENGTH_LONG).show();
                expenses.operationNumber = response.body().getInvoiceId();
                // The printer path is keyed on userToken. A value other than "wireless" or
                // "bluetooth" shows only the success toast.
                if (expenses.userToken.equals("wireless")) {
                    ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
                    try {
                        // status 0 closes the dialog and prints, 1 prints, 2 only closes the dialog
                        switch (receiptPrinter.getStatus()) {
                            // A status outside 0, 1 and 2 matches no case, so nothing prints and
                            // Result still opens.
                            case 0:
                                // There is no break, so after the dialog closes, case 1 runs and
                                // prints. No paper warning is shown here, unlike the exhaustion
                                // callback.
                                expenses.progressDialog.close(expenses);
                            case 1:
                                String date = expenses.dateTime.getDate();
                                String time = expenses.dateTime.getTime();
                                String invoiceID = expenses.serviceName;

                                // set logo
                                receiptPrinter.printLogo(R.drawable.logo_mobiwire, expenses);
                                // service name
                                receiptPrinter.printText(invoiceID, false);
                                // get national id
                                receiptPrinter.printTitle("الرقم  : " + expenses.nationalId);
                                // The id line above uses printTitle; every line from here on uses
                                // printLine with 1 and true.
                                receiptPrinter.printLine(" قيمة الفاتورة : " + expenses.invoiceAmount, 1, true);
                                receiptPrinter.printLine(" اجمالي التكلفة : " + expenses.totalCost, 1, true);
                                // A value equal to the text "null" is left off the receipt.
                                if (!(expenses.operationNumber.equals("null"))) {
                                    receiptPrinter.printLine(" رقم العملية : " + expenses.operationNumber, 1, true);
                                }
                                // Prints one line per bill item as "key : value", in list order,
                                // and none for an empty list. For example, an item with key "Fees"
                                // and value 500 prints "Fees : 500".
                                for (int i = 0; i < expenses.billItems.size(); i++) {
                                    receiptPrinter.printLine(expenses.billItems.get(i).getKey() + " : " + expenses.billItems.get(i).getValue(),
                                            1, true);
                                }
                                receiptPrinter.printLine("-------------------------------", 1, true);
                                receiptPrinter.printLine("الوقت : " + time, 1, true);
                                receiptPrinter.printLine("التاريخ : " + date, 1, true);
                                receiptPrinter.printLine("اسم المركز : " + expenses.centerName, 1, true);
                                receiptPrinter.printLine("-------------------------------", 1, true);
                                receiptPrinter.printText("خدمة العملاء", false);
                                receiptPrinter.printText(expenses.dateTime.formatForPrint(expenses.footerHelper.getPhoneNumber()), true);
                                receiptPrinter.printText(expenses.dateTime.formatForPrint("www.receipt-service.example"), true);
                                // An Arabic address is printed unchanged; any other address goes
                                // through formatForPrint first.
                                if (expenses.dateTime.isArabic(expenses.footerHelper.getAddress())) {
                                    receiptPrinter.printText(expenses.footerHelper.getAddress(), true);
                                } else {
                                    receiptPrinter.printText(expenses.dateTime.formatForPrint(expenses.footerHelper.getAddress()), true);
                                }
                                // Finished print
                                receiptPrinter.printLine("", 1, true);
                                receiptPrinter.printLine("", 1, true);
                                receiptPrinter.printLine("", 1, true);
                                // Without this break, case 1 would run on into case 2 and close
                                // the dialog after printing.
                                break;
                            case 2:
                                expenses.progressDialog.close(expenses);
                                break;
                        }
                    } catch (Exception e) {
                        // Any exception while printing closes the dialog and shows the printer
                        // error. The flow still continues below and opens Result.
                        expenses.progressDialog.close(expenses);
                        expenses.progressDialog.showPrinterError(expenses);
                    }
                    // Reached after any status or a caught print exception, so Result opens either
                    // way.
                    Intent intent = new Intent(expenses, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    expenses.startActivity(intent);
                } else if (expenses.userToken.equals("bluetooth")) {
                    // This branch only calls printReceipt and opens nothing here.
                    expenses.imageProcessor.printReceipt();
                }
            } else if (response1.equals("Error") && message.equals("Invalied SecretKey ")) {
                expenses.session.logout();
                Intent intent = new Intent(expenses, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                expenses.startActivity(intent);
            } else {
                // Re-enabled so the user can retry after reading the server's message.
                expenses.payButton.setClickable(true);
                Toast.makeText(expenses, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on a non-2xx status or a missing body.
            expenses.payButton.setClickable(true);
            Toast.makeText(expenses, expenses.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // A failure dismisses the dialog and frees the button. A timeout shows notConnect, a
        // Volley ServerError shows err_try and anything else shows try_again.
        expenses.progressDialog.dialog.dismiss();
        expenses.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
