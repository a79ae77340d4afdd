/*
 * Retrofit callback for the BTech bill payment. On "Success" it stores the invoice and transaction
 * numbers on PayBTech and then prints a receipt in one of two ways. With a wireless printer type
 * it builds the receipt line by line through the ReceiptPrinter singleton and opens Result. With a
 * bluetooth type it hands off to printerHelper. A rejected secret key clears the preferences and
 * opens Login, and every other outcome re-enables the pay button and shows a toast.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import app.printer.ReceiptPrinter;
import app.bill.pay.PayBill;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayBTech;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayBTechResponseCallback implements Callback<PayBill>
{
    public final PayBTech activity;

    public PayBTechResponseCallback(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PayBill> payBillCall, Response<PayBill> response) {
        // Dismissed on entry for every response; the error branches below dismiss it again as
        // well.
        activity.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().getResponse();
            String msg = response.body().getMessage();
            if (result.equals("Success")) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Both numbers are saved on the activity before printing, because the receipt
                // lines further down read them from there.
                activity.operationNumber = response.body().getInvoiceId();
                activity.referenceNumber = response.body().getTransactionNumber();
                // Only the "wireless" and "bluetooth" printer types act after a successful
                // payment; any other type gets the success toast and stays on this screen.
                if (activity.userPreferences.getPrinterType().equals("wireless")) {
                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // states 0 and 1 print the receipt, 2 and any other state skip it
                        printing:
                        {
                            switch (printer.getState()) {
                                case 0:
                                    // State 0 shows the printer error, but the plain break only
                                    // leaves the switch, so the receipt is still printed.
                                    activity.loadingDialog.showPrinterError(activity);
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    activity.loadingDialog.showPrinterError(activity);
                                    // State 2 shows the error and the labelled break skips the
                                    // whole block, so nothing is printed; Result still opens
                                    // afterwards.
                                    break printing;
                                default:
                                    break printing;
                            }

                            // Date and time are read once, before printing starts, so both lines
                            // carry the same moment.
                            String date = activity.clockFormatter.getDate();
                            String ti = activity.clockFormatter.getTime();
                            printer.printImage(R.drawable.logo_mobiwire, activity);
                            printer.printCenter("فاتورة بي تك", false);
                            printer.printLine("الكود  : " + activity.number);
                            // The dynamic name/value list takes precedence. The customer name is
                            // printed only when the list is empty and the name is not null, and
                            // when both are absent no name line appears.
                            if (activity.dynamicList.size() > 0) {
                                String full_name, values;
                                for (int i = 0; i < activity.dynamicList.size(); i++) {
                                    full_name = activity.dynamicList.get(i).getName();
                                    values = activity.dynamicList.get(i).getValue();
                                    printer.printLine(full_name + " : " + values);
                                }
                            } else if (activity.customerName != null) {
                                String name = activity.customerName;
                                // Each quote, comma, semicolon and colon becomes a line break, so
                                // "Ali,Omar;Sami" prints as three lines.
                                name = name.replace("\"", "\n");
                                name = name.replace(",", "\n");
                                name = name.replace(";", "\n");
                                name = name.replace(":", "\n");
                                printer.printText("الاسم : " + name, 1, true);
                            }

                            printer.printText(" قيمة الفاتورة : " + activity.invoiceValue, 1, true);
                            printer.printText(" اجمالي التكلفة : " + activity.totalCost, 1, true);

                            // The operation number line is left out when its text is the literal
                            // string "null".
                            if (!activity.operationNumber.equals("null"))
                                printer.printText(" رقم العملية : " + activity.operationNumber, 1, true);

                            printer.printCenter("عملية ناجحة", true);

                            // The same literal "null" check applies to the reference number.
                            if (!activity.referenceNumber.equals("null"))
                                printer.printText("برقم مرجعي : " + activity.referenceNumber, 1, true);

                            printer.printCenter("-------------------------------", true);
                            printer.printText("الوقت : " + ti, 1, true);
                            printer.printText("التاريخ : " + date, 1, true);
                            printer.printText("اسم المركز : " + activity.userName, 1, true);
                            printer.printCenter("-------------------------------", true);
                            printer.printCenter("قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", true);
                            printer.printCenter("-------------------------------", true);
                            printer.printCenter(activity.clockFormatter.formatText("By CP API"), true);
                            printer.printCenter("خدمة العملاء", false);
                            printer.printCenter(activity.clockFormatter.formatText(activity.deviceInfo.getPrimaryContact()), true);
                            printer.printCenter(activity.clockFormatter.formatText("www.shopfront.example"), true);
                            // A secondary contact that isPlainText accepts is printed as given;
                            // otherwise it goes through formatText, as the other centred lines do.
                            if (activity.clockFormatter.isPlainText(activity.deviceInfo.getSecondaryContact()))
                                printer.printCenter(activity.deviceInfo.getSecondaryContact(), true);
                            else
                                printer.printCenter(activity.clockFormatter.formatText(activity.deviceInfo.getSecondaryContact()), true);
                            // Three blank text lines close the receipt.
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        }
                    } catch (Exception ex) {
                        // Any exception while printing shows the printer error and stops the
                        // printing, but does not stop the navigation below.
                        activity.loadingDialog.showPrinterError(activity);
                    }
                    // After the wireless path, Result always opens with keyR "236" and the receipt
                    // title as typeR, whether printing succeeded or not.
                    Intent i = new Intent(activity, Result.class);
                    i.putExtra("keyR", "236");
                    i.putExtra("typeR", "فاتورة بي تك");
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                } else if (activity.userPreferences.getPrinterType().equals("bluetooth")) {
                    // The bluetooth path leaves printing, and whatever comes after it, to
                    // printerHelper; this callback starts no Result screen here.
                    activity.printerHelper.printReceipt();
                }

            } else if (result.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // Preferences are cleared first, and Login then opens as a new, cleared task so no
                // payment screen stays behind it.
                activity.userPreferences.clear();
                Intent signInIntent = new Intent(activity, Login.class);
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(signInIntent);
            } else {
                activity.loadingDialog.dialog.dismiss();
                // Re-enabled so the user can retry, and the server's message is shown as is.
                activity.payButton.setClickable(true);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.loadingDialog.dialog.dismiss();
            // An HTTP error or an empty body gets the generic try-again toast.
            activity.payButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> payBillCall, Throwable t) {
        // The dialog is closed and the button re-enabled before the cause is looked at, so every
        // failure lets the user retry.
        activity.loadingDialog.dialog.dismiss();
        activity.payButton.setClickable(true);
        // SocketTimeoutException is checked first, then ServerError; any other Throwable gets the
        // generic try-again message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
