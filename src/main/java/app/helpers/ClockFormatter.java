package app.helpers;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for receipts, the preparation of receipt text for the printer, and the
 * image and download steps some screens share.
 */
public class ClockFormatter {

    /** Starts a left-to-right run; the run ends with POP_DIRECTION. */
    private static final String LEFT_TO_RIGHT = "\u202A";
    private static final String POP_DIRECTION = "\u202C";

    // ---- date and time (Locale.US keeps the digits ASCII when the app runs in Arabic)

    /**
     * Today as yyyy-MM-dd.
     */
    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The time of day as HH:mm (24-hour clock).
     */
    public String getTime() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    public String currentDate() {
        return getDate();
    }

    public String currentTime() {
        return getTime();
    }

    public String getCurrentDate() {
        return getDate();
    }

    public String getCurrentTime() {
        return getTime();
    }

    /**
     * Date and time as "yyyy-MM-dd HH:mm".
     */
    public String format() {
        return getDate() + " " + getTime();
    }

    // ---- receipt text

    /**
     * Puts the text in a left-to-right run, so numbers, links and Latin text keep their order
     * among the right-to-left receipt lines.
     */
    public String formatText(String text) {
        return LEFT_TO_RIGHT + text + POP_DIRECTION;
    }

    public String format(String text) {
        return formatText(text);
    }

    public String formatForPrint(String text) {
        return formatText(text);
    }

    public String formatForPrinter(String text) {
        return formatText(text);
    }

    public String formatLine(String text) {
        return formatText(text);
    }

    public String toPrintableText(String text) {
        return formatText(text);
    }

    public String formatLink(String text) {
        return formatText(text);
    }

    public String formatValue(String text) {
        return formatText(text);
    }

    public String reshape(String text) {
        return formatText(text);
    }

    public String translate(String text) {
        return formatText(text);
    }

    public String wrapLtr(String text) {
        return formatText(text);
    }

    public String convertToArabic(String text) {
        return formatText(text);
    }

    public String prepare(String text) {
        return formatText(text);
    }

    public String convert(String text) {
        return formatText(text);
    }

    /**
     * True when the text has an Arabic letter.
     */
    public boolean isArabic(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0600' && c <= '\u06FF') {
                return true;
            }
        }
        return false;
    }

    public boolean containsArabic(String text) {
        return isArabic(text);
    }

    /**
     * True when the text has no Arabic letter, so it prints as it is.
     */
    public boolean isLatin(String text) {
        return !isArabic(text);
    }

    public boolean isPrintable(String text) {
        return isLatin(text);
    }

    public boolean isPlainText(String text) {
        return isLatin(text);
    }

    public boolean isFormatted(String text) {
        return isLatin(text);
    }

    public boolean isPreformatted(String text) {
        return isLatin(text);
    }

    public boolean isPrintableAsIs(String text) {
        return isLatin(text);
    }

    public boolean shouldPrintRaw(String text) {
        return isLatin(text);
    }

    /**
     * True when the text has an Arabic letter, so it needs formatText to print in order.
     */
    public boolean needsFormat(String text) {
        return isArabic(text);
    }

    /**
     * True for a web address, which prints as it is.
     */
    public boolean isLink(String text) {
        return Patterns.WEB_URL.matcher(text).matches();
    }

    public boolean isValidUrl(String text) {
        return isLink(text);
    }

    /**
     * True when the text is digits only.
     */
    public boolean isNumber(String text) {
        return text.matches("[0-9]+");
    }

    public boolean isNumeric(String text) {
        return isNumber(text);
    }

    public boolean isValid(String text) {
        return isNumber(text);
    }

    /**
     * The digits of the text, in order: "Cairo (2)" gives "2".
     */
    public String formatNumber(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * True for a phone number, which prints as it is.
     */
    public boolean isPhoneNumber(String text) {
        return Patterns.PHONE.matcher(text).matches();
    }

    // ---- images

    /**
     * Reads the picked image, halving its size until a side would fall below maxDimension.
     */
    public Bitmap loadBitmap(Context context, Uri uri, int maxDimension) throws FileNotFoundException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream boundsIn = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsIn, null, bounds);
        } finally {
            closeQuietly(boundsIn);
        }
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        int sampleSize = 1;
        while ((width /= 2) >= maxDimension && (height /= 2) >= maxDimension) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The image as JPEG (quality 100) in Base64 text, as the upload requests send it.
     */
    public String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public String bitmapToBase64(Bitmap bitmap) {
        return encodeImage(bitmap);
    }

    // ---- app update

    /**
     * Runs once storage may be written: downloads the app's update into Downloads.
     */
    public static void onStoragePermissionGranted(Activity activity) {
        String server = System.getProperty("lornevan.server", "https://pay-service.example/");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(server + "app/update.apk"));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "SmartPigs.apk");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    public static void onPermissionGranted(Activity activity) {
        onStoragePermissionGranted(activity);
    }
}
