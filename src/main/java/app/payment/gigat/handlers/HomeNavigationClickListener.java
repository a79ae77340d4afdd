/*
 * Click handler that leaves the enquiry screen for the home screen.
 */
package app.payment.gigat.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;

public class HomeNavigationClickListener implements View.OnClickListener {
  private final AddGigatEnquiry enquiry;

  public HomeNavigationClickListener(AddGigatEnquiry enquiry) {
    this.enquiry = enquiry;
  }

  @Override
  public void onClick(View v) {
    Intent centers = new Intent(enquiry, Home.class);
    // With CLEAR_TOP, a home activity already in the task is brought forward and the screens above
    // it are finished.
    centers.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    enquiry.startActivity(centers);
  }
}
