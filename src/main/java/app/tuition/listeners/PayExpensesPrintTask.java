/*
 * Prints a logo bitmap through PayExpenses2's image processor, then holds the calling thread for
 * 12000 ms, that is 12 seconds. paymentEnabled is set true before printing and guards the block,
 * so later calls return null at once. An interruption during the wait is printed and ignored.
 */
package app.tuition.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses2;

import java.util.concurrent.Callable;

public class PayExpensesPrintTask implements Callable {

    public final PayExpenses2 expenses;
    public final Bitmap logo;

    public PayExpensesPrintTask(PayExpenses2 expenses, Bitmap logo) {
        this.expenses = expenses;
        this.logo = logo;
    }

    @Override
    public Object call() throws Exception {
        if (!expenses.paymentEnabled) {
            expenses.paymentEnabled = true;
            expenses.imageProcessor.printBitmap(logo);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
