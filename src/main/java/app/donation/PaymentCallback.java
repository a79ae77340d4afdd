/*
 * Retrofit callback for the donation payment request of BeitZakahFragment. On failure or on an
 * error response it dismisses the loader, re-enables the send button and shows a toast. On
 * "Success" it stores the invoice id and then prints in one of two ways. Wireless mode prints text
 * lines directly and opens Result. Bluetooth mode opens the printer list, which continues later in
 * onPrinterReady. An exact "Invalied SecretKey " error clears preferences and sends the user to
 * Login.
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

import app.network.ApiException;
import app.helper.ImageUtils;
import app.bill.pay.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback implements Callback<PayBill> {
    public final BeitZakahFragment f;
    public PaymentCallback(BeitZakahFragment f){this.f = f;}
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The loader is dismissed and the button re-enabled before the toast, so the user can
        // retry after any failure type.
        update(f);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shared reset after a failure: it makes the send button clickable again and dismisses the
     * loading dialog.
     */
    void update(BeitZakahFragment f) {
        f.sendButton.setClickable(true);
        f.loader.dialog.dismiss();
    }
    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The loader is dismissed first, on every response, whatever the outcome.
        f.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            final String responseStatus = response.body().getResponse();
            final String errorMsg = response.body().getMessage();

            // The comparison is exact and case-sensitive, so any other status text falls to the
            // later branches.
            if (responseStatus.equals("Success")) {
                f.operationNumber = response.body().getInvoiceId();
                Toast.makeText(f.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // Any printMode other than "wireless" or "bluetooth" stores the invoice id and
                // shows the toast, but neither prints nor navigates.
                if (f.printMode.equals("wireless")) {
                    try {
                        // 0: out of paper (printing still goes on), 1: ready, any other status skips printing
                        int printerStatus = f.printerService.getStatus();
                        if (printerStatus == 0 || printerStatus == 1) {
                            if (printerStatus == 0) {
                                Toast.makeText(f.getActivity(), f.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            }
                            String date = f.receiptFormatter.getDate();
                            String time = f.receiptFormatter.getTime();
                            String paymentReference = f.paymentReference;
                            try {
                                // The logo is optional. A null decode or an exception is only
                                // logged, and the text lines still print.
                                Bitmap logo = BitmapFactory.decodeResource(f.getResources(), R.drawable.logo_mobiwire);
                                if (logo != null) {
                                    byte[] logoBytes = ImageUtils.toByteArray(logo);
                                    int height = logo.getHeight();
                                    int width = logo.getWidth();
                                    f.printerService.printImage(logoBytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // Each line uses the same size and flag arguments. The three empty
                            // lines at the end feed paper past the last text.
                            f.printerService.printText("  " + paymentReference, 1, true);
                            f.printerService.printText("  ", 1, true);
                            f.printerService.printText(" قيمة التبرع : " + f.endUserPay, 1, true);
                            f.printerService.printText(" رقم التليفون : " + f.phoneInput.getText().toString(), 1, true);
                            f.printerService.printText(" رقم العملية : " + f.operationNumber, 1, true);
                            f.printerService.printText("--------------------------------", 1, true);
                            f.printerService.printText("الوقت                        " + time, 1, true);
                            f.printerService.printText("التاريخ                  " + date, 1, true);
                            f.printerService.printText("--------------------------------", 1, true);
                            f.printerService.printText("             خدمة العملاء", 1, true);
                            f.printerService.printText("           " + f.receiptFormatter.format(f.printerHelper.getServiceNumber()), 1, true);
                            f.printerService.printText("         " + f.receiptFormatter.format("www.company-portal.example"), 1, true);
                            f.printerService.printText("", 1, true);
                            f.printerService.printText("", 1, true);
                            f.printerService.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any printer exception is only logged, and the code below still opens
                        // Result.
                        Log.e("**err", e.toString());
                    }

                    // FLAG_ACTIVITY_CLEAR_TASK with CLEAR_TOP starts Result as the new root, so
                    // back does not return to this form.
                    Intent result = new Intent(f.getActivity(), Result.class);
                    result.putExtra("keyR", f.resultKey);
                    result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    f.startActivity(result);
                } else if (f.printMode.equals("bluetooth")) {
                    // Printing continues when PrinterHelper calls back into
                    // BeitZakahFragment.onPrinterReady.
                    f.printer.showPrinterList();
                }
            } else if (responseStatus.equals("Error") && errorMsg.equals("Invalied SecretKey ")) {
                // Stored credentials are wiped before Login is started as a fresh task.
                f.preferences.clear();
                Intent login = new Intent(f.getActivity(), Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                f.startActivity(login);
            }else {
                f.sendButton.setClickable(true);
                Toast.makeText(f.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body gets a generic retry toast.
            f.sendButton.setClickable(true);
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
