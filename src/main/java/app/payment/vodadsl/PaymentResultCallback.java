/*
 * Handles the reply to the payment request that SubmitPaymentListener sends. Every failure and
 * response first makes the pay button clickable again and dismisses the loading dialog. On
 * "Success" it stores the invoice id, shows the paid toast and then handles printing according to
 * printerType. The wireless path prints the receipt line by line through the ReceiptPrinter
 * singleton and then opens Result. The bluetooth path hands off to
 * printerConnection.printReceipt(). A session-key error clears the session and opens Login; other
 * errors show the server's message.
 */
package app.payment.vodadsl;

import android.content.Intent;
import android.widget.Toast;

import app.printer.ReceiptPrinter;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import app.bill.pay.PayBill;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the pay result and prints the receipt on the device printer or through the printer
 * connection, chosen by printerType.
 */
public class PaymentResultCallback implements Callback<PayBill>
{

    /**
     * The screen holding the payment values, the printer settings and the dialogs used below.
     */
    public final ActivationRequestPayment payment ;

    public PaymentResultCallback(ActivationRequestPayment payment)
    {
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t)
    {

        // Runs before the toast so the user can retry after any failure.
        payment.payButton.setClickable(true);
        payment.alertHelper.dialog.dismiss();

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response)
    {
        // Runs before checking the outcome, so every reply allows another tap, including a
        // successful one.
        payment.payButton.setClickable(true);
        payment.alertHelper.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null)
        {

            String res = response.body().getResponse();
            String message = response.body().getMessage();

            if (res.equals("Success"))
            {

                // Stored before printing because the invoice line below reads it.
                payment.receiptNumber = response.body().getInvoiceId();
                Toast.makeText(payment, R.string.paiddone,Toast.LENGTH_LONG).show();
                // Only "wireless" and "bluetooth" lead to printing; any other printerType only
                // shows the paid toast and stays on this screen.
                if (payment.printerType.equals("wireless")) {


                    ReceiptPrinter printer = ReceiptPrinter.getInstance();
                    try {
                        // The status picks the branch. 0 shows an error and then still prints, 1
                        // prints, 2 shows an error without printing, and any other value does
                        // nothing. In every case the code then opens Result.
                        int status = printer.getStatus();
                        switch (status)
                        {
                            case 0:
                                payment.alertHelper.showError(payment);
                                // no break: the receipt is still printed after the error is shown
                            case 1:

                                String date = payment.dateTimeHelper.getDate(), time = payment.dateTimeHelper.getTime();
                                String title = payment.getResources().getString(R.string.vodDslActivation);

                                printer.printLogo(R.drawable.logo_mobiwire, payment);
                                printer.printHeader(title, false);
                                // Joins the phone and the charge value with a hyphen; for example,
                                // phone "123" and charge "45" print "123-45".
                                printer.printText(" رقم التليفون : " + payment.phoneNumber + "-" + payment.chargeValue, 1, true);
                                printer.printText(" قيمة الفاتورة : " + payment.totalCost, 1, true);
                                printer.printText(" اجمالي التكلفة : " + payment.endUserPay, 1, true);

                                // The invoice line is left out when the id is the literal text
                                // "null".
                                if (!(payment.receiptNumber.equals("null"))) {
                                    printer.printText(" رقم العملية : " + payment.receiptNumber, 1, true);
                                }

                                printer.printText("-------------------------------", 1, true);

                                printer.printText("الوقت : " + time, 1, true);
                                printer.printText("التاريخ : " + date, 1, true);
                                printer.printText("اسم المركز : " + payment.centerName, 1, true);

                                printer.printText("-------------------------------", 1, true);


                                printer.printHeader("خدمة العملاء", false);
                                // The support phone is passed through dateTimeHelper.format before
                                // printing.
                                printer.printHeader(payment.dateTimeHelper.format(payment.appInfoHelper.getSupportPhone()),true);
                                printer.printHeader(payment.dateTimeHelper.format("www.pay-service.example"),true);

                                // The contact is printed as is when isPhoneNumber accepts it;
                                // otherwise it is formatted first.
                                if ( payment.dateTimeHelper.isPhoneNumber(payment.appInfoHelper.getSupportContact())){
                                    printer.printHeader(payment.appInfoHelper.getSupportContact(),true);

                                } else {
                                    printer.printHeader(payment.dateTimeHelper.format(payment.appInfoHelper.getSupportContact()),true);
                                }

                                // Three empty lines end the receipt with blank space.
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);

                                break;
                            case 2:
                                payment.alertHelper.showError(payment);
                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        payment.alertHelper.showError(payment);
                    }


                    // On the wireless path Result opens whatever the printer status was.
                    Intent intent = new Intent(payment, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    payment.startActivity(intent);

                } else if (payment.printerType.equals("bluetooth"))
                {

                    // This path does not start Result from this callback.
                    payment.printerConnection.printReceipt();

                }

            } else if (res.equals("Error") && message.equals("Invalied SecretKey "))
            {
                payment.sessionHelper.clearSession();
                Intent intent = new Intent(payment, Login.class);
                // Unlike ActivationResultCallback, no NEW_TASK flag is added here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                payment.startActivity(intent);

            } else {
                // The server's message is shown unchanged.
                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }



}
