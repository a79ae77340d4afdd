/*
 * Click handler that leaves the invoice payment screen for the home screen. It uses clear-top and
 * clear-task flags so that the screens stacked above home are to be cleared.
 */
package app.payment.invoices.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;

public class CompanyInvoicesPayHomeListener implements View.OnClickListener {
  public final CompanyInvoicesPay pay;

  public CompanyInvoicesPayHomeListener(CompanyInvoicesPay pay) {
    this.pay = pay;
  }

  @Override
  public void onClick(View v) {
    Intent intentH2 = new Intent(pay, Home.class);
    intentH2.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    pay.startActivity(intentH2);
  }
}
