/*
 * Retrofit callback for the payment request sent by PaySubmitClickListener. It closes the loading
 * dialog, then on "Success" records the invoice id and prints a receipt: through the singleton
 * ReceiptPrinter when the connection type is "wireless", ending on the result screen, or through
 * the screen's Bluetooth printer when it is "bluetooth". An expired-key error logs the user out to
 * the login screen; any other failure re-enables the pay button and shows a message.
 */
package app.payment.gigat.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.printer.ReceiptPrinter;
import app.bill.pay.PayBill;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResponseCallback implements Callback<PayBill> {
  private final AddGigatPay pay;

  public PayResponseCallback(AddGigatPay pay) {
    this.pay = pay;
  }

  @Override
  public void onResponse(Call<PayBill> call, Response<PayBill> response) {
    // on response from the server
    pay.loadingDialog.dialog.dismiss();
    // The pay button was locked before the request, so re-enabling it here lets the user retry
    // after a bad HTTP status or an empty body.
    if (!response.isSuccessful() || response.body() == null) {
      // call succeeded, but app got invalid response
      pay.payButton.setClickable(true);
      Toast.makeText(pay, pay.getResources()
          .getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    } else {
      // Body is fine, call succeeded and got a valid response
      PayBill info = response.body();
      String res = info.getResponse();
      String message = info.getMessage();

      if (res.equals("Success")) {
        // payment done, print the receipt
        Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
        // Stored on the screen first because the receipt line below reads it back from there.
        pay.transactionNumber = info.getInvoiceId();

        // connection type is wireless
        if (pay.connectionType.equals("wireless")) {
          final ReceiptPrinter printer = ReceiptPrinter.getInstance();
          try {
            // Status 0 hides the dialog and then prints, 1 prints, 2 only hides the dialog, and
            // any other value does nothing; in each case the result screen follows.
            switch (printer.getStatus()) {
              case 0:
                pay.loadingDialog.hide(pay);
                // falls through to printing
              case 1:
                String date = pay.formatter.getDate();
                String time = pay.formatter.getTime();
                printer.setLogo(R.drawable.logo_mobiwire, pay); // add logo
                printer.addItem("شحن جيجات", false);

                // add receipt info
                printer.addText("رقم التليفون : " + pay.phoneNumber);
                printer.addLine(" قيمة الفاتورة : " + pay.invoiceValue, 1, true);
                printer.addLine(" اجمالي التكلفة : " + pay.totalCost, 1, true);
                // A transaction number equal to the text "null" is left off the receipt.
                if (!pay.transactionNumber.equals("null")) {
                  printer.addLine(" رقم العملية : " + pay.transactionNumber, 1, true);
                }

                // add receipt timestamp info
                printer.addLine("-------------------------------", 1, true);
                printer.addLine("الوقت : " + time, 1, true);
                printer.addLine("التاريخ : " + date, 1, true);
                printer.addLine("اسم المركز : " + pay.centerName, 1, true);
                printer.addLine("-------------------------------", 1, true);

                // add customer service contact info
                printer.addItem("خدمة العملاء", false);
                printer.addItem(pay.formatter.formatText(pay.config.getSupportLine()), true);
                printer.addItem(pay.formatter.formatText("www.billing-portal.example"), true);
                // When isValid accepts the support number it is printed as is; otherwise it goes
                // through formatText like the other support lines.
                if (pay.formatter.isValid(pay.config.getSupportNumber())) {
                  printer.addItem(pay.config.getSupportNumber(), true);
                } else {
                  printer.addItem(pay.formatter.formatText(pay.config.getSupportNumber()), true);
                }
                printer.addLine("", 1, true);
                printer.addLine("", 1, true);
                printer.addLine("", 1, true);
                break;
              case 2:
                pay.loadingDialog.hide(pay);
                break;
            }
          } catch (Exception ex) {
            // A printer exception only hides the dialog; the payment already succeeded, so the
            // flow still goes on to the result screen.
            pay.loadingDialog.hide(pay);
          }
          // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to the pay
          // screen.
          Intent intent = new Intent(pay, Result.class); // show the result screen
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
          pay.startActivity(intent);
        } else if (pay.connectionType.equals("bluetooth")) {
          // This path opens no screen itself; a connection type that is neither value does nothing
          // further after the toast.
          pay.bluetoothPrinter.startPrinting();
        }
      } else if (res.equals("Error") && message.equals("Invalied SecretKey ")) {
        // if user token is expired then logout the user
        pay.session.logout();
        // The logout needs res "Error" and this exact message, trailing space included; the
        // session is cleared before the login screen replaces the task.
        Intent intent = new Intent(pay, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(intent);
      } else {
        // Body is fine, call succeeded and got a valid response but the processing has not been succeeded
        pay.payButton.setClickable(true);
        Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
      }

    }
  }

  @Override
  public void onFailure(Call<PayBill> call, Throwable t) {
    // on failure to catch
    pay.payButton.setClickable(true);
    pay.loadingDialog.dialog.dismiss(); // remove loading progress dialog
    // The same three-way mapping as the enquiry callbacks: timeout, server error, then a default
    // message.
    if ((t instanceof SocketTimeoutException)) {
      Toast.makeText(pay, pay.getResources()
          .getString(R.string.notConnect), Toast.LENGTH_LONG).show(); // custom message to connect to the Internet
    } else if (t instanceof ServerError) {
      Toast.makeText(pay, pay.getResources()
          .getString(R.string.err_try), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(pay, pay.getResources()
          .getString(R.string.try_again), Toast.LENGTH_LONG).show(); // default message
    }
  }
}
