/*
 * Retrofit callback for the first-birth payment: it dismisses progressDialog, then branches on the
 * reply's response field. On "Success" with printer type "wireless" it reads the built-in printer
 * status from appStore, prints a logo and text receipt, and opens Result with pageCode. With
 * "bluetooth" it calls btHelper.printReceipt and takes no further step itself. A rejected secret
 * key clears stored user data and opens Login. Other error replies, bad HTTP replies and transport
 * failures make secondaryButton clickable again and show a toast.
 */
package app.donation.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.helper.ImageUtils;
import app.bill.pay.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply for FirstBirthFragment. On "Success" it prints the receipt on the built-in printer
 * and opens Result, or hands over to the bluetooth printer; otherwise secondaryButton is enabled again.
 */
public class FirstBirthPaymentCallback implements Callback<PayBill> {
    public final FirstBirthFragment fragment;

    public FirstBirthPaymentCallback(FirstBirthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The dialog is dismissed first, so it closes on every reply whatever the outcome.
        fragment.progressDialog.dialog.dismiss();

        // An HTTP error or an empty body goes to the last else, which re-enables the button and
        // shows the generic retry toast.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                String operationNumber = response.body().getInvoiceId();
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // The printer type is read from settings on each reply. A value other than
                // wireless or bluetooth skips both printing and navigation.
                if (fragment.settings.getPrinterType().equals("wireless")) {
                    try {
                        // getStatus picks the case: status 1 prints, and status 2 shows the error
                        // dialog without printing. A value that matches no case prints nothing.
                        switch (fragment.appStore.getStatus()) {
                            case 0:
                                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper),
                                        Toast.LENGTH_SHORT).show();
                            case 1:
                                String date = fragment.clock.getDate();
                                String time = fragment.clock.getTime();
                                try {
                                    // A missing or undecodable logo is only logged, so the text
                                    // lines below still print.
                                    Bitmap logo = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                    if (logo != null) {
                                        // The logo goes out as bytes together with its pixel width
                                        // and height.
                                        fragment.appStore.printImage(ImageUtils.toByteArray(logo), logo.getWidth(), logo.getHeight());
                                    } else
                                        Log.e("Print Photo error", "the file isn't exists");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("PrintTools", "the file isn't exists");
                                }
                                fragment.appStore.printText("  شهادة ميلاد أول مرة", 1, true);
                                // endUserPay is printed exactly as stored, with no number
                                // formatting.
                                fragment.appStore.printText(" تكلفة الخدمة : " + fragment.endUserPay, 1, true);
                                // When the reply carries the literal text "null" as invoice id,
                                // the operation number line is left out.
                                if (!operationNumber.equals("null")) {
                                    fragment.appStore.printText("رقم العملية : " + operationNumber, 1, true);
                                }
                                fragment.appStore.printText("--------------------------------", 1, true);
                                fragment.appStore.printText("الوقت                       " + time, 1, true);
                                fragment.appStore.printText("التاريخ                 " + date, 1, true);
                                fragment.appStore.printText("--------------------------------", 1, true);
                                fragment.appStore.printText("             خدمة العملاء", 1, true);
                                // formatLine is applied to the support number and the site text,
                                // while the lines above are printed raw.
                                fragment.appStore.printText("           " + fragment.clock.formatLine(fragment.reportHelper.getSupportNumber()), 1, true);
                                fragment.appStore.printText("         " + fragment.clock.formatLine("www.company.example"), 1, true);
                                fragment.appStore.printText("", 1, true);
                                fragment.appStore.printText("", 1, true);
                                fragment.appStore.printText("", 1, true);
                                break;
                            case 2:
                                fragment.progressDialog.showError(fragment.getActivity());
                                break;
                        }
                    } catch (Exception ex) {
                        fragment.progressDialog.showError(fragment.getActivity());
                    }
                    // Result opens after every outcome on the wireless path, including status 2
                    // and exceptions, with pageCode in the extra "keyR".
                    Intent intent = new Intent(fragment.getActivity(), Result.class);
                    intent.putExtra("keyR", fragment.pageCode);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intent);
                } else if (fragment.settings.getPrinterType().equals("bluetooth")) {
                    // On the Bluetooth path nothing follows in this callback, so anything after
                    // printReceipt depends on btHelper.
                    fragment.btHelper.printReceipt();
                }
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Stored user data is cleared before Login opens, so the rejected token is not
                // sent again.
                fragment.settings.clearUserData();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
            } else {
                // Re-enabling the button lets the user retry after the server refuses the payment.
                // The server's own message is shown as is.
                fragment.secondaryButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.secondaryButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // onFailure handles calls that got no HTTP reply. The dialog is closed and the button
        // re-enabled before the toast, so the user can retry.
        fragment.progressDialog.dialog.dismiss();
        fragment.secondaryButton.setClickable(true);
        // A timeout shows the not-connected message, and a Volley ServerError shows err_try. Any
        // other throwable gets the generic try_again text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }
}
