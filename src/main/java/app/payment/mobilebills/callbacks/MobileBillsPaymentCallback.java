/*
 * Retrofit callback for the bill payment sent by MobileBillsPayClickListener, and each outcome
 * begins by dismissing the errorHelper dialog. On Success it stores the invoice id and, depending
 * on userToken, either prints on the built-in ReceiptPrinter and opens Result or hands printing to
 * receiptBuilder. A secret-key error logs out to Login. Any other reply or failure shows a toast
 * and makes the pay button (cancelButton) clickable again so the user can retry.
 */
package app.payment.mobilebills.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileBillsPaymentCallback implements Callback<PayBill> {

    public final MobileBills billsActivity;

    public MobileBillsPaymentCallback(MobileBills activity) {
        this.billsActivity = activity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable throwable) {
        billsActivity.errorHelper.dialog.dismiss();
        billsActivity.cancelButton.setClickable(true);
        // Retrofit reports a network timeout as SocketTimeoutException, which is checked first.
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof com.android.volley.ServerError) {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        String message;
        billsActivity.errorHelper.dialog.dismiss();
        // A non-2xx status or an empty body gets the generic retry message and unlocks the pay
        // button.
        if (!response.isSuccessful() || response.body() == null) {
            billsActivity.cancelButton.setClickable(true);
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        } else {
            String status = response.body().getResponse();
            message = response.body().getMessage();
            if (status.equals("Success")) {
                // Stored before printing because the receipt below reads operationNumber from the
                // activity.
                billsActivity.operationNumber = response.body().getInvoiceId();
                Toast.makeText(billsActivity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // userToken selects the print path. wireless prints here, bluetooth defers to
                // receiptBuilder, and any other value ends without printing or navigation.
                if (billsActivity.userToken.equals("wireless")) {
                    ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
                    try {
                        int printerStatus = receiptPrinter.getStatus();
                        // Status 0 warns about paper and still prints, 1 prints, 2 shows the printer error
                        if (printerStatus == 0) {
                            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        } else if (printerStatus == 2) {
                            billsActivity.errorHelper.showPrinterError(billsActivity);
                        }
                        // Any status other than 0 or 1 skips the receipt body, but the Result
                        // screen still opens below.
                        if (printerStatus == 0 || printerStatus == 1) {
                            String date = billsActivity.billHelper.getDate();
                            String time = billsActivity.billHelper.getTime();
                            String title = billsActivity.billTitle;
                            // Receipt order: logo, title, phone number, charge value, total cost,
                            // optional operation number, separator, time, date, center name,
                            // separator, a heading line, contact lines, then three empty lines.
                            receiptPrinter.printImage(R.drawable.logo_mobiwire, billsActivity);
                            receiptPrinter.printLine(title, false);
                            receiptPrinter.printText("رقم التليفون : " + billsActivity.phoneNumber, 1, true);
                            receiptPrinter.printText("قيمة الشحن : " + billsActivity.chargeAmount, 1, true);
                            receiptPrinter.printText("اجمالي التكلفة : " + billsActivity.totalCost, 1, true);
                            // If operationNumber equals the literal text null, the operation line
                            // is left out.
                            if (!billsActivity.operationNumber.equals("null")) {
                                receiptPrinter.printText(" رقم العملية : " + billsActivity.operationNumber, 1, true);
                            }
                            receiptPrinter.printText("-------------------------------", 1, true);
                            receiptPrinter.printText("الوقت : " + time, 1, true);
                            receiptPrinter.printText("التاريخ : " + date, 1, true);
                            receiptPrinter.printText("اسم المركز : " + billsActivity.centerName, 1, true);
                            receiptPrinter.printText("-------------------------------", 1, true);
                            receiptPrinter.printLine("خدمة العملاء", false);
                            receiptPrinter.printLine(billsActivity.billHelper.format(billsActivity.infoHelper.getPrimaryContact()), true);
                            receiptPrinter.printLine(billsActivity.billHelper.format("www.billing-service.example"), true);
                            // A secondary contact that is already formatted prints as it is;
                            // otherwise it is formatted first.
                            if (billsActivity.billHelper.isFormatted(billsActivity.infoHelper.getSecondaryContact())) {
                                receiptPrinter.printLine(billsActivity.infoHelper.getSecondaryContact(), true);
                            } else {
                                receiptPrinter.printLine(billsActivity.billHelper.format(billsActivity.infoHelper.getSecondaryContact()), true);
                            }
                            receiptPrinter.printText("", 1, true);
                            receiptPrinter.printText("", 1, true);
                            receiptPrinter.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        billsActivity.errorHelper.showPrinterError(billsActivity);
                    }
                    // After the wireless path, Result opens whatever the printer status was.
                    Intent intent = new Intent(billsActivity, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    billsActivity.startActivity(intent);
                    return;
                } else if (billsActivity.userToken.equals("bluetooth")) {
                    // Returns without opening Result; receiptBuilder does the printing for this
                    // path.
                    billsActivity.receiptBuilder.printReceipt();
                    return;
                } else {
                    // Any other userToken: the payment succeeded, but nothing prints and the pay
                    // button stays unclickable.
                    return;
                }
            }
            // Both texts must match exactly, including the message's trailing space; any other
            // Error message falls through to the toast.
            if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                billsActivity.userInfo.logout();
                Intent intent = new Intent(billsActivity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                billsActivity.startActivity(intent);
                return;
            }
            // Covers Error replies with other messages and any unrecognised status, and unlocks
            // the pay button.
            Toast.makeText(billsActivity, message, Toast.LENGTH_SHORT).show();
            billsActivity.cancelButton.setClickable(true);
        }
    }

}
