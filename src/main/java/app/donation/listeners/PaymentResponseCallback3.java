/*
 * Handles the reply to PaymentFragment's success-statement request, and every path first dismisses
 * the fragment's loader. On "Success" it shows a payment toast and then prints according to
 * fragment.printerType. With "wireless" it prints a logo and text lines through fragment.printer
 * and then opens Result. With "bluetooth" it hands printing to fragment.bluetoothPrinter and
 * starts no new screen. An "Error" with the exact secret-key message logs out to Login. Any other
 * reply, HTTP error or network failure unlocks confirmButton and shows a toast so the statement
 * can be resent.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.PaymentFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import app.helper.ImageUtils;
import app.bill.pay.PayBill;
import com.android.volley.ServerError;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback3 implements Callback<PayBill> {

    public final PaymentFragment fragment;

    public PaymentResponseCallback3(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Failures unlock confirmButton, which the confirm listener locked, so the user can send
        // again.
        fragment.loader.dialog.dismiss();
        fragment.confirmButton.setClickable(true);
        // Timeouts, server errors and everything else get three different string resources.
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
        fragment.loader.dialog.dismiss();

        // A non-2xx status or a missing body unlocks the button and shows a generic retry message.
        if (response.isSuccessful() && response.body() != null) {

            String status = response.body().getResponse();
            String message = response.body().getMessage();
            // The match is exact; any other status, including a different case, goes on to the
            // Error check.
            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // A printerType matching neither case does nothing after the toast, so the screen
                // stays open with confirmButton still locked.
                switch (fragment.printerType) {
                    case "wireless":
                        try {
                            // A status of 0 shows a warning and then falls into the printing case.
                            // Any value other than 0 or 1 skips printing and goes straight to
                            // Result.
                            int paperSts = fragment.printer.getPaperStatus(); // Get Paper Status
                            switch (paperSts) {
                                case 0: // Paper not exist
                                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                                    // falls through: printing is still attempted
                                case 1: // Paper exist
                                    String date = fragment.timeHelper.getDate();
                                    String time = fragment.timeHelper.getTime();

                                    // The logo step has its own try block, so a failed decode or
                                    // bitmap print does not stop the text lines below.
                                    try {
                                        int photoId = R.drawable.logo_mobiwire;
                                        Bitmap bmp = BitmapFactory.decodeResource(fragment.getResources(), photoId);
                                        if (bmp != null) {
                                            // The decoded logo is converted to bytes and sent
                                            // together with its own pixel width and height.
                                            byte[] command = ImageUtils.bitmapToBytes(bmp);
                                            int height = bmp.getHeight();
                                            int width = bmp.getWidth();
                                            fragment.printer.printBitmap(command, width, height);
                                        } else {
                                            Log.e("Print Photo error", "the file isn't exists");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("PrintTools", "the file isn't exists");
                                    }

                                    // Each printText call sends one line with the same two extra
                                    // arguments, and the leading spaces position the text on the
                                    // slip.
                                    String line = "  " + "استخراج بيان نجاح";
                                    fragment.printer.printText(line, 1, true);
                                    line = "  ";
                                    fragment.printer.printText(line, 1, true);
                                    // The printed cost is fragment.serviceCost, the same value
                                    // sent as serviceCost in the request.
                                    line = " " + "تكلفة الخدمة : " + fragment.serviceCost;
                                    fragment.printer.printText(line, 1, true);
                                    line = "--------------------------------";
                                    fragment.printer.printText(line, 1, true);
                                    line = "الوقت                       " + time;
                                    fragment.printer.printText(line, 1, true);
                                    line = "التاريخ                 " + date;
                                    fragment.printer.printText(line, 1, true);
                                    line = "--------------------------------";
                                    fragment.printer.printText(line, 1, true);
                                    line = "             " + "خدمة العملاء";
                                    fragment.printer.printText(line, 1, true);
                                    // The support number and the web address both pass through
                                    // toPrintableText before printing.
                                    line = "           " + fragment.timeHelper.toPrintableText(fragment.deviceInfo.getSupportNumber());
                                    fragment.printer.printText(line, 1, true);
                                    line = "         " + fragment.timeHelper.toPrintableText("www.provider.example");
                                    fragment.printer.printText(line, 1, true);
                                    // Three empty lines end the slip after the last text line.
                                    line = "";
                                    fragment.printer.printText(line, 1, true);
                                    fragment.printer.printText(line, 1, true);
                                    fragment.printer.printText(line, 1, true);

                                    break;
                            }

                        } catch (Exception ex) {
                            // An exception from the paper query or from any text line is only
                            // logged, so Result still opens afterwards.
                            Log.e("**err", ex.toString());
                        }

                        // Result receives the service name under "keyR", with clear-task and
                        // clear-top flags on the intent.
                        Intent resultIntent = new Intent(fragment.getActivity(), Result.class);
                        resultIntent.putExtra("keyR", fragment.serviceName);
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        fragment.startActivity(resultIntent);
                        break;
                    case "bluetooth":
                        // The bluetooth case ends the callback here; no Result screen is started
                        // from this branch.
                        fragment.bluetoothPrinter.print();
                        break;
                }
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                fragment.userSession.logout();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
            } else {
                // The server's own message is shown and the button is unlocked for another try.
                fragment.confirmButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.confirmButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

}
