/*
 * Handles the server reply to the payment that ConfirmBillClickListener sends for a
 * BillPaymentFragment. Both outcomes first dismiss the fragment's progress dialog. Failures and
 * unsuccessful replies re-enable the pay button so the user can retry. A "Success" status shows a
 * toast and then either prints a receipt on the wireless printer and opens Result, or hands
 * printing to the Bluetooth printer. An "Error" status with the exact secret-key message logs the
 * session out and sends the user to Login. All state is read from and written to the fragment's
 * public fields, so the fragment must still be attached when the reply arrives.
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

public class BillReceiptCallback implements Callback<PayBill> {
    /**
     * The fragment whose views, printers, session and form values this callback reads; it is held
     * for as long as the call is pending.
     */
    public final BillPaymentFragment fragment;

    public BillReceiptCallback(BillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    // Response failed :: Show error message according to failure reason
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The pay button was made unclickable before the request was sent; re-enabling it here is
        // what lets the user try again after a transport failure.
        fragment.progress.dialog.dismiss();
        fragment.payButton.setClickable(true);


        // Timeouts, ServerError failures and all other throwables each show a different message.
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

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Stop Progress
        fragment.progress.dialog.dismiss();


        // Response is not null
        if (response.isSuccessful() && response.body() != null) {
            // getResponse holds the status word compared below. Both comparisons are exact and
            // case-sensitive, so any other status goes to the final branch, which shows the server
            // message.
            String status = response.body().getResponse();
            String message = response.body().getMessage();

            // Operation is done successfully
            if (status.equals("Success")) {

                // The success toast appears before printing starts, so it shows even when the
                // receipt is later skipped.
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // printing
                if (fragment.printerType.equals("wireless")) {

                    // The labelled block lets a printer state that cannot print jump past the
                    // receipt lines straight to the Result launch below, without skipping that
                    // launch.
                    printReceipt:
                    {
                        try {
                            // Status 0 only shows the no-paper toast and still goes on to print.
                            // Status 1 prints without a message. Status 2 shows the progress
                            // helper's error and skips printing. Any other value skips printing
                            // with no message; for example, status 3 goes straight to opening
                            // Result.
                            int printerStatus = fragment.wirelessPrinter.getStatus();
                            if (printerStatus != 0) {
                                if (printerStatus != 1) {
                                    if (printerStatus != 2) {
                                        break printReceipt;
                                    }
                                    fragment.progress.showError(fragment.getActivity());
                                    break printReceipt;
                                }
                            } else {
                                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper),
                                        Toast.LENGTH_SHORT).show();
                            }
                            // Date and time are read once, after the status check, so both receipt
                            // lines show the same moment.
                            String date = fragment.printHelper.getDate();
                            String time = fragment.printHelper.getTime();
                            // The logo is optional: a failed decode or image print is only logged,
                            // and the text lines still print.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    byte[] bytes = ImageUtils.toBytes(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    fragment.wirelessPrinter.printImage(bytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // Each receipt line is a separate printText call with the same two
                            // trailing arguments; the order of the calls is the order on paper.
                            fragment.wirelessPrinter.printText("  \u0642\u064a\u062f \u0645\u064a\u0644\u0627\u062f \u0645\u0645\u064a\u0643\u0646",
                                    1, true);
                            fragment.wirelessPrinter.printText("  ", 1, true);
                            // totalCostText is printed as the fragment stores it; no formatting is
                            // applied here.
                            fragment.wirelessPrinter.printText(" \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : "
                                    + fragment.totalCostText, 1, true);
                            // The phone number is read from the input field, as the payment sent it.
                            fragment.wirelessPrinter.printText(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : "
                                    + fragment.phoneInput.getText().toString(), 1, true);
                            // The dashed lines frame the time and date block.
                            fragment.wirelessPrinter.printText("--------------------------------", 1, true);
                            fragment.wirelessPrinter.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                            fragment.wirelessPrinter.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                            fragment.wirelessPrinter.printText("--------------------------------", 1, true);
                            fragment.wirelessPrinter.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621",
                                    1, true);
                            // The customer-service number goes through printHelper.format before
                            // printing, as does the line after it.
                            fragment.wirelessPrinter.printText("           "
                                    + fragment.printHelper.format(fragment.customerService.getNumber()), 1, true);
                            fragment.wirelessPrinter.printText("         "
                                    + fragment.printHelper.format("www.payservice.example"), 1, true);
                            // Three empty lines feed blank paper after the last text line.
                            fragment.wirelessPrinter.printText("", 1, true);
                            fragment.wirelessPrinter.printText("", 1, true);
                            fragment.wirelessPrinter.printText("", 1, true);
                        } catch (Exception e) {
                            // An exception from any printer call shows the progress error, yet
                            // control still leaves the block and opens Result.
                            fragment.progress.showError(fragment.getActivity());
                        }
                    }
                    // Result opens in every wireless case, whether or not anything printed, with
                    // the fragment's resultKey under "keyR". The three flags replace the current
                    // task, so Back does not return to the payment form.
                    Intent intent = new Intent(fragment.getActivity(), Result.class);
                    intent.putExtra("keyR", fragment.resultKey);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);

                } else if (fragment.printerType.equals("bluetooth")) {
                    // This branch opens no screen; what follows printing is left to
                    // bluetoothPrinter. A printer type other than these two prints nothing, opens
                    // nothing and leaves the pay button locked.
                    fragment.bluetoothPrinter.print();
                }

            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // UnAuthorized Access


                fragment.session.logout();

                // This branch needs the message text to match exactly, trailing space included.
                // The session is logged out first, and then Login replaces the whole task.
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK
                ); // Intent to Login Activity to re-authenicate

                fragment.startActivity(intent);

            } else {
                // there is error message
                fragment.payButton.setClickable(true);

                // The server's message is shown unchanged, and the re-enabled pay button lets the
                // user correct the form and resend.
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();

            }

        } else {
            // A non-2xx HTTP code or an empty body ends here with a generic retry message.
            fragment.payButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }
}
