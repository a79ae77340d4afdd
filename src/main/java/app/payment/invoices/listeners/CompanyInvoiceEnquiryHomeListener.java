/*
 * Click handler that leaves the invoice enquiry screen for the home screen. It uses clear-top and
 * clear-task flags so that the screens stacked above home are to be cleared rather than kept on
 * the back stack.
 */
package app.payment.invoices.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;

public class CompanyInvoiceEnquiryHomeListener implements View.OnClickListener {
  public final CompanyInvoiceEnquiry enquiry;

  public CompanyInvoiceEnquiryHomeListener(CompanyInvoiceEnquiry enquiry) {
    this.enquiry = enquiry;
  }

  @Override
  public void onClick(View v) {
    Intent intentH = new Intent(enquiry, Home.class);
    intentH.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    enquiry.startActivity(intentH);
  }
}
