/*
 * Reads and writes the shared EvriZa state: loader, actionButton, printerType, the quote fields
 * that QuoteResultCallback stored, and operationNumber. A transport failure or a failed reply
 * re-enables the action button and shows a toast. A success keeps the button locked and moves on
 * to printing. The "Invalied SecretKey " error clears userInfo and opens Login.
 */
package app.evriza.actions;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment reply of the top-up. On success it records the invoice id and prints the
 * receipt on the printer type kept in printerType: "wireless" prints here and opens Result,
 * "bluetooth" opens the printer list, whose onPrinterReady prints the drawn receipt.
 */
public class PayResultCallback implements Callback<PayBill> {

    public final EvriZa charge;

    public PayResultCallback(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The loader is dismissed first on every outcome, in both callbacks.
        charge.loader.dialog.dismiss();
        // Undoes the setClickable(false) from ConfirmQuoteClick.
        charge.actionButton.setClickable(true);
        // The toast is chosen by throwable type. A timeout shows notConnect, a ServerError shows
        // err_try, and any other throwable shows try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        charge.loader.dialog.dismiss();
        // A non-2xx reply and a 2xx reply with an empty body both fall to the last else.
        if (response.isSuccessful() && response.body() != null) {
            PayBill repo = response.body();
            String status = repo.getResponse();
            String message = repo.getMessage();
            // Only an exact, case-sensitive "Success" takes this branch.
            if (status.equals("Success")) {
                // The receipt prints this id unless it is the text "null".
                charge.operationNumber = repo.getInvoiceId();
                Toast.makeText(charge, message, Toast.LENGTH_LONG).show();
                // printerType is compared exactly. For any value other than "wireless" or
                // "bluetooth", nothing is printed and no screen opens.
                if (charge.printerType.equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // For any status other than 0 or 1, printing is skipped and the Result
                        // screen below still opens.
                        int printerStatus = printer.getStatus();
                        // Status 0 warns about paper and still prints, 1 prints, 2 prints nothing.
                        if (printerStatus == 0) {
                            Toast.makeText(charge, charge.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        }
                        if (printerStatus == 0 || printerStatus == 1) {
                            String date = charge.dateTimeHelper.getDate();
                            String time = charge.dateTimeHelper.getTime();
                            printer.printLogo(R.drawable.logo_mobiwire, charge);
                            printer.printTitle(charge.serviceTitle, false);
                            printer.printLine("رقم التليفون : " + charge.phoneNumber, 1, true);
                            printer.printLine("قيمة الشحن : " + charge.chargeAmount, 1, true);
                            printer.printLine("اجمالي التكلفة : " + charge.totalCost, 1, true);
                            if (!charge.operationNumber.equals("null")) {
                                printer.printLine("رقم العملية : " + charge.operationNumber, 1, true);
                            }
                            printer.printLine("--------------------------------", 1, true);
                            printer.printLine("الوقت : " + time, 1, true);
                            printer.printLine("التاريخ : " + date, 1, true);
                            printer.printLine("اسم المركز : " + charge.centerName, 1, true);
                            printer.printLine("--------------------------------", 1, true);
                            printer.printTitle("خدمة العملاء", false);
                            // The two footer links are the website returned by receiptPrinter and
                            // a fixed address, each passed through formatLink.
                            printer.printTitle(charge.dateTimeHelper.formatLink(charge.receiptPrinter.getWebsite()), true);
                            printer.printTitle(charge.dateTimeHelper.formatLink("www.receipts.example"), true);
                            // Three empty lines close the receipt.
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception from the printer shows the nopaper toast. Execution still
                        // continues to the Result screen.
                        Toast.makeText(charge, charge.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                    }
                    // The Result screen opens after the wireless path whether or not anything
                    // printed. It receives pendingText, the provider amount, under "total".
                    Intent i = new Intent(charge, Result.class);
                    i.putExtra("total", charge.pendingText);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    charge.startActivity(i);
                } else if (charge.printerType.equals("bluetooth")) {
                    // This path does not open Result here. ChargeResultCallback opens it once the
                    // drawn receipt has been printed.
                    charge.printHelper.showPrinterList();
                }
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                charge.userInfo.clear();
                Intent intent = new Intent(charge, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                charge.startActivity(intent);
            } else {
                // A refused payment unlocks the button so the user can confirm again from the same
                // quote dialog.
                charge.actionButton.setClickable(true);
                Toast.makeText(charge, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            charge.actionButton.setClickable(true);
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
