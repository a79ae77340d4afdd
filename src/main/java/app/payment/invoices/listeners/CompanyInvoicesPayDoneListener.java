/*
 * Action run with a Void signal from the pay screen's flow. It dismisses the screen's progress
 * dialog, which is a different field from the callback's alternate dialog, and opens the result
 * screen with clear-top, clear-task and new-task flags.
 */
package app.payment.invoices.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class CompanyInvoicesPayDoneListener implements Action1 {
  public final CompanyInvoicesPay pay;

  public CompanyInvoicesPayDoneListener(CompanyInvoicesPay pay) {
    this.pay = pay;
  }

  @Override
  public void call(Object o) {
    Void aVoid = (Void) o;
    pay.progressDialog.dialog.dismiss();
    Intent resultIntent2 = new Intent(pay, Result.class);
    resultIntent2.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    pay.startActivity(resultIntent2);
  }
}
