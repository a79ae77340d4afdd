package app.tuition.expenses.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;

import java.util.concurrent.Callable;

/**
 * Prints the bitmap on the bluetooth printer at most once per pay screen, guarded by its
 * initialized flag. It then blocks the calling thread for 12 seconds (12000 ms).
 */
public class ReceiptPrintTask implements Callable {
    public final UniversityExpensesPay pay;
    public final Bitmap bitmap;

    // Constructor to initialize the task with the parent activity (UniversityExpensesPay) and the bitmap image
    public ReceiptPrintTask(UniversityExpensesPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Print only once, then wait for the printer to finish
        if (!pay.initialized) {
            // The flag is set before printing, so a print that throws is not retried by a later
            // call.
            pay.initialized = true;
            pay.printerHelper.printBitmap(bitmap);
            try {
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
