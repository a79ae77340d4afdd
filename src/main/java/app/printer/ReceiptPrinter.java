package app.printer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The terminal's built-in ("wireless") receipt printer. Lines and images go out as ESC/POS
 * commands through the printer service's binder, connected to the built-in printer's address.
 * The screens call the same few operations under many names; each name below does one of them.
 */
public class ReceiptPrinter {

    /** Paper is low or out; the screens still print. */
    private static final int STATUS_NO_PAPER = 0;
    /** Ready. */
    private static final int STATUS_READY = 1;
    /** The printer did not answer; nothing is printed. */
    private static final int STATUS_ERROR = 2;

    /** The address under which the built-in printer is bonded. */
    private static final String BUILT_IN_ADDRESS = "00:11:22:33:44:55";
    /** Paper width in dots. */
    private static final int PAGE_WIDTH = 576;

    private static final int LEFT = 0;
    private static final int CENTER = 1;
    private static final int RIGHT = 2;

    private static ReceiptPrinter instance;

    private final IMyBinder binder;
    private int status = STATUS_READY;

    /** Each send's answer sets the status the next getStatus() gives. */
    private final UiExecute answer = new UiExecute() {
        @Override
        public void onsucess() {
            status = STATUS_READY;
        }

        @Override
        public void onfailed() {
            status = STATUS_ERROR;
        }
    };

    private ReceiptPrinter() {
        binder = new PosprinterService.MyBinder();
        binder.connectBtPort(BUILT_IN_ADDRESS, answer);
    }

    /**
     * The one printer, connected on the first call.
     */
    public static synchronized ReceiptPrinter getInstance() {
        if (instance == null) {
            instance = new ReceiptPrinter();
        }
        return instance;
    }

    public static ReceiptPrinter create() {
        return getInstance();
    }

    // ---- status

    /**
     * STATUS_NO_PAPER, STATUS_READY or STATUS_ERROR, as the last answer of the printer left it.
     */
    public int getStatus() {
        return status;
    }

    public int getState() {
        return getStatus();
    }

    public int checkStatus() {
        return getStatus();
    }

    public int getPaperStatus() {
        return getStatus();
    }

    public int getPrinterStatus() {
        return getStatus();
    }

    // ---- lines: size is the text size (1 normal, 2 double); rightToLeft aligns Arabic lines
    // right and other lines left

    public void printLine(String text, int size, boolean rightToLeft) {
        send(text, rightToLeft ? RIGHT : LEFT, size, false);
    }

    public void printLine(String text, boolean rightToLeft) {
        printLine(text, 1, rightToLeft);
    }

    public void printLine(String text) {
        printLine(text, 1, true);
    }

    public void printText(String text, int size, boolean rightToLeft) {
        printLine(text, size, rightToLeft);
    }

    public void printText(String text, boolean rightToLeft) {
        printLine(text, 1, rightToLeft);
    }

    public void printText(String text) {
        printLine(text, 1, true);
    }

    public void printRow(String text, int size, boolean rightToLeft) {
        printLine(text, size, rightToLeft);
    }

    public void writeText(String text, int size, boolean rightToLeft) {
        printLine(text, size, rightToLeft);
    }

    public void addLine(String text, int size, boolean rightToLeft) {
        printLine(text, size, rightToLeft);
    }

    public void writeLine(String text, boolean rightToLeft) {
        printLine(text, 1, rightToLeft);
    }

    public void addTextLine(String text, boolean rightToLeft) {
        printLine(text, 1, rightToLeft);
    }

    public void addItem(String text, boolean rightToLeft) {
        printLine(text, 1, rightToLeft);
    }

    public void addText(String text) {
        printLine(text, 1, true);
    }

    // ---- titles: centered, bold when asked

    public void printTitle(String text, boolean bold) {
        send(text, CENTER, 1, bold);
    }

    public void printTitle(String text) {
        printTitle(text, true);
    }

    public void printCenter(String text, boolean bold) {
        printTitle(text, bold);
    }

    public void printCentered(String text, boolean bold) {
        printTitle(text, bold);
    }

    public void printHeader(String text, boolean bold) {
        printTitle(text, bold);
    }

    public void printHeader(String text) {
        printTitle(text, true);
    }

    public void printHeading(String text, boolean bold) {
        printTitle(text, bold);
    }

    // ---- images

    /**
     * Prints an image given as encoded bytes (see ImageUtils.toBytes) of the given size.
     */
    public void printImage(byte[] image, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
        printBitmap(bitmap);
    }

    public void printBitmap(byte[] image, int width, int height) {
        printImage(image, width, height);
    }

    /**
     * Prints a drawable of the screen's resources, such as the logo at the top of a receipt.
     */
    public void printLogo(int drawable, Activity activity) {
        printBitmap(BitmapFactory.decodeResource(activity.getResources(), drawable));
    }

    public void printImage(int drawable, Activity activity) {
        printLogo(drawable, activity);
    }

    public void addImage(int drawable, Activity activity) {
        printLogo(drawable, activity);
    }

    public void setLogo(int drawable, Activity activity) {
        printLogo(drawable, activity);
    }

    private void printBitmap(Bitmap bitmap) {
        binder.write(DataForSendToPrinterPos80.printRasterBmp(0, bitmap, BitmapToByteData.BmpType.Threshold,
                BitmapToByteData.AlignType.Left, PAGE_WIDTH), answer);
    }

    /**
     * ESC a (alignment), GS ! (size), ESC E (bold), the UTF-8 text and a line feed.
     */
    private void send(String text, int align, int size, boolean bold) {
        int scale = Math.max(1, Math.min(size, 8)) - 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1B);
        out.write('a');
        out.write(align);
        out.write(0x1D);
        out.write('!');
        out.write(scale << 4 | scale);
        out.write(0x1B);
        out.write('E');
        out.write(bold ? 1 : 0);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        out.write('\n');
        binder.write(out.toByteArray(), answer);
    }
}
