/*
 * Turns the reply to the renewal payment into a printed receipt followed by the Result screen, the
 * Bluetooth printer list, a return to Login, or a retry toast. It reads the service name, phone
 * number, amounts, account number, printer type and helpers from the activity and writes only
 * operationNumber back. The loader is closed first whether a reply arrived or the call failed.
 */
package app.evriza.events;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply of the renewal. On success it records the invoice id and prints the
 * receipt on the printer type kept in printerType: "wireless" prints here and opens Result,
 * "bluetooth" opens the printer list, whose onPrinterReady prints the drawn receipt.
 */
public class RenewRequestCallback implements Callback<PayBill> {

    public final RenewFlex activity;

    public RenewRequestCallback(RenewFlex activity) {
        this.activity = activity;
    }

    /**
     * Runs when no HTTP reply arrived. A socket timeout gives notConnect, a Volley ServerError
     * gives err_try, and any other throwable gives try_again.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The confirm button is clickable again so the payment can be retried.
        activity.loadingDialog.dialog.dismiss();
        activity.chargeButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        activity.loadingDialog.dialog.dismiss();
        // Only an HTTP 2xx reply with a body is read. Anything else makes confirm clickable again
        // and asks for another try.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The receipt prints this id unless it is the text "null".
                activity.operationNumber = response.body().getInvoiceId();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                // The confirm button stays disabled after a success. A printerType other than
                // wireless or bluetooth prints nothing and opens nothing.
                if (activity.printerType.equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        int printerStatus = printer.getStatus();
                        // Status 0 warns about paper and still prints, 1 prints, 2 prints nothing.
                        if (printerStatus == 0) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        }
                        if (printerStatus == 0 || printerStatus == 1) {
                            // Date and time are read once before printing, so both receipt lines
                            // show the same moment.
                            String date = activity.dateTimeHelper.getDate();
                            String time = activity.dateTimeHelper.getTime();
                            printer.printLogo(R.drawable.logo_mobiwire, activity);
                            // The title is the activity's serviceName, and the footer block prints
                            // the account number where the Orange receipt prints the center name.
                            printer.printTitle(activity.serviceName, false);
                            printer.printLine("رقم التليفون : " + activity.phoneNumber, 1, true);
                            printer.printLine("قيمة الشحن : " + activity.chargeValue, 1, true);
                            printer.printLine("اجمالي التكلفة : " + activity.totalCost, 1, true);
                            if (!activity.operationNumber.equals("null")) {
                                printer.printLine("رقم العملية : " + activity.operationNumber, 1, true);
                            }
                            printer.printLine("--------------------------------", 1, true);
                            printer.printLine("الوقت : " + time, 1, true);
                            printer.printLine("التاريخ : " + date, 1, true);
                            printer.printLine("رقم الحساب : " + activity.accountNumber, 1, true);
                            printer.printLine("--------------------------------", 1, true);
                            printer.printTitle("خدمة العملاء", false);
                            printer.printTitle(activity.dateTimeHelper.formatLink(activity.footerProvider.getPrimaryContact()), true);
                            printer.printTitle(activity.dateTimeHelper.formatLink("www.service-portal.example"), true);
                            // Three empty lines end the receipt and leave blank paper below the
                            // last text.
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception from getStatus or a print call lands here; part of the
                        // receipt may already be printed, and Result still opens below.
                        Toast.makeText(activity, activity.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                    }
                    // Result opens after the try block for every printer status, including 2 and a
                    // thrown exception. chargeValue goes under "total".
                    Intent intent = new Intent(activity, Result.class);
                    intent.putExtra("total", activity.chargeValue);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                } else if (activity.printerType.equals("bluetooth")) {
                    // No Result screen is opened from this branch.
                    activity.bitmapProcessor.showPrinterList();
                }
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // The message must match exactly, trailing space included. The session is cleared
                // before Login opens, so the user signs in again.
                activity.sessionManager.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                // Any other status, Error with a different message included, shows the server's
                // text and allows the payment to be sent again.
                activity.chargeButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.chargeButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
