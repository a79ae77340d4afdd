/*
 * Handles the reply to a commercial-registry payment sent by ConfirmPaymentListener for a
 * CommercialRegisterFragment. On Success it keeps the invoice id, confirms with a toast and prints
 * a receipt according to userPhone. For "wireless" it prints through appStore when its status
 * allows and then opens the Result screen; for "bluetooth" it delegates to btHelper. Error replies
 * either clear the session and open Login or unlock cancelButton and toast the server message, and
 * HTTP and transport failures also unlock cancelButton before their message.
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

public class PaymentResultCallback implements Callback<PayBill> {
    public final CommercialRegisterFragment fragment;

    public PaymentResultCallback(CommercialRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Closed first so no branch leaves the spinner showing.
        fragment.progressDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            final String valuse = response.body().getResponse();
            final String massage = response.body().getMessage();
            // Exact matches only; the response field must be non-null, since a String switch on
            // null throws NullPointerException.
            switch (valuse) {
                case "Success":
                    // Kept on the fragment because the printed receipt below reads it.
                    fragment.operationNumber = response.body().getInvoiceId();

                    Toast.makeText(fragment.getActivity(),
                            R.string.paiddone,
                            Toast.LENGTH_LONG).show();

                    // userPhone must be non-null here; any value other than the two compared
                    // strings prints nothing and opens no screen.
                    if (fragment.userPhone.equals("wireless")) {
                        // Any exception from the status check or the printing, including a null
                        // operationNumber reaching equals, is caught below and shown through
                        // showError; the move to Result still follows.
                        try {
                            // The printer status decides whether the receipt is printed
                            switch (fragment.appStore.getStatus()) {
                                case 0:
                                    Toast.makeText(fragment.getActivity(),
                                            fragment.getResources().
                                                    getString(R.string.notConnect_internet),
                                            Toast.LENGTH_SHORT).show();
                                    // falls through: the receipt is printed as well
                                case 1:
                                    String str = fragment.clock.getDate();
                                    String coded = fragment.clock.getTime();
                                    // The logo has its own try block, so a missing or failing
                                    // image is only logged and the text lines still print.
                                    try {
                                        Bitmap commisionPledge = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                        if (commisionPledge != null) {
                                            // printImage receives the bytes, then the width, then
                                            // the height, which is what numbOfBytes1 holds.
                                            byte[] bitmapdata1 = ImageUtils.toByteArray(commisionPledge);
                                            int numbOfBytes1 = commisionPledge.getHeight();
                                            int width1 = commisionPledge.getWidth();
                                            fragment.appStore.printImage(bitmapdata1, width1, numbOfBytes1);
                                        } else
                                            Log.e("Print Photo error", "the file isn't exists");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("PrintTools", "the file isn't exists");
                                    }
                                    fragment.appStore.printText("  مستخرج السجل التجارى", 1, true);
                                    fragment.appStore.printText(" تكلفة الخدمة : "
                                            + fragment.serviceCost, 1, true);
                                    // The operation-number line is skipped when the id is the
                                    // literal text "null", so a reply carrying that string prints
                                    // no number.
                                    if (!fragment.operationNumber.equals("null")) {
                                        fragment.appStore.printText("رقم العملية : "
                                                + fragment.operationNumber, 1, true);
                                    }
                                    fragment.appStore.printText("--------------------------------", 1, true);
                                    fragment.appStore.printText("الوقت                       " + coded, 1, true);
                                    fragment.appStore.printText("التاريخ                 " + str, 1, true);
                                    fragment.appStore.printText("--------------------------------", 1, true);


                                    fragment.appStore.printText("             خدمة العملاء", 1, true);
                                    // The footer prints the support number and a web address, each
                                    // passed through clock.formatLine; the three empty lines leave
                                    // blank space after it.
                                    fragment.appStore.printText("           " + fragment.clock.formatLine(fragment.reportHelper.getSupportNumber()), 1, true);
                                    fragment.appStore.printText("         " + fragment.clock.formatLine("www.receipt-service.example"), 1, true);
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


                        // Reached after the print attempt whatever its outcome; Result receives
                        // pageCode under the key keyR.
                        Intent co = new Intent(fragment.getActivity(), Result.class);
                        co.putExtra("keyR", fragment.pageCode);
                        co.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        fragment.startActivity(co);

                    } else if (fragment.userPhone.equals("bluetooth")) {

                        // The Bluetooth path prints through btHelper and stays on the current
                        // screen.
                        fragment.btHelper.printReceipt();

                    }

                    break;
                case "Error":
                    // Exact text, trailing space included; any other Error message is toasted and
                    // cancelButton unlocked.
                    if (massage.equals("Invalied SecretKey ")) {
                        // Session is no longer valid: clear stored data and return to login
                        fragment.settings.clearUserData();
                        Intent intent = new Intent(fragment.getActivity(), Login.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        fragment.startActivity(intent);
                    } else {
                        // cancelButton was locked by ConfirmPaymentListener; each failure path
                        // unlocks it for a retry, while Success leaves it locked.
                        fragment.cancelButton.setClickable(true);
                        Toast.makeText(fragment.getActivity(),

                                massage,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    fragment.cancelButton.setClickable(true);
                    Toast.makeText(fragment.getActivity(),

                            massage,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            fragment.cancelButton.setClickable(true);
            // A non-2xx reply or a missing body shows pleaseTryagain rather than a connection
            // message.
            Toast.makeText(fragment.getActivity(),

                    fragment.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Transport failures make cancelButton clickable again before any message. Timeouts show
     * notConnect, ServerError instances show err_try, and everything else shows try_again.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // No reply arrived, so only the spinner and the button are restored before the message
        // chosen below.
        fragment.progressDialog.dialog.dismiss();
        fragment.cancelButton.setClickable(true);

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }
}
