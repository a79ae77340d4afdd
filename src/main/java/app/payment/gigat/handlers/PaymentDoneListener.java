/*
 * Rx action run after printing: it closes the print dialog and opens the result screen, ignoring
 * the emitted value.
 */
package app.payment.gigat.handlers;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatPay;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class PaymentDoneListener implements Action1 {
  private final AddGigatPay pay;

  public PaymentDoneListener(AddGigatPay pay) {
    this.pay = pay;
  }

  @Override
  public void call(Object o) {
    // printDialog must have been created on the pay screen before this action runs.
    pay.printDialog.dialog.dismiss(); // remove loading progress dialog

    // printing is done, then view receipt result
    Intent intent = new Intent(pay, Result.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    pay.startActivity(intent);
  }
}
