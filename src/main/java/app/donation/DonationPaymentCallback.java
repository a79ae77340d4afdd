/*
 * Receives the payment reply for EgyptDonationFragment and works directly on the fragment's
 * fields: loadingDialog, confirmButton, userPreferences, the printer helpers and the donation
 * data. A "Success" reply records the invoice id as operationNumber and then branches on the
 * stored printer type. For "wireless" it prints a receipt through printerFactory and opens Result,
 * passing countryCode as "keyR". For "bluetooth" it hands off to imagePrinter.showPrinterList. A
 * key-rejection reply clears preferences and opens Login, and the other non-success outcomes
 * re-enable confirmButton and show a toast.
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

/**
 * Handles the payment reply for EgyptDonationFragment. On success it prints the receipt on the
 * built-in printer and opens Result, or hands off to the bluetooth printer.
 */
public class DonationPaymentCallback implements Callback<PayBill> {
    public final EgyptDonationFragment f;

    public DonationPaymentCallback(EgyptDonationFragment f) {
        this.f = f;
    }

    /**
     * The button is enabled again so the payment can be retried. A timeout, an ApiException and
     * any other throwable each get their own text.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        f.confirmButton.setEnabled(true);
        f.loadingDialog.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The dialog is dismissed on every reply, before the status is read.
        f.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String responseStatus = response.body().getResponse();
            String errorMsg = response.body().getMessage();
            // getResponse() must be non-null here, because equals is called on it.
            if (responseStatus.equals("Success")) {
                f.operationNumber = response.body().getInvoiceId();
                Toast.makeText(f.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType must be non-null. A value other than "wireless" or "bluetooth" shows
                // only the paid toast, with no receipt and no screen change.
                String printerType = f.userPreferences.getPrinterType();
                if (printerType.equals("wireless")) {
                    try {
                        // Status 0 and status 1 both print; 0 only adds the no-paper warning
                        // first. Any other value skips the receipt, but Result still opens.
                        int printerStatus = f.printerFactory.getStatus();
                        if (printerStatus == 0 || printerStatus == 1) {
                            if (printerStatus == 0) {
                                Toast.makeText(f.getActivity(), f.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            }
                            String date = f.dateTimeProvider.getDate();
                            String time = f.dateTimeProvider.getTime();
                            try {
                                // The logo goes to the printer as bytes together with its width
                                // and height. A null decode or an exception is only logged, and
                                // the text lines still print.
                                Bitmap logo = BitmapFactory.decodeResource(f.getResources(), R.drawable.logo_mobiwire);
                                if (logo != null) {
                                    f.printerFactory.printImage(ImageUtils.toByteArray(logo), logo.getWidth(), logo.getHeight());
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // Each line is sent with size 1 and the boolean true. In order they
                            // carry projectName, a blank line, donationValue, the phone input and
                            // operationNumber, then time and date between separator rules.
                            f.printerFactory.printText("  " + f.projectName, 1, true);
                            f.printerFactory.printText("  ", 1, true);
                            f.printerFactory.printText(" قيمة التبرع : " + f.donationValue, 1, true);
                            f.printerFactory.printText(" رقم التليفون : " + f.phoneInput.getText().toString(), 1, true);
                            f.printerFactory.printText(" رقم العملية : " + f.operationNumber, 1, true);
                            f.printerFactory.printText("--------------------------------", 1, true);
                            f.printerFactory.printText("الوقت                        " + time, 1, true);
                            f.printerFactory.printText("التاريخ                  " + date, 1, true);
                            f.printerFactory.printText("--------------------------------", 1, true);
                            f.printerFactory.printText("             خدمة العملاء", 1, true);
                            // The service number and the website both pass through
                            // dateTimeProvider.format before printing, and three empty lines end
                            // the receipt.
                            f.printerFactory.printText("           " + f.dateTimeProvider.format(f.printerHelper.getServiceNumber()), 1, true);
                            f.printerFactory.printText("         " + f.dateTimeProvider.format("www.receipts.example"), 1, true);
                            f.printerFactory.printText("", 1, true);
                            f.printerFactory.printText("", 1, true);
                            f.printerFactory.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any printer exception is only logged; because the Result intent is built
                        // after this try block, Result opens anyway.
                        Log.e("**err", e.toString());
                    }
                    Intent result = new Intent(f.getActivity(), Result.class);
                    result.putExtra("keyR", f.countryCode);
                    result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    f.startActivity(result);
                } else if (printerType.equals("bluetooth")) {
                    // The bluetooth path neither prints here nor opens Result; what happens next
                    // depends on imagePrinter.
                    f.imagePrinter.showPrinterList();
                }
            } else if (responseStatus.equals("Error") && errorMsg.equals("Invalied SecretKey ")) {
                // Reached only when the message equals "Invalied SecretKey " exactly, trailing
                // space included; preferences are cleared before Login opens.
                f.userPreferences.clear();
                Intent login = new Intent(f.getActivity(), Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                f.startActivity(login);
            } else {
                // Other server states show the server's message and allow another try.
                f.confirmButton.setEnabled(true);
                Toast.makeText(f.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An HTTP error or an empty body shows the generic text.
            f.confirmButton.setEnabled(true);
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
