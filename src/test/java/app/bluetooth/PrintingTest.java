/*
 * Exercises receipt printing under Robolectric, both on a bonded Bluetooth printer set up in setUp
 * and on the built-in printer service. The Bluetooth tests drive PrinterHelper through
 * pickPrinter, which opens the paired-device dialog and taps its first row, and then read the
 * bytes collected in printed. The built-in test reads the text file in
 * PosprinterService.PRINTED_DIR instead. Closing the socket before picking turns the same path
 * into a connection failure.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListView;

import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ChangePrinter;
import com.drarevel.lornevan.R;

import net.posprinter.service.PosprinterService;

import app.printer.ReceiptPrinter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Native graphics make Bitmap and Canvas draw real pixels, which the ink check in
 * receiptPrintsOnBluetoothPrinter relies on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintingTest extends AppTest {

    /**
     * Kept as a field so that printerNotReachableShowsConnectFail can close it before connecting.
     */
    private BluetoothSocket socket;

    @Before
    public void setUp() throws IOException {
        // The printer's end of the serial link: everything written to it lands in printed.
        socket = bondPrinter("00:11:22:33:44:55", "POS printer").createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    @Test
    public void choosingPrinterIsKept() {
        ChangePrinter screen = Robolectric.setupActivity(ChangePrinter.class);
        screen.bluetoothButton.performClick();
        screen.doneButton.performClick();
        assertEquals("bluetooth", context.getSharedPreferences("userinfo", 0).getString("printerType", null));
        assertEquals(Home.class.getName(), started(screen));
        assertTrue(Robolectric.setupActivity(ChangePrinter.class).bluetoothButton.isChecked());
    }

    @Test
    public void receiptPrintsOnBluetoothPrinter() {
        // start is taken a second early, so an output file whose modification time is rounded down
        // still passes the >= filter below.
        long start = System.currentTimeMillis() - 1000;
        final ChangePrinter screen = Robolectric.setupActivity(ChangePrinter.class);
        final PrinterHelper helper = new PrinterHelper(screen);
        // What a payment screen does once the printer is connected: draw the receipt and send it.
        helper.readyListener = new PrinterHelper.PrinterReadyListener() {
            @Override
            public void onPrinterReady() {
                // The bitmap takes the width of the newimage drawable and has 300 rows; only the
                // 300 shows in the expected byte count, as the raster's row count.
                int width = BitmapFactory.decodeResource(screen.getResources(), R.drawable.newimage).getWidth();
                Bitmap bitmap = Bitmap.createBitmap(width, 300, Bitmap.Config.ARGB_4444);
                ReceiptRenderer renderer = new ReceiptRenderer(new Canvas(bitmap), screen);
                renderer.setBitmap(bitmap);
                renderer.setWidth(width);
                renderer.setTextSize(22);
                renderer.drawCenteredText("Receipt", 150);
                renderer.drawText("Amount : 10", 185);
                helper.printBitmap(helper.toPrintableBitmap(bitmap));
            }
        };
        pickPrinter(helper);
        // The wait ends only once the whole raster and the status request have arrived: 8 + 48 *
        // 300 + 3 = 14411 bytes.
        waitUntil(() -> printed.size() == 8 + 48 * 300 + 3);

        assertEquals("success connect", ShadowToast.getTextOfLatestToast());
        byte[] out = printed.toByteArray();
        // GS v 0, 48 bytes (384 dots) a row, 300 rows, then the status request GS a 31.
        assertEquals(8 + 48 * 300 + 3, out.length);
        // In the 8-byte GS v 0 header, byte 1 is v (0x76) and byte 4 is the low byte of the row
        // width, here 48.
        assertEquals(0x76, out[1]);
        assertEquals(48, out[4]);
        // The raster lies between the 8-byte header and the 3-byte status request; one non-zero
        // byte there shows the drawn text reached the printer.
        boolean ink = false;
        for (int i = 8; i < out.length - 3; i++) {
            ink |= out[i] != 0;
        }
        assertTrue(ink);
        // Besides the socket bytes, the printer service must also have written at least one file
        // into PRINTED_DIR during this test.
        File[] printed = PosprinterService.PRINTED_DIR.listFiles((dir, name) -> new File(dir, name).lastModified() >= start);
        assertTrue(printed != null && printed.length > 0);
    }

    @Test
    public void receiptPrintsOnBuiltInPrinter() throws IOException {
        File text = new File(PosprinterService.PRINTED_DIR, "printed.txt");
        // The file may already hold output from earlier tests, so growth is measured from its
        // current length.
        final long before = text.length();
        ChangePrinter screen = Robolectric.setupActivity(ChangePrinter.class);
        // The lines a payment callback prints on the wireless printer.
        ReceiptPrinter printer = ReceiptPrinter.getInstance();
        assertEquals(1, printer.getStatus());
        printer.printImage(R.drawable.logo_mobiwire, screen);
        printer.printLine("Receipt", false);
        printer.printText("Amount : 10", 1, true);
        // The expected tail holds only the two text lines, each ended by a newline; the logo
        // printed first is not checked.
        waitUntil(() -> text.length() - before >= "Receipt\nAmount : 10\n".length());
        String printed = new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8);
        assertTrue(printed.endsWith("Receipt\nAmount : 10\n"));
        assertEquals(1, printer.getStatus());
    }

    @Test
    public void printerNotReachableShowsConnectFail() throws IOException {
        socket.close(); // the printer is off: connecting fails
        PrinterHelper helper = new PrinterHelper(Robolectric.setupActivity(ChangePrinter.class));
        pickPrinter(helper);
        assertEquals("connect fail", ShadowToast.getTextOfLatestToast());
        // Nothing may reach the printer's side when the link never opens.
        assertEquals(0, printed.size());
    }

    /** Opens the printer list as the payment screens do and taps the paired printer. */
    private void pickPrinter(PrinterHelper helper) {
        // Idles the main looper so queued main-thread work finishes before printReceipt opens the
        // device dialog.
        shadowOf(Looper.getMainLooper()).idle();
        helper.printReceipt();
        ListView paired = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // The first row shows the printer bonded in setUp as its name and address on two lines.
        assertEquals("POS printer\n00:11:22:33:44:55", paired.getItemAtPosition(0));
        shadowOf(paired).performItemClick(0);
        // Waits for whichever toast comes first, success connect or connect fail; each test then
        // checks which one it was.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
