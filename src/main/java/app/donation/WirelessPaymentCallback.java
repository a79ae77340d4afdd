/*
 * Handles the payment reply for the food bank donation in FoodBankFragment. On "Success" it stores
 * the invoice id as the operation number and prints a receipt by the route the stored connection
 * type selects. "wireless" prints a logo and text lines directly through the shared ReceiptPrinter
 * and then opens the result screen. "bluetooth" asks PrinterHelper to show printers, which leads
 * on to the fragment's bitmap receipt in onPrinterReady. The secret-key error logs out to the
 * login screen; other failures re-enable the submit button and show a toast.
 */
package app.donation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.bill.pay.PayBill;
import app.helper.ImageUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WirelessPaymentCallback implements Callback<PayBill> {

    public final FoodBankFragment fragment;

    public WirelessPaymentCallback(FoodBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // submitButton is the same view as the enquiry button, so re-enabling it lets the user
        // retry; loadingDialog must exist at this point.
        fragment.submitButton.setClickable(true);
        fragment.loadingDialog.dialog.dismiss();
        // Uses the same three-way text choice as the enquiry callback: a timeout, a Volley
        // ServerError, or anything else.
        if (t instanceof SocketTimeoutException) {

            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        fragment.loadingDialog.dialog.dismiss();
        // A non-2xx status or an empty body re-enables the submit button and shows the retry
        // toast.
        if (response.isSuccessful() && response.body() != null) {
            String responseString = response.body().getResponse();
            String error = response.body().getMessage();

            if (responseString.equals("Success")) {

                // This must be set before either print route runs, because both receipts print it.
                fragment.operationNumber = response.body().getInvoiceId();
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // A connection type other than "wireless" or "bluetooth" prints nothing and stays
                // on this screen after the paid toast.
                if (fragment.connectionType.equals("wireless")) {
                    try {
                        // Any exception from the status query or from printing lands in the outer
                        // catch, which shows the alert; the result screen still opens afterwards.
                        int status = fragment.receiptPrinter.getStatus();
                        // Status 0 and 2 show an alert; status 0 and 1 go on to print
                        if (status == 0 || status == 1) {
                            if (status == 0) {
                                fragment.loadingDialog.showAlert(fragment.getActivity());
                            }
                            // Date, time and donation type are read once, so every printed line
                            // uses the same values.
                            String date = fragment.dateTimeHelper.getDate();
                            String time = fragment.dateTimeHelper.getTime();
                            String donationType = "" + fragment.bankSpinner.getSelectedItem();
                            // A missing logo, which decodeResource returns as null, or a failed
                            // image print is only logged; the text lines still print.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    // The bitmap is turned into bytes and printed with its own
                                    // width and height.
                                    byte[] bytes = ImageUtils.toBytes(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    fragment.receiptPrinter.printImage(bytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // Each line is printed with the same arguments, 1 and true; the
                            // leading spaces pad a line's position on the paper.
                            fragment.receiptPrinter.printText("  \u062a\u0628\u0631\u0639\u0627\u062a \u0628\u0646\u0643 \u0627\u0644\u0637\u0639\u0627\u0645", 1, true);
                            fragment.receiptPrinter.printText("  " + donationType, 1, true);
                            fragment.receiptPrinter.printText("  ", 1, true);
                            fragment.receiptPrinter.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0628\u0631\u0639 : " + fragment.endUserPay, 1, true);
                            // This route prints fragment.phone, while the bluetooth receipt prints
                            // the phone input's current text.
                            fragment.receiptPrinter.printText(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + fragment.phone, 1, true);
                            fragment.receiptPrinter.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + fragment.operationNumber, 1, true);
                            fragment.receiptPrinter.printText("--------------------------------", 1, true);
                            fragment.receiptPrinter.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                            fragment.receiptPrinter.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                            fragment.receiptPrinter.printText("--------------------------------", 1, true);
                            fragment.receiptPrinter.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 1, true);
                            // The support number and the web address both pass through
                            // ClockFormatter.format before they are printed.
                            fragment.receiptPrinter.printText("           " + fragment.dateTimeHelper.format(fragment.deviceInfo.getSupportNumber()), 1, true);
                            fragment.receiptPrinter.printText("         " + fragment.dateTimeHelper.format("www.company.example"), 1, true);
                            // Three empty lines end the receipt with blank space.
                            fragment.receiptPrinter.printText("", 1, true);
                            fragment.receiptPrinter.printText("", 1, true);
                            fragment.receiptPrinter.printText("", 1, true);
                        } else if (status == 2) {
                            fragment.loadingDialog.showAlert(fragment.getActivity());
                        }
                    } catch (Exception e) {
                        fragment.loadingDialog.showAlert(fragment.getActivity());
                    }
                    // In the wireless route the result screen opens after every attempt, printed
                    // or not, carrying resultKey under "keyR".
                    Intent intent = new Intent(fragment.getActivity(), Result.class);
                    intent.putExtra("keyR", fragment.resultKey);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intent);
                }
                else if(fragment.connectionType.equals("bluetooth")){
                    // No screen change happens here; on bluetooth, PrintDoneListener opens the
                    // result screen after printing.
                    fragment.printer.showPrinterList();
                }

            } else if (responseString.equals("Error") && error.equals("Invalied SecretKey ")) {
                // Stored login data is cleared before the login screen becomes the only activity.
                fragment.preferences.logout();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
            } else {
                // Other errors from the server show the server's own message text.
                fragment.submitButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.submitButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
