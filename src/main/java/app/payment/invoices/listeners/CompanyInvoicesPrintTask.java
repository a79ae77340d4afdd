/*
 * Callable that prints a bitmap through the pay screen's printer service only while the screen's
 * processing flag is unset. It sets the flag first, then blocks its thread for twelve seconds, so
 * a call that finds the flag already set prints nothing, and it always returns null.
 */
package app.payment.invoices.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;

import java.util.concurrent.Callable;

public class CompanyInvoicesPrintTask implements Callable {

  public final CompanyInvoicesPay pay;
  public final Bitmap bitmap;

  public CompanyInvoicesPrintTask(CompanyInvoicesPay pay, Bitmap bitmap) {
    this.pay = pay;
    this.bitmap = bitmap;
  }

  @Override
  public Object call() throws Exception {
    if (!pay.isProcessing) {
      pay.isProcessing = true;
      pay.printerService.printBitmap(bitmap);
      try {
        Thread.sleep(12000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
