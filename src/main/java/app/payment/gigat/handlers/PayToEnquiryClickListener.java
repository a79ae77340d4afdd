/*
 * Click handler that leaves the pay screen and reopens the enquiry screen to start a new query.
 */
package app.payment.gigat.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatPay;

public class PayToEnquiryClickListener implements View.OnClickListener {
  private final AddGigatPay pay;

  public PayToEnquiryClickListener(AddGigatPay pay) {
    this.pay = pay;
  }

  @Override
  public void onClick(View v) {
    Intent centers = new Intent(pay, AddGigatEnquiry.class);
    // CLEAR_TOP reuses an enquiry activity already in the task and finishes the screens above it.
    centers.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    pay.startActivity(centers);
  }
}
