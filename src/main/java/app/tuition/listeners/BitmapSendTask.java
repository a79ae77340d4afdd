package app.tuition.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses;

import java.util.concurrent.Callable;

/**
 * Sends the drawn receipt to the Bluetooth printer once per PayExpenses screen (its output flag),
 * then holds the running thread 12 s while the printer works.
 */
public class BitmapSendTask implements Callable {

    public final PayExpenses expenses;
    public final Bitmap bitmap;

    public BitmapSendTask(PayExpenses expenses, Bitmap bitmap) {
        this.expenses = expenses;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!expenses.output) {
            expenses.output = true;
            expenses.bluetoothHelper.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
