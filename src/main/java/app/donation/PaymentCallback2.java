/*
 * Retrofit callback for the donation payment request made from DonationFragment. Both outcomes
 * dismiss the fragment's loading dialog first. Failures and rejected responses make the pay button
 * clickable again and show a toast. A successful payment records the invoice id as operationNumber
 * and prints according to the session's connection type. With "wireless" it prints text on the
 * shared ReceiptPrinter and opens Result, and with "bluetooth" it opens the printer list. A server
 * error about the secret key logs the user out to Login.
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
import app.network.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback2 implements Callback<PayBill> {
    public final DonationFragment fragment;

    public PaymentCallback2(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        fragment.payButton.setClickable(true);
        fragment.loadingDialog.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissed before any branch, so success, rejection and HTTP errors all close the dialog.
        fragment.loadingDialog.dialog.dismiss();
        String response2;
        String result;
        // A non-2xx status or a null body falls through to the final else with a generic retry
        // message.
        if (response.isSuccessful() && response.body() != null) {
            result = response.body().getResponse();
            response2 = response.body().getMessage();
            // Each comparison on result is exact and case-sensitive against the server's response
            // field.
            if (result.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // Stored on the fragment so that the text receipt below and onPrinterReady can
                // both print it.
                fragment.operationNumber = response.body().getInvoiceId();
                // A connection type other than "wireless" or "bluetooth" records the invoice but
                // neither prints nor navigates, and the pay button stays unclickable.
                if (fragment.connectionType.equals("wireless")) {
                    try {
                        // State 1 prints, state 2 only shows the printer error, and any other
                        // value skips printing; in each case the Result screen opens afterwards.
                        switch (fragment.printer.getState()) {
                            case 0:
                                fragment.loadingDialog.showPrinterError(fragment.getActivity());
                                // state 0 still prints after the warning
                            case 1:
                                String date = fragment.dateTimeHelper.getDate();
                                String time = fragment.dateTimeHelper.getTime();
                                String serviceName = fragment.serviceName;
                                // A failure while loading or printing the logo is caught here so
                                // that the text part of the receipt still prints.
                                try {
                                    Bitmap logo = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                    if (logo != null) {
                                        byte[] data = ImageUtils.bitmapToBytes(logo);
                                        int height = logo.getHeight();
                                        int width = logo.getWidth();
                                        fragment.printer.printImage(data, width, height);
                                    } else {
                                        Log.e("Print Photo error", "the file isn't exists");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("PrintTools", "the file isn't exists");
                                }
                                // Every line uses size 1 with the flag set. In order they are the
                                // service name, a spacer, the donation value, the phone number and
                                // the operation number, then time and date between dashed
                                // separators, a fixed footer and three blank lines.
                                fragment.printer.printText("  " + serviceName, 1, true);
                                fragment.printer.printText("  ", 1, true);
                                fragment.printer.printText(" قيمة التبرع : " + fragment.donationValue, 1, true);
                                fragment.printer.printText(" رقم التليفون : " + fragment.phoneNumber, 1, true);
                                fragment.printer.printText(" رقم العملية : " + fragment.operationNumber, 1, true);
                                fragment.printer.printText("--------------------------------", 1, true);
                                fragment.printer.printText("الوقت                       " + time, 1, true);
                                fragment.printer.printText("التاريخ                 " + date, 1, true);
                                fragment.printer.printText("--------------------------------", 1, true);
                                fragment.printer.printText("         شركة المثال : خدمات المثال", 1, true);
                                fragment.printer.printText("", 1, true);
                                fragment.printer.printText("", 1, true);
                                fragment.printer.printText("", 1, true);
                                break;
                            case 2:
                                fragment.loadingDialog.showPrinterError(fragment.getActivity());
                                break;
                        }
                    } catch (Exception e) {
                        fragment.loadingDialog.showPrinterError(fragment.getActivity());
                    }
                    // keyR carries the service id to Result, and the clear-top and clear-task
                    // flags are set on the intent.
                    Intent resultIntent = new Intent(fragment.getActivity(), Result.class);
                    resultIntent.putExtra("keyR", fragment.serviceId);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(resultIntent);
                } else if (fragment.connectionType.equals("bluetooth")) {
                    // No navigation happens here; the fragment is registered as the helper's ready
                    // listener, whose onPrinterReady prints and then opens Result.
                    fragment.printerService.showPrinterList();
                }
            } else if (result.equals("Error") && response2.equals("Invalied SecretKey ")) {
                fragment.session.logout();
                Intent secKey = new Intent(fragment.getActivity(), Login.class);
                secKey.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(secKey);
            } else {
                // Any other server answer shows the server's message as given and allows another
                // attempt.
                fragment.payButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), response2, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.payButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
