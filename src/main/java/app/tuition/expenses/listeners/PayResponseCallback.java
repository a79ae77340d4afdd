package app.tuition.expenses.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;

import app.network.ApiException;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the payment result. On success the invoice ID is stored, then the receipt is printed
 * according to printerType. "wireless" prints directly and opens Result; "bluetooth" hands off to
 * the bluetooth printer. Any other value prints nothing and stays on this screen. A rejected
 * secret key logs the user out; other errors re-enable the pay button.
 */
public class PayResponseCallback implements Callback<PayBill> {
    public final UniversityExpensesPay pay;

    public PayResponseCallback(UniversityExpensesPay pay) {
        this.pay = pay;
    }

    /**
     * No response arrived. The pay button is re-enabled, so the user can submit the same payment
     * again.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Dismiss the loading dialog
        pay.loadingHelper.dialog.dismiss();

        // Reset the pay button
        pay.payExpenses.setClickable(true);

        // Handle various exceptions and display appropriate error messages
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismiss the loading dialog
        pay.loadingHelper.dialog.dismiss();

        // Check if the response is successful and body is not null
        if (response.isSuccessful() && response.body() != null) {
            // On success the pay button is never re-enabled, which blocks a second payment of the
            // same bill from this screen.
            String responseString = response.body().getResponse();
            String responseMessage = response.body().getMessage();

            if (responseString.equals("Success")) {
                // Set the operation number from the response
                pay.operationNumber = response.body().getInvoiceId();

                // Show a success message
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();

                // Check if the user's mobile type is "wireless" or "bluetooth" before printing
                if (pay.printerType.equals("wireless")) {
                    // Get an instance of the ReceiptPrinter
                    ReceiptPrinter mReceiptPrinter = ReceiptPrinter.getInstance();
                    // Any exception from the printer, including one raised partway through
                    // printing, goes to the loading helper. The Result screen still opens
                    // afterwards.
                    try {
                        // Get the printer status
                        int status = mReceiptPrinter.getStatus();

                        // Switch case based on the printer status
                        switch (status) {
                            // Case 0 has no break, so it shows the no-paper toast and then runs
                            // the case 1 print code.
                            case 0:
                                // Show the no-paper message, then print anyway
                                Toast.makeText(pay, pay.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                                // falls through
                            case 1:
                                // Get the current date and time
                                String showDate = pay.dateTimeHelper.getDate();
                                String showTime = pay.dateTimeHelper.getTime();

                                // Print the bill charge receipt
                                mReceiptPrinter.printLogo(R.drawable.logo_mobiwire, pay);
                                mReceiptPrinter.printTitle(pay.ServiceName, true);
                                mReceiptPrinter.printLine("الرقم القومي : " + pay.connectionNumber, 1, true);
                                mReceiptPrinter.printLine(" قيمة الفاتورة : " + pay.amountService, 1, true);
                                mReceiptPrinter.printLine(" اجمالي التكلفة : " + pay.totalCost, 1, true);
                                // Prints one line per bill item, after the total cost.
                                for (int i = 0; i < pay.billItems.size(); i++) {
                                    mReceiptPrinter.printLine(pay.billItems.get(i).getName() + " : " + pay.billItems.get(i).getValue(), 1, true);
                                }

                                // Check if the operation number is not null
                                if (!pay.operationNumber.equals("null")) {
                                    // The check compares against the text "null", so this line is
                                    // skipped when the invoice ID arrived as that string.
                                    mReceiptPrinter.printLine(" رقم العملية : " + pay.operationNumber, 1, true);
                                }
                                mReceiptPrinter.printLine("-------------------------------", 1, true);
                                mReceiptPrinter.printLine("الوقت : " + showTime, 1, true);
                                mReceiptPrinter.printLine("التاريخ : " + showDate, 1, true);
                                mReceiptPrinter.printLine("اسم المركز : " + pay.centerName, 1, true);
                                mReceiptPrinter.printLine("-------------------------------", 1, true);
                                mReceiptPrinter.printTitle("خدمة العملاء", false);
                                mReceiptPrinter.printTitle(pay.dateTimeHelper.formatValue(pay.barcodeHelper.getFirstCode()), true);
                                mReceiptPrinter.printTitle(pay.dateTimeHelper.formatValue("www.billing-portal.example"), true);
                                // The second code is printed as is when it is a valid URL;
                                // otherwise it is formatted like the first code.
                                if (pay.dateTimeHelper.isValidUrl(pay.barcodeHelper.getSecondCode())) {
                                    mReceiptPrinter.printTitle(pay.barcodeHelper.getSecondCode(), true);
                                } else {
                                    mReceiptPrinter.printTitle(pay.dateTimeHelper.formatValue(pay.barcodeHelper.getSecondCode()), true);
                                }
                                // Three empty lines advance the paper after the last text.
                                mReceiptPrinter.printLine("", 1, true);
                                mReceiptPrinter.printLine("", 1, true);
                                mReceiptPrinter.printLine("", 1, true);
                                break;
                            // Status 2 prints nothing and shows the loading helper. Any status not
                            // listed prints nothing and shows nothing, and Result still opens.
                            case 2:
                                pay.loadingHelper.show(pay);
                                break;
                        }
                    } catch (Exception e) {
                        pay.loadingHelper.show(pay);
                    }

                    // Reached after every wireless outcome, printed or not.
                    Intent intent = new Intent(pay, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pay.startActivity(intent);
                } else if (pay.printerType.equals("bluetooth")) {
                    // This path does not open the Result screen here.
                    pay.printerHelper.printReceipt();
                }
            } else if (responseString.equals("Error") && responseMessage.equals("Invalied SecretKey ")) {
                // Handle invalid secret key by logging out the user and redirecting to the login screen
                pay.sessionManager.logout();
                // Same exact-match logout rule as the inquiry callback, trailing space included.
                // The pay button stays disabled because the screen is left.
                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pay.startActivity(intent);
            } else {
                // Show an error message if the response is not successful
                Toast.makeText(pay, responseMessage, Toast.LENGTH_SHORT).show();

                // Reset the pay button
                pay.payExpenses.setClickable(true);
            }
        } else {
            // Reset the pay button
            pay.payExpenses.setClickable(true);

            // Show an error message if the response body is null
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
