/*
 * Receives the payment reply for IdAlexFragment and works on its public fields: progressDialog,
 * secondButton, printerType, appConfig, timeHelper, deviceInfo, printerService, userSession and
 * endUserPay. Both callbacks dismiss progressDialog first. On "Success", the "wireless" type reads
 * the paper status from appConfig and prints a logo and a fixed-title receipt through it, while
 * "bluetooth" calls printerService.print(). A key-rejection reply logs out and opens Login on a
 * new, cleared task. Other non-success replies and all failures make secondButton clickable again
 * and show a toast.
 */
package app.donation.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import app.helper.ImageUtils;
import app.bill.pay.PayBill;
import com.android.volley.ServerError;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply for IdAlexFragment; success prints a receipt and no
 * screen change follows.
 */
public class AdminServicePaymentCallbackTwo implements Callback<PayBill> {

    public final IdAlexFragment fragment;

    public AdminServicePaymentCallbackTwo(IdAlexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        fragment.progressDialog.dialog.dismiss();
        // Re-enabled on failure so the payment can be retried; the success path leaves it
        // disabled.
        fragment.secondButton.setClickable(true);
        // A timeout and a Volley ServerError get their own texts, and any other throwable gets the
        // generic one.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else  if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissed before anything else, so no branch leaves the dialog open.
        fragment.progressDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            // status must be non-null, and message must be non-null whenever status is "Error",
            // because equals is called on both.
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The paid toast comes before printing, so a print failure does not hide that the
                // payment went through.
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();


                // printerType must be a non-null String; values other than these two cases print
                // nothing.
                switch (fragment.printerType) {
                    case "wireless":

                        // The activity is taken once and used as the context for the no-paper
                        // toast.
                        Context context = fragment.getActivity();

                        try {
                            int paperSts = fragment.appConfig.getPaperStatus(); // Get Paper Status
                            // Status values other than 0 and 1 skip printing.
                            switch (paperSts) {
                                case 0: // Paper not exist
                                    Toast.makeText(context, fragment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                                    // falls through: printing is still attempted
                                case 1: // Paper exist
                                    // Date and time are read once, before the logo prints, and are
                                    // reused for the two time lines further down.
                                    String date = fragment.timeHelper.getDate();
                                    String time = fragment.timeHelper.getTime();

                                    try {
                                        // A missing or undecodable logo is only logged; the text
                                        // lines still print.
                                        int photoId = R.drawable.logo_mobiwire;
                                        Bitmap bmp = BitmapFactory.decodeResource(fragment.getResources(), photoId);
                                        if (bmp != null) {
                                            // bitmapToBytes turns the logo into the byte command
                                            // that printBitmap receives along with its width and
                                            // height.
                                            byte[] command = ImageUtils.bitmapToBytes(bmp);
                                            int height = bmp.getHeight();
                                            int width = bmp.getWidth();
                                            fragment.appConfig.printBitmap(command, width, height);
                                        } else {
                                            Log.e("Print Photo error", "the file isn't exists");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("PrintTools", "the file isn't exists");
                                    }

                                    // One String variable is reused for every line, each sent with
                                    // size 1 and true. The order is title, endUserPay cost,
                                    // separator, time, date, separator, customer-service heading,
                                    // support number, website, then three empty lines.
                                    String line = "  " + "بطاقة رقم قومى تطوير الاسكندرية";
                                    fragment.appConfig.printText(line, 1, true);
                                    line = " " + "تكلفة الخدمة : " + fragment.endUserPay;
                                    fragment.appConfig.printText(line, 1, true);
                                    line = "--------------------------------";
                                    fragment.appConfig.printText(line, 1, true);
                                    line = "الوقت                       " + time;
                                    fragment.appConfig.printText(line, 1, true);
                                    line = "التاريخ                 " + date;
                                    fragment.appConfig.printText(line, 1, true);
                                    line = "--------------------------------";
                                    fragment.appConfig.printText(line, 1, true);
                                    line = "             " + "خدمة العملاء";
                                    fragment.appConfig.printText(line, 1, true);
                                    // The support number and the website both pass through
                                    // timeHelper.toPrintableText before printing.
                                    line = "           " + fragment.timeHelper.toPrintableText(fragment.deviceInfo.getSupportNumber());
                                    fragment.appConfig.printText(line, 1, true);
                                    line = "         " + fragment.timeHelper.toPrintableText("www.provider.example");
                                    fragment.appConfig.printText(line, 1, true);
                                    line = "";
                                    fragment.appConfig.printText(line, 1, true);
                                    fragment.appConfig.printText(line, 1, true);
                                    fragment.appConfig.printText(line, 1, true);

                                    break;
                            }

                        } catch (Exception ex) {
                            // Any printer exception is only logged; the user stays on this screen
                            // with the send button disabled.
                            Log.e("**err", ex.toString());
                        }
                        // Keeps the wireless case from running into the bluetooth case.
                        break;

                    case "bluetooth":

                        // Last case, so the missing break has no effect.
                        fragment.printerService.print();
                }
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Reached only on an exact match with "Invalied SecretKey ". NEW_TASK with
                // CLEAR_TASK starts Login on an emptied back stack.
                fragment.userSession.logout();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
            } else {
                // Other server states show the server's message and let the user try again.
                fragment.secondButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An HTTP error or empty body leaves the send button clickable for another try.
            fragment.secondButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

}
