/*
 * Completes a payment sent by PayClickListener. Transport failures, HTTP errors and non-success
 * statuses re-enable the pay button and show a toast. The secret-key error logs out to Login
 * instead. On success the invoice id is saved on DraroTraPay and a paid toast is shown. For
 * "wireless" a receipt is then printed on ReceiptPrinter and Result is opened with the total. For
 * "bluetooth" printing goes to printHelper. Any other name stops after the toast.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.printer.ReceiptPrinter;
import app.bill.pay.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply for DraroTraPay. On success it stores the invoice id and prints
 * according to userName. The pay button stays unclickable on every success path.
 */
public class PaymentResponseCallback2 implements Callback<PayBill> {
    public final DraroTraPay pay;

    public PaymentResponseCallback2(DraroTraPay pay){
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The button was disabled when the request was sent, so it must be re-enabled here or the
        // user could never retry.
        pay.payButton.setClickable(true);
        pay.billingHelper.dialog.dismiss();

        // Timeouts, ServerError failures and all other errors each get a different message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError ){
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {

        // The dialog is closed on every reply before any branching, so it is already gone while
        // printing runs.
        pay.billingHelper.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();

            // Detect the response status.
            if (status.equals("Success")) {

                // The id is stored on the activity before printing because the receipt reads
                // pay.transactionId.
                pay.transactionId = response.body().getInvoiceId();

                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();

                if (pay.userName.equals("wireless")) {

                    // Print only in printer states 0 and 1; states 0 and 2 prepare the printer first.
                    boolean status1 = false;

                    try {
                        ReceiptPrinter printer = ReceiptPrinter.getInstance();
                        int s = printer.getState();
                        // A state with no matching case leaves status1 false and calls prepare
                        // nowhere, so nothing is printed.
                        switch (s) {
                            case 1:
                                status1 = true;
                                break;
                            case 2:
                                status1 = false;
                                pay.billingHelper.prepare(pay);
                                break;
                            case 0:
                                status1 =  true;
                                pay.billingHelper.prepare(pay);
                                break;
                        }
                        if (status1) {

                            // Date and time are read once, so both receipt lines show the same
                            // moment.
                            String date = pay.dateTimeHelper.getDate();
                            String time = pay.dateTimeHelper.getTime();
                            String title = pay.title;

                            printer.printLogo(R.drawable.logo_mobiwire, pay);
                            printer.printTitle(title, false);
                            // A null clientName skips the name line entirely. An Arabic name is
                            // printed as is with false. Any other name goes through translate and
                            // is printed with true.
                            if (pay.clientName != null) {
                                if (pay.dateTimeHelper.containsArabic(pay.clientName)) {
                                    printer.printTitle(pay.clientName, false);
                                } else {
                                    printer.printTitle(pay.dateTimeHelper.translate(pay.clientName), true);
                                }
                            }
                            // Each detail line joins a fixed label with the value on the activity.
                            printer.printText("" + " رقم التليفون : " + pay.phoneNumber, 1, true);
                            printer.printText("" + " قيمة الفاتورة : " + pay.billAmount, 1, true);
                            printer.printText("" + " اجمالي التكلفة : " + pay.totalAmount, 1, true);
                            // The transaction line is left out when the invoice id came back as
                            // the text "null".
                            if (!pay.transactionId.equals("null")) {
                                printer.printText("" + " رقم العملية : " + pay.transactionId, 1, true);
                            }

                            printer.printText("-------------------------------", 1, true);
                            printer.printText("الوقت : " + time, 1, true);
                            printer.printText("التاريخ : " + date, 1, true);
                            printer.printText("اسم المركز : " + pay.branchName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printTitle("خدمة العملاء", false);
                            // The footer values come from footerHelper, and the support phone and
                            // link always pass through translate.
                            printer.printTitle(pay.dateTimeHelper.translate(pay.footerHelper.getSupportPhone()), true);
                            printer.printTitle(pay.dateTimeHelper.translate("www.billing-center.example"), true);
                            // The email uses the same Arabic check as the client name, but both
                            // branches print with true.
                            if (pay.dateTimeHelper.containsArabic(pay.footerHelper.getSupportEmail())) {
                                printer.printTitle(pay.footerHelper.getSupportEmail(), true);
                            } else {
                                printer.printTitle(pay.dateTimeHelper.translate(pay.footerHelper.getSupportEmail()), true);
                            }
                            // Three empty lines end the receipt.
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        }

                    } catch (Exception e) {
                        // Any exception during printer lookup, state reading or printing only
                        // calls prepare. The flow then continues, so a print error never blocks
                        // the Result screen.
                        pay.billingHelper.prepare(pay);
                    }
                    // Result is opened after the print attempt whether or not it printed. The
                    // total goes under "total", and the flags clear the task so Back cannot
                    // resubmit.
                    Intent in = new Intent(pay, Result.class);
                    in.putExtra("total", pay.totalAmount);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pay.startActivity(in);

                } else if (pay.userName.equals("bluetooth")) {
                    // In this branch the user stays on the pay screen, and printing is handed to
                    // printHelper.
                    pay.printHelper.printReceipt();
                }

            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Same secret-key handling as the enquiry callbacks: log out, then start Login on
                // a cleared task.
                pay.userSession.logout();
                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                pay.startActivity(intent);
            } else {
                // Any other status re-enables the button and shows the server message as is.
                pay.payButton.setClickable(true);
                Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            // An HTTP error or a missing body re-enables the button and shows the generic retry
            // message.
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

}
