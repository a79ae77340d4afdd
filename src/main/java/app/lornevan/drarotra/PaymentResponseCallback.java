/*
 * Retrofit callback for the pay-bill request started from WePayment. A failure only closes the
 * loading dialog and chooses a Toast from the exception type. An HTTP 2xx response branches on the
 * body's response field. "Success" stores the invoice id, then either prints a receipt line by
 * line on the wireless printer and opens Result, or hands off to the bluetooth printer. "Error"
 * either logs out on the secret-key message or shows the server message. The receipt uses amount
 * and totalCost, which BillInquiryCallback stored on the activity after the inquiry.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment response of the WePayment screen: prints the receipt, shows error
 * messages and opens the Result screen.
 */
public class PaymentResponseCallback implements Callback<PayBill> {

    public final WePayment payment;

    public PaymentResponseCallback(WePayment wePayment) {
        this.payment = wePayment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable th) {
        this.payment.dialogHelper.dialog.dismiss();
        if (th instanceof SocketTimeoutException) {
            Toast.makeText(this.payment, this.payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (th instanceof com.android.volley.ServerError) {
            Toast.makeText(this.payment, this.payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.payment, this.payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The dialog is dismissed before any branch runs, so every path, including an early
        // return, leaves it closed; the later dismiss calls act on the same dialog.
        this.payment.dialogHelper.dialog.dismiss();
        // Only HTTP 2xx enters this branch; any other status goes to the final else and shows the
        // generic retry Toast.
        if (response.isSuccessful()) {
            if (response.body() == null) {
                this.payment.dialogHelper.dialog.dismiss();
                Toast.makeText(this.payment, this.payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
                return;
            }
            // This field picks the outcome; any value other than "Success" or "Error" ends the
            // callback with no message and no navigation.
            String response2 = response.body().getResponse();
            if (response2.equals("Success")) {
                // The id is kept on the activity because the receipt prints it as the transaction
                // number line.
                this.payment.invoiceId = response.body().getInvoiceId();
                this.payment.dialogHelper.dialog.dismiss();
                Toast.makeText(this.payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType chooses the receipt path; for a value other than "wireless" or
                // "bluetooth", the payment ends with only the paid Toast and no Result screen.
                if (this.payment.printerType.equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // Two separate checks use the status: 0 shows the dialog and prints, 1
                        // prints without it, 2 shows the dialog only, and any other value does
                        // neither.
                        int status = printer.getStatus();
                        if (status == 0 || status == 2) {
                            payment.dialogHelper.show(payment);
                        }
                        // Only statuses 0 and 1 print the receipt
                        if (status == 0 || status == 1) {
                            String Te_Date = payment.textHelper.getDate();
                            String Te_Time = payment.textHelper.getTime();
                            String Te_Type = payment.serviceType;
                            // The receipt order is fixed: logo, service type, an optional
                            // description, phone, bill amount, total, invoice id, a divider, time,
                            // date, center name, a divider, and the contact block.
                            printer.printLogo(R.drawable.logo_mobiwire, payment);
                            printer.printTitle(Te_Type, false);
                            String Te_Des = payment.description;
                            // A null description prints nothing; otherwise isPlainText decides
                            // whether it is printed raw with false or passed through formatText
                            // and printed with true.
                            if (Te_Des != null) {
                                if (payment.textHelper.isPlainText(Te_Des)) {
                                    printer.printTitle(payment.description, false);
                                } else {
                                    printer.printTitle(payment.textHelper.formatText(payment.description), true);
                                }
                            }
                            // The lines are built by string concatenation, so a null field prints
                            // as the text "null".
                            printer.printText(" رقم التليفون : " + payment.phoneNumber, 1, true);
                            printer.printText(" قيمة الفاتورة : " + payment.amount, 1, true);
                            printer.printText(" اجمالي التكلفة : " + payment.totalCost, 1, true);
                            // The line is left out when the id is missing or the literal text "null".
                            if (payment.invoiceId != null && !payment.invoiceId.equals("null")) {
                                printer.printText(" رقم العملية : " + payment.invoiceId, 1, true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("الوقت : " + Te_Time, 1, true);
                            printer.printText("التاريخ : " + Te_Date, 1, true);
                            printer.printText("اسم المركز : " + payment.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printTitle("خدمة العملاء", false);
                            // The primary contact and the fixed site text always go through
                            // formatText, while the secondary contact gets the same isPlainText
                            // choice as the description.
                            printer.printTitle(payment.textHelper.formatText(payment.contactInfo.getPrimaryContact()), true);
                            printer.printTitle(payment.textHelper.formatText("www.billpay.example"), true);
                            if (payment.textHelper.isPlainText(payment.contactInfo.getSecondaryContact())) {
                                printer.printTitle(payment.contactInfo.getSecondaryContact(), true);
                            } else {
                                printer.printTitle(payment.textHelper.formatText(payment.contactInfo.getSecondaryContact()), true);
                            }
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception from a printer call stops the rest of the receipt but is
                        // only shown and logged; control still reaches the Result launch below.
                        payment.dialogHelper.show(payment);
                        Log.e("**err", e.toString());
                    }

                    // This is reached for every wireless status and after print errors. The extras
                    // carry the total, the fixed key "4" and the service type.
                    Intent intent = new Intent(payment, Result.class);
                    intent.putExtra("total", payment.totalCost);
                    intent.putExtra("keyR", "4");
                    intent.putExtra("typeR", payment.serviceType);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    payment.startActivity(intent);
                } else if (this.payment.printerType.equals("bluetooth")) {
                    // On the bluetooth path this callback starts no Result screen itself.
                    this.payment.bluetoothPrinter.printReceipt();
                }
            } else if (response2.equals("Error")) {
                String msg = response.body().getMessage();
                // The match is exact, trailing space included, so any other error text is shown as
                // a Toast instead of logging the user out.
                if (msg.equals("Invalied SecretKey ")) {
                    this.payment.sessionManager.logout();
                    Intent intent = new Intent(this.payment, Login.class);
                    intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    this.payment.startActivity(intent);
                    // The return skips the Toast and the dismiss below, so only the Login screen
                    // follows.
                    return;
                }
                Toast.makeText(this.payment, msg, Toast.LENGTH_SHORT).show();
                this.payment.dialogHelper.dialog.dismiss();
            }
        } else {
            // A non-2xx response leaves the activity's state unchanged and asks the user to retry.
            this.payment.dialogHelper.dialog.dismiss();
            Toast.makeText(this.payment, this.payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
