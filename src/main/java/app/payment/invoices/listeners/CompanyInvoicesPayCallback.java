/*
 * Handles the reply to a company invoice payment for the pay screen, after the click listener has
 * disabled the pay button and opened a loading dialog. Failures and unsuccessful replies dismiss
 * the dialog, re-enable the button and show a message, while a rejected secret key clears the
 * session and opens login. On success it stores the invoice id and prints a receipt, either
 * directly on the built-in printer followed by the result screen, or through the screen's printer
 * service for bluetooth.
 */
package app.payment.invoices.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.bill.pay.PayBill;
import app.printer.ReceiptPrinter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyInvoicesPayCallback implements Callback<PayBill> {
  public final CompanyInvoicesPay pay;

  public CompanyInvoicesPayCallback(CompanyInvoicesPay pay) {
    this.pay = pay;
  }

  @Override
  public void onFailure(Call<PayBill> call, Throwable t) {
    pay.alternateDialog.dialog.dismiss();
    pay.payButton.setClickable(true);
    // Timeouts, server errors and other failures each map to their own message string.
    if (t instanceof SocketTimeoutException) {
      Toast.makeText(pay, pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
    } else if (t instanceof ServerError) {
      Toast.makeText(pay, pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(pay, pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onResponse(Call<PayBill> call, Response<PayBill> response) {
    pay.alternateDialog.dialog.dismiss();
    if (response.isSuccessful() && response.body() != null) {
      String response_st = response.body().getResponse();
      String message = response.body().getMessage();
      if (response_st.equals("Success")) {
        pay.alternateDialog.dialog.dismiss();
        Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
        // The invoice id is kept on the screen so the receipt below can print it.
        pay.operationNumber = response.body().getInvoiceId();
        // Any other printerType value gets only the toast; nothing prints and no screen opens.
        if (pay.printerType.equals("wireless")) {
          ReceiptPrinter printer = ReceiptPrinter.getInstance();
          try {
            // Status 1 prints, status 2 only shows the printer error, and other values print
            // nothing. Any exception while printing shows the error, and the result screen still
            // opens after it.
            switch (printer.getStatus()) {
              case 0:
                pay.alternateDialog.showPrinterError(pay);
                // status 0 shows the error and still prints
              case 1:
                String date = pay.dateProvider.getDate();
                String time = pay.dateProvider.getTime();
                printer.printImage(R.drawable.logo_mobiwire, pay);

                printer.printTitle("فواتير الشركات", false);
                printer.printLine("رقم التليفون : " + pay.phoneNumber);
                printer.printText(" قيمة الفاتورة : " + pay.invoiceValue, 1, true);
                printer.printText(" اجمالي التكلفة : " + pay.totalCost, 1, true);

                // An id equal to the text "null" leaves the operation number line off the receipt.
                if (!pay.operationNumber.equals("null")) {
                  printer.printText(" رقم العملية : " + pay.operationNumber, 1, true);
                }
                printer.printText("-------------------------------", 1, true);
                printer.printText("الوقت : " + time, 1, true);
                printer.printText("التاريخ : " + date, 1, true);
                printer.printText("اسم المركز : " + pay.centerName, 1, true);
                printer.printText("-------------------------------", 1, true);
                printer.printTitle("خدمة العملاء", false);
                printer.printTitle(pay.dateProvider.formatText(pay.footerHelper.getServiceLine()), true);
                printer.printTitle(pay.dateProvider.formatText("www.billing-portal.example"), true);
                // Plain-text contact lines print as they are, and others pass through the same
                // formatting as the service line.
                if (pay.dateProvider.isPlainText(pay.footerHelper.getContactLine())) {
                  printer.printTitle(pay.footerHelper.getContactLine(), true);
                } else {
                  printer.printTitle(pay.dateProvider.formatText(pay.footerHelper.getContactLine()), true);
                }
                // Three empty lines end the receipt with blank space below the footer.
                printer.printText("",1,true);
                printer.printText("",1,true);
                printer.printText("",1,true);
                break;
              case 2:
                pay.alternateDialog.showPrinterError(pay);
                break;
              default:
                break;
            }
          } catch (Exception e) {
            pay.alternateDialog.showPrinterError(pay);
          }
          // The result screen opens whatever the printer status was, with "76" under "keyR" and
          // the service type under "typeR".
          Intent resultIntent = new Intent(pay, Result.class);
          resultIntent.putExtra("keyR", "76");
          resultIntent.putExtra("typeR", "فواتير الشركه");
          resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
              | Intent.FLAG_ACTIVITY_NEW_TASK);
          pay.startActivity(resultIntent);
        } else if (pay.printerType.equals("bluetooth")) {
          // The bluetooth path opens no screen here and leaves printing to the printer service.
          pay.printerService.printReceipt();
        }
      } else if (response_st.equals("Error") && message.equals("Invalied SecretKey ")) {
        pay.sessionInfo.clear();
        Intent intentS2 = new Intent(pay, Login.class);
        intentS2.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        pay.startActivity(intentS2);
      } else {
        pay.payButton.setClickable(true);
        Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
      }
    } else {
      pay.payButton.setClickable(true);
      Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain),
          Toast.LENGTH_LONG).show();
    }
  }
}
