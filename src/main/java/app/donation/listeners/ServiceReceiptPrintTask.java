/*
 * Draws one Bluetooth receipt in the constructor and prints it later in call(). The constructor
 * runs on the caller's thread, so all drawing happens there; ServiceFragment builds it on the main
 * thread and hands it to Observable.fromCallable, whose io thread only prints. The canvas width
 * comes from the newimage resource, and the drawing is converted by the printer before it is
 * stored.
 */
package app.donation.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.util.ActivityUtils;
import com.drarevel.lornevan.R;

/**
 * The Bluetooth receipt of an administrative form: drawn as its siblings draw theirs (title, cost,
 * time, date, customer service), then printed, holding the print thread 12 s for the printer.
 */
public class ServiceReceiptPrintTask implements Callable<Object> {
    public final PrinterHelper printer;
    public final Bitmap bitmap;

    public ServiceReceiptPrintTask(Fragment fragment, PrinterHelper printer, ClockFormatter clock, DeviceInfo info,
                                   String title, String cost) {
        Bitmap b = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.newimage);
        Bitmap receipt = Bitmap.createBitmap(b.getWidth(), 490, Bitmap.Config.ARGB_4444);
        ReceiptRenderer formatter = new ReceiptRenderer(new Canvas(receipt), fragment.getActivity());
        ActivityUtils.setBitmapWithWidth(formatter, receipt);
        // Rows are placed by the y offset k: title at 170, cost 205, separator 235, time 265, date
        // 295, separator 325, customer service heading 355, and footer at 385 and 415. All of
        // these fit inside the 490-pixel height.
        int k = 170;
        // This helper draws the title, and the string it returns is printed as the time below.
        String time = ActivityUtils.readCodeAndWrite(clock, formatter, 22, title, k);
        k += 35;
        ActivityUtils.appendAndWrite(ActivityUtils.writeInt(formatter, 20, "تكلفة الخدمة : "), cost, formatter, k);
        k += 30;
        formatter.drawLeftText("-----------------------------------------", k);
        k += 30;
        formatter.drawRightText("الوقت : " + time, k);
        k += 30;
        formatter.drawRightText("التاريخ : " + clock.getDate(), k);
        k += 30;
        formatter.drawLeftText("-----------------------------------------", k);
        k += 30;
        formatter.drawLeftText("خدمة العملاء", k);
        k += 30;
        ActivityUtils.writeFooter(info, formatter, k, "www.company.example", k + 30);
        this.printer = printer;
        // Only the converted bitmap is kept; the drawn receipt is not stored.
        this.bitmap = printer.toBinaryBitmap(receipt);
    }

    @Override
    public Object call() throws Exception {
        // Prints the stored bitmap each time call runs. Unlike the form callables, there is no
        // once-only flag here.
        printer.printBitmap(bitmap);
        try {
            Thread.sleep(12000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
