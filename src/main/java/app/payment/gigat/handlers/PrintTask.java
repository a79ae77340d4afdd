/*
 * Callable that sends one bitmap to the pay screen's Bluetooth printer, then blocks its thread for
 * twelve seconds and returns null.
 */
package app.payment.gigat.handlers;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatPay;

import java.util.concurrent.Callable;

public class PrintTask implements Callable {
  private final AddGigatPay pay;
  private final Bitmap bitmap;

  public PrintTask(AddGigatPay pay, Bitmap bitmap) {
    this.pay = pay;
    this.bitmap = bitmap;
  }

  @Override
  public Object call() throws Exception {
    // Once isPrinting is set on a screen, later calls for that screen print nothing and return at
    // once.
    if (!pay.isPrinting) {
      pay.isPrinting = true;
      pay.bluetoothPrinter.printBitmap(bitmap);
      try {
        Thread.sleep(12000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
