/*
 * Handles the reply to the pay request sent by ElneNixBillConfirmClickListener, and each callback
 * first dismisses the loading dialog and re-enables the yes button. A Success reply stores the
 * invoice id and clears the two inputs. Depending on printerType, it then either prints on the
 * ReceiptPrinter and opens Result, or hands printing to printerService. An Error reply with the
 * secret-key message logs out to Login, and anything else shows the server message.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.printer.ReceiptPrinter;
import app.bill.pay.PayBill;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handle the payment confirmation response for ElneNixBill.
 * On success triggers receipt printing (wireless / bluetooth),
 * or logs out, or shows an error; resets UI state in all branches.
 */
public class ElneNixPaymentCallback implements Callback<PayBill> {

    public final ElneNixBill billActivity;

    public ElneNixPaymentCallback(ElneNixBill billActivity) {
        this.billActivity = billActivity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // A failed call leaves the inputs as they were and re-enables the yes button, so the same
        // quote can be paid again. The toast depends on the throwable type.
        billActivity.paymentHelper.dialog.dismiss();
        billActivity.submitButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        billActivity.paymentHelper.dialog.dismiss();
        billActivity.submitButton.setClickable(true);
        // An HTTP error or an empty body shows a generic retry toast and leaves the activity's
        // fields unchanged.
        if (!response.isSuccessful() || response.body() == null) {
            billActivity.paymentHelper.dialog.dismiss();
            billActivity.submitButton.setClickable(true);
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
            return;
        }
        String responseCode = response.body().getResponse();
        String message = response.body().getMessage();
        if (responseCode.equals("Success")) {
            // operationNumber is the invoice id from the reply. The wireless receipt prints it
            // unless it equals the text null.
            billActivity.operationNumber = response.body().getInvoiceId();
            // Both inputs are cleared only on success, so a new enquiry needs the numbers typed
            // again.
            billActivity.phoneInput.setText("");
            billActivity.governorateInput.setText("");
            Toast.makeText(billActivity, R.string.paiddone, Toast.LENGTH_LONG).show();
            // printerType selects the printing path. "wireless" prints here and then opens Result,
            // "bluetooth" hands off to printerService, and any other value prints nothing and
            // stays.
            if (billActivity.printerType.equals("wireless")) {
                ReceiptPrinter printer = ReceiptPrinter.getInstance();
                try {
                    // Paper status 1 prints. Status 0 shows the printer error and a no-paper
                    // toast, then prints anyway. Status 2 only shows the printer error, and any
                    // other value prints nothing. In every case Result is opened afterwards.
                    int status = printer.getPaperStatus();
                    switch (status) {
                        case 0:
                            billActivity.paymentHelper.showPrinterError(billActivity);
                            Toast.makeText(billActivity,
                                    billActivity.getResources().getString(R.string.nopaper),
                                    Toast.LENGTH_SHORT).show();
                            // fall through to print
                        case 1:
                            // Date and time come from imageUtils at print time, not from the
                            // server reply.
                            String date = billActivity.imageUtils.getDate();
                            String time = billActivity.imageUtils.getTime();
                            printer.printLogo(R.drawable.logo_mobiwire, billActivity);
                            printer.printLine("فاتورة تليفون أرضي", false);
                            // A null customer name is skipped. If imageUtils.isLink accepts the
                            // name it is printed as is; otherwise it goes through reshape and is
                            // printed with the second argument true.
                            if (billActivity.headerText != null) {
                                if (billActivity.imageUtils.isLink(billActivity.headerText)) {
                                    printer.printLine(billActivity.headerText, false);
                                } else {
                                    printer.printLine(
                                            billActivity.imageUtils.reshape(billActivity.headerText),
                                            true);
                                }
                            }
                            // Each detail line is a fixed Arabic label, a colon and a value stored
                            // by ElneNixBillPayCallback, so the receipt shows the same figures as
                            // the confirmation dialog.
                            printer.printText("رقم التليفون" + " : " + billActivity.phoneNumber, 1, true);
                            printer.printText("قيمة الفاتورة" + " : " + billActivity.billAmount, 1, true);
                            printer.printText("تكلفة الخدمة" + " : " + billActivity.serviceCost, 1, true);
                            printer.printText("اجمالي التكلفة" + " : " + billActivity.totalCost, 1, true);
                            if (!billActivity.operationNumber.equals("null")) {
                                printer.printText(" رقم العملية : " + billActivity.operationNumber, 1, true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("الوقت : " + time, 1, true);
                            printer.printText("التاريخ : " + date, 1, true);
                            printer.printText("اسم المركز : " + billActivity.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printLine("خدمة العملاء", false);
                            // The support phone is always reshaped, while the second
                            // customer-service phone follows the same isLink rule as the customer
                            // name.
                            printer.printLine(billActivity.imageUtils.reshape(billActivity.customerService.getSupportPhone()), true);
                            printer.printLine(billActivity.imageUtils.reshape("www.payments.example"), true);
                            if (billActivity.imageUtils.isLink(billActivity.customerService.getPhone())) {
                                printer.printLine(billActivity.customerService.getPhone(), true);
                            } else {
                                printer.printLine(
                                        billActivity.imageUtils.reshape(billActivity.customerService.getPhone()),
                                        true);
                            }
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            break;
                        case 2:
                            billActivity.paymentHelper.showPrinterError(billActivity);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from the paper check or from printing shows the printer error
                    // but does not stop the move to Result below.
                    billActivity.paymentHelper.showPrinterError(billActivity);
                }
                // Result receives totalCost under the total key, just as
                // ElneNixBillSuccessListener sends it.
                Intent intent = new Intent(billActivity, Result.class);
                intent.putExtra("total", billActivity.totalCost);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                billActivity.startActivity(intent);
            } else if (billActivity.printerType.equals("bluetooth")) {
                // For bluetooth this callback neither prints itself nor opens Result;
                // printerService.printReceipt takes over from here.
                billActivity.printerService.printReceipt();
            }
        } else if (responseCode.equals("Error") && message.equals("Invalied SecretKey ")) {
            // This is the same secret-key message as in the enquiry step. The session is ended and
            // Login is opened with CLEAR_TOP and CLEAR_TASK.
            billActivity.session.logout();
            Intent intent = new Intent(billActivity, Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            billActivity.startActivity(intent);
        } else {
            // Other replies show the server message as is and keep the inputs filled, so the user
            // can try paying again.
            Toast.makeText(billActivity, message, Toast.LENGTH_SHORT).show();
            billActivity.paymentHelper.dialog.dismiss();
            billActivity.submitButton.setClickable(true);
        }
    }
}
