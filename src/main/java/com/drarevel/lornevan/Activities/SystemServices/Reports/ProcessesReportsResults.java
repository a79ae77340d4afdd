/*
 * Shows the daily purchase records requested for a date range, and lets one transaction be
 * reprinted or shown in detail. onCreate reads the range from the intent, and the user id, token,
 * center name and printer type from the "userinfo" preferences, then requests the list when
 * online. fetchReport loads one transaction and copies it into this activity's fields, then either
 * prints it or shows it in a dialog. A wireless printer is driven directly through the
 * ReceiptPrinter singleton. A Bluetooth printer goes through showPairedDevices, a ConnectThread
 * and printHandler, which calls printReceipt when message 101 arrives. printReceipt reads the
 * fields fetchReport filled, so those fields are the state every printing path shares.
 */
package com.drarevel.lornevan.Activities.SystemServices.Reports;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProcessesReportsAdapter;
import app.bluetooth.BluetoothService;
import app.bluetooth.ConnectThread;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helper.ConnectivityHelper;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.model.KeyValue;
import app.model.reprint.ReprintModel;
import app.model.reprint.ReprintReport;
import app.network.ApiClient;
import app.printer.ReceiptPrinter;
import app.reports.listeners.ProcessesReportsResultsCallback;
import app.reports.listeners.ProcessesReportsResultsHomeListener;
import app.util.ActivityUtils;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below hold the transaction that fetchReport loaded last. Every output path reads
 * them, so a second fetch replaces what a pending Bluetooth print puts on paper.
 */
public class ProcessesReportsResults extends BaseActivity implements ProcessesReportsAdapter.Listener {
    public TextView titleView;
    public LinearLayout backButton;
    public RecyclerView reportsRecycler;
    /**
     * Per-transaction values are written by fetchReport's success branch and read by printReceipt,
     * the wireless code and the details dialog. dateTo and dateFrom come from the intent, and
     * userToken, userId, centerName and printerType come from preferences in onCreate.
     * operationNumber starts as an empty string, so its equality checks have a value before any
     * fetch.
     */
    public String dateTo, userToken, userId, dateFrom, serialNumber, cardNumber, chargeValue, customerName = "", phoneNumber, serviceName, serviceCode, paymentDeadline, operationNumber = "", serviceDetails, date, time, centerName, printerType;
    public ProcessesReportsAdapter adapter;
    /**
     * Created in onCreate only when the device is online. showMessage, the Bluetooth flow and the
     * fetch callbacks all reset or dismiss it, so they rely on that branch having run.
     */
    public LoadingDialog progressHelper;
    /**
     * Rebuilt by fetchReport from its notes argument, but only for service codes 217, 218, 258,
     * 236 and 293. For any other code it keeps the list from an earlier fetch, or stays null if
     * there was none.
     */
    public ArrayList<KeyValue> extraFields;
    /**
     * The wireless branches in fetchReport call getInstance again into a local variable that hides
     * this field.
     */
    public ReceiptPrinter printerManager = ReceiptPrinter.getInstance();
    /**
     * Set by fetchReport to 0 when the report has no card code and to 1 when it has one.
     * printReceipt, the wireless layout and the details dialog all pick their layout from it.
     */
    public int reportType = 0;
    /**
     * Holds whichever dialog showMessage or showPairedDevices created last.
     */
    public AlertDialog alertDialog;
    /**
     * Supplies the title and subtitle printed in receipt footers.
     */
    public DeviceInfo appConfig;
    /**
     * Used only while the wireless footer is written, to format the title, the site line and, in
     * one case, the subtitle.
     */
    public ClockFormatter textFormatter;

    /**
     * deviceObjects and deviceNames are indexed together by the match count in showPairedDevices:
     * slot n holds the nth paired device whose name passed the filter. Their size of 10 is the
     * limit at which that loop stops.
     */
    public BluetoothDevice[] deviceObjects = new BluetoothDevice[10];
    public String[] deviceAddresses = new String[10];
    /**
     * Null until the user picks a printer in showPairedDevices. printReceipt writes to its output
     * stream, and the delayed task in printHandler disconnects it.
     */
    public BluetoothService printerConnection = null;
    public String[] deviceNames = new String[10];

    /**
     * Shows the text in a dialog with a single Done button. Pressing Done also resets the loading
     * indicator, which is how several error paths return the screen to idle.
     */
    public void showMessage(String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ProcessesReportsResults.this);
        builder.setMessage(title);

        builder.setPositiveButton(getResources().getString(R.string.done),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        progressHelper.reset(ProcessesReportsResults.this);
                    }
                });
        alertDialog = builder.create();
        // Not cancelable, so a back press cannot skip the reset that the Done button performs.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Walks the view tree depth-first and empties every EditText at any depth. printHandler runs
     * it on the window's decor view after a Bluetooth print.
     */
    public void clearEditTexts(ViewGroup v) {

        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);

            if (child instanceof ViewGroup) {
                clearEditTexts((ViewGroup) child);
            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
            }
        }
    }

    /**
     * Renders the current transaction onto an off-screen bitmap, reduces it to pure black and
     * white, and packs it into the row format the Bluetooth printer takes before writing it to
     * printerConnection. It must run after a successful fetch and after printerConnection is
     * connected; printHandler calls it on message 101.
     */
    public void printReceipt() {
        // The decoded drawable is used only for its width, which sets the receipt width. The
        // height is fixed per layout: 850 for type 0, 720 for type 1 and 900 for any other value.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newimage), result;
        if (reportType == 0) {
            result = Bitmap.createBitmap(bm.getWidth(), 850, Bitmap.Config.ARGB_4444);
        } else if (reportType == 1) {
            result = Bitmap.createBitmap(bm.getWidth(), 720, Bitmap.Config.ARGB_4444);
        } else {
            result = Bitmap.createBitmap(bm.getWidth(), 900, Bitmap.Config.ARGB_4444);
        }

        Canvas tempCanvas = new Canvas(result);

        ReceiptRenderer receiptRenderer = new ReceiptRenderer(tempCanvas, this);

        receiptRenderer.drawBitmap(result);
        // x is the y coordinate, in pixels, of the first text line below the logo. Every later
        // line is placed from it, and i then tracks the next free line.
        int x = 150;

        receiptRenderer.drawLogo(result.getWidth());

        // Codes 217, 218 and 258 get their own layout: fixed heading lines, then the first data
        // line filled from phoneNumber. Unlike the else branch, this layout has no shared footer.
        if (serviceCode.equals("217") || serviceCode.equals("218") || serviceCode.equals("258")) {

            receiptRenderer.setFontSize(22);
            receiptRenderer.setFontSize(22);
            receiptRenderer.drawLeftText("وزارة التربية والتعليم", 150);
            receiptRenderer.drawLeftText("الدفع الفوري للمصاريف الدراسية", 150 + 35);

            receiptRenderer.setFontSize(20);
            // The first data line sits at y 220, and the loop below starts at 250.
            // appendWriteSum's return becomes the y of the next line, with 30 passed as the line
            // step.
            ActivityUtils.appendAndWrite(new StringBuilder().append("الرقم القومي : "), phoneNumber, receiptRenderer, x + 70);
            int i = x + 100;

            for (int j = 0; j < extraFields.size(); j++) {
                i = ActivityUtils.appendWriteSum(new StringBuilder().append(extraFields.get(j).key).append(" : "), extraFields.get(j).value, receiptRenderer, i, i, 30);
            }

            i = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("القيمة : "), chargeValue, receiptRenderer, i, i, 30);

            // Here an empty operationNumber hides the success line, while the general layout
            // compares with the text "null" instead.
            if (!operationNumber.equals("")) {
                i = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("عملية دفع فورية ناجحة برقم "), operationNumber, receiptRenderer, i, i, 30);

            }
            ActivityUtils.appendAndWrite(ActivityUtils.newBuilderWith("توقيت السداد  "), paymentDeadline, receiptRenderer, i);

        } else {
            // General layout: the service name heads the receipt at y 150, and i starts at 185.
            receiptRenderer.setFontSize(20);
            receiptRenderer.drawLeftText(serviceName, x);
            int i = x + 35;
            if (reportType == 0) {
                receiptRenderer.setFontSize(18);

                // customerName may hold several lines separated by ';', each drawn 30 pixels below
                // the last. Null or "-" means no name is printed. For example, "A;B" with i at 185
                // draws A at 185 and B at 215, and leaves i at 245.
                if (customerName != null && !customerName.equals("-")) {
                    String[] strings = customerName.split(";");
                    for (String s : strings) {
                        receiptRenderer.drawRightText(s, i);
                        i += 30;
                    }
                }
                // Code 881 receipts carry no phone line.
                if (!serviceCode.equals("881")) {
                    i = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("رقم التليفون : "), phoneNumber, receiptRenderer, i, i, 30);
                }

                // operationNumber is compared with the text "null", so an invoice id that arrived
                // as that string is left off the receipt.
                if (!operationNumber.equals("null")) {
                    i = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("رقم العملية : "), operationNumber, receiptRenderer, i, i, 30);

                }
                i = ActivityUtils.appendWriteSum(ActivityUtils.writeIntAndNewBuilder(receiptRenderer, 20, "قيمة الشحن : "), chargeValue, receiptRenderer, i, i, 30);

                // Code 239 adds serviceDetails as a single line. The exact service name tested
                // below instead splits serviceDetails on ';' into one line per part.
                if (serviceCode.equals("239")) {
                    receiptRenderer.drawRightText(serviceDetails, i);
                    i = i + 30;
                }
                if (serviceName.equals("مصر لتأمينات الحياه")) {
                    String[] strings = serviceDetails.split(";");
                    for (int j = 0; j < strings.length; j++) {

                        receiptRenderer.drawRightText(strings[j], i);
                        i = i + 30;
                    }
                }
                // extraFields is rebuilt only for these two codes and the three special ones. So
                // this check keeps fields left over from another transaction off the receipt.
                if (serviceCode.equals("236") || serviceCode.equals("293")) {

                    for (int j = 0; j < extraFields.size(); j++) {
                        i = ActivityUtils.appendWriteSum(new StringBuilder().append(extraFields.get(j).key).append(" : "), extraFields.get(j).value, receiptRenderer, i, i, 30);

                    }
                }
            } else if (reportType == 1) {
                // The card layout uses fixed positions: separator at 185, card label at 215, the
                // card number in size 22 at 245, separator at 280 and serial at 310. When the
                // operation line is present it takes 340 and pushes the charge line to 370;
                // otherwise the charge line takes 340.
                receiptRenderer.drawLeftText("-----------------------------------------", 150 + 35);
                receiptRenderer.setFontSize(20);
                receiptRenderer.drawLeftText("رقم الكارت", 150 + 65);
                receiptRenderer.setFontSize(22);
                receiptRenderer.drawLeftText(cardNumber, 150 + 95);
                receiptRenderer.drawLeftText("-----------------------------------------", 150 + 130);
                receiptRenderer.setFontSize(20);

                ActivityUtils.appendAndWrite(new StringBuilder().append("الرقم المسلسل : "), serialNumber, receiptRenderer, 150 + 160);

                if (!operationNumber.equals("null")) {
                    ActivityUtils.appendAndWrite(ActivityUtils.newBuilderWith("رقم العملية : "), operationNumber, receiptRenderer, 150 + 190);
                    i = 150 + 220;
                } else {
                    i = 150 + 190;
                }

                i = ActivityUtils.appendWriteSum(ActivityUtils.writeIntAndNewBuilder(receiptRenderer, 20, "قيمة الشحن : "), chargeValue, receiptRenderer, i, i, 30);

            }

            // Shared footer for the general layout: separator, time, date, and center name with a
            // closing separator, then the customer-service block. Each helper returns the y for
            // the next line.
            receiptRenderer.setFontSize(20);
            receiptRenderer.drawLeftText("-----------------------------------------", i);
            i = i + 30;
            i = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("الوقت : "), time, receiptRenderer, i, i, 30);

            i = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("التاريخ : "), date, receiptRenderer, i, i, 30);

            i = ActivityUtils.appendWriteTwice(ActivityUtils.newBuilderWith("اسم المركز : "), centerName, receiptRenderer, i, i, 30, "-----------------------------------------", 30);

            receiptRenderer.drawLeftText("خدمة العملاء", i);

            // writeTriple draws the device info and the fixed site text starting one step below
            // the customer-service line. Its return is the y where the subtitle is drawn last.
            i = ActivityUtils.writeTriple(appConfig, receiptRenderer, i + 30,
                    i + 30, 30, "www.vendor-site.example", 30, 18);

            receiptRenderer.drawLeftText(appConfig.getSubtitle(), i);

        }
        // Thresholding pass. The mean of the red channel over every pixel becomes the cut-off, and
        // each pixel turns pure white if its red value is at least the mean, otherwise pure black.
        // Only red is read, so green and blue have no effect.
        int width = result.getWidth();
        int height = result.getHeight();

        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);

        double redSum = 0;
        for (int y = 0; y < height; y++) {
            for (int x2 = 0; x2 < width; x2++) {
                int pixel = pixels[width * y + x2];

                int redValue = (pixel & 0x00FF_0000) >> 16; // get red

                redSum += redValue;
            }
        }

        // For example, if half the pixels have red 255 and half have 0, the mean 127.5 truncates
        // to 127. A pixel with red 127 then turns white and one with red 126 turns black.
        int average = (int) (redSum / (double) pixels.length);

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int pix = pixels[width * i + j];
                int currentRedValue = ((pix & 0x00FF_0000) >> 16);
                int newColor;
                if (currentRedValue >= average) {
                    // if average lighter, set white
                    newColor = 255;
                } else {
                    newColor = 0;
                }

                // Builds an opaque gray from the 0 or 255 level, giving 0xFF000000 for black and
                // 0xFFFFFFFF for white.
                newColor = 0xFF000000 | (newColor << 16) | (newColor << 8) | newColor;
                pixels[width * i + j] = newColor;
            }
        }

        // Pure black and white are exact in RGB_565, so getPixel below reads white back as
        // 0xFFFFFFFF, which is -1 as an int. That is the value the white test compares against.
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // pack the monochrome bitmap into printer rows: 22, row length, row bits, 21, 1
        int bitmapWidth = resultBitmap.getWidth();
        int bitmapHeight = resultBitmap.getHeight();
        // Integer division drops any columns past the last full byte. A 390-pixel-wide image gives
        // 48 bytes per row, and its last 6 columns are never sent. The count is also written as a
        // single byte further down.
        int bytesPerRow = bitmapWidth / 8;
        // Each row takes bytesPerRow data bytes plus 4 framing bytes (22, the count, 21, 1), so
        // the buffer is filled exactly with no spare slots.
        byte[] data = new byte[(bytesPerRow + 4) * bitmapHeight];
        byte[] rowBytes = new byte[bytesPerRow];
        int[] bits = new int[8];
        System.out.println(ActivityUtils.newBuilderWith("+++++++++++++++ Total Bytes: ").append((bytesPerRow + 4) * bitmapHeight).toString());
        int index = 0;
        for (int row = 0; row < bitmapHeight; row++) {
            for (int col = 0; col < bytesPerRow; col++) {
                for (int bit = 0; bit < 8; bit++) {
                    // white pixels stay unprinted
                    if (resultBitmap.getPixel(col * 8 + bit, row) == -1) {
                        bits[bit] = 0;
                    } else {
                        bits[bit] = 1;
                    }
                }
                // Bits are packed most significant first, so the leftmost pixel of each group is
                // bit 7. A group reading black, then six whites, then black gives 128 + 1 = 129,
                // which is stored as the byte -127.
                rowBytes[col] = (byte) (bits[0] * 128 + bits[1] * 64 + bits[2] * 32 + bits[3] * 16
                        + bits[4] * 8 + bits[5] * 4 + bits[6] * 2 + bits[7]);
            }
            // index ends each row on the last byte it wrote, so every row after the first steps
            // forward once before writing its 22. Row 0 starts at 0, and row 1 starts at
            // bytesPerRow + 4.
            if (row != 0) {
                index++;
            }
            data[index] = 22;
            index++;
            data[index] = (byte) bytesPerRow;
            for (int k = 0; k < bytesPerRow; k++) {
                index++;
                data[index] = rowBytes[k];
            }
            index++;
            data[index] = 21;
            index++;
            data[index] = 1;
        }
        // The whole image goes out in one write followed by a flush. An IOException is only
        // printed with its stack trace.
        try {
            printerConnection.outputStream.write(data);
            printerConnection.outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Lists bonded Bluetooth devices whose names contain one of the listed substrings, up to 10,
     * and lets the user pick one as the printer. Picking starts the connection on a ConnectThread;
     * from then on printHandler drives the rest of the print.
     */
    public void showPairedDevices() {
        progressHelper.setLoading(false);
        int count = 0;
        String name;

        try {
            // getDefaultAdapter returns null on hardware without Bluetooth, and getBondedDevices
            // can throw without permission. Either failure, or a device with no name, lands in the
            // catch below, which resets the loading indicator and keeps the matches found so far.
            Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {
                String address = device.getAddress();
                // The address is stored at count for every device, but count only advances on a
                // name match. A non-matching device's address is overwritten by the next device.
                deviceAddresses[count] = address;
                name = device.getName();
                // A name counts as a printer if its trimmed form contains any of these substrings.
                if (name.trim().contains("POS") || name.trim().contains("Razy") || name.trim().contains("T12") || name.trim().contains("RM")
                        || name.trim().contains("TIII") || name.trim().contains("AB") || name.trim().contains("EC")) {
                    deviceNames[count] = name;
                    deviceObjects[count] = device;
                    count++;
                }
                // Stops at 10 matches, the size of the arrays, so no index runs past them.
                if (count == 10)
                    break;
            }
        } catch (Exception ex) {
            progressHelper.reset(ProcessesReportsResults.this);
        }
        // With no match, an error dialog takes the list's place and the loading dialog is
        // dismissed.
        if (count == 0) {
            showMessage(getResources().getString(R.string.unableToFindPairedDevices));
            progressHelper.dialog.dismiss();
            return;
        }
        // names copies the first count entries of deviceNames. So the index the list reports is
        // also the index into deviceNames and deviceObjects.
        final String[] names = new String[count];
        for (int x = 0; x < count; x++)
            names[x] = deviceNames[x];
        AlertDialog.Builder builder = new AlertDialog.Builder(ProcessesReportsResults.this);
        builder.setTitle(getResources().getString(R.string.pairedDevices));
        // Cancelling the list dismisses the loading dialog, because no connection follows.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressHelper.dialog.dismiss();
            }
        });
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Repeats the name filter on the chosen entry, which was already applied when
                    // the list was built.
                    if (deviceNames[which].contains("POS") || deviceNames[which].contains("Razy") || deviceNames[which].contains("T12") || deviceNames[which].contains("RM")
                            || deviceNames[which].contains("TIII") || deviceNames[which].contains("AB") || deviceNames[which].contains("EC")) {
                        BluetoothService bluetoothService = new BluetoothService(deviceObjects[which]);
                        printerConnection = bluetoothService;
                        // The handler is attached before the thread starts, so messages from the
                        // connection reach printHandler. Message 100 is sent right away to show
                        // the connecting toast.
                        bluetoothService.handler = printHandler;
                        if (bluetoothService.handler != null)
                            bluetoothService.handler.obtainMessage(100).sendToTarget();
                        // The connect runs off the main thread, and this click handler returns at
                        // once.
                        new ConnectThread(bluetoothService).start();
                    }
                } catch (Exception e) {
                    progressHelper.reset(ProcessesReportsResults.this);
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Loads the report with this id. action 0 prints it on the configured printer; any other
     * value shows it in a details dialog. notes carries the ';'-separated "key:value" extras for
     * the codes listed below.
     */
    public final void fetchReport(final String id, final String notes, final int action) {

        // Requests one transaction by id using the stored user id and token. Retrofit delivers
        // both callbacks on the main thread, which lets them touch views and dialogs directly.
        ApiClient.getInstance().createService().getReprintData(userId, userToken, id).enqueue(new Callback<ReprintModel>() {
            @Override
            public void onResponse(Call<ReprintModel> call, final Response<ReprintModel> response) {

                // The loading dialog closes on any response, before the body is checked.
                progressHelper.dialog.dismiss();

                Log.e("** re", String.valueOf(response.body()));

                // A failed HTTP status or an empty body shows the retry toast. A body whose
                // response text is not "Success" shows that text instead.
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getResponse();
                    if (status.equals("Success")) {
                        ReprintReport reprintReport = response.body().getReport();
                        // Copies the report into the activity's fields, replacing the previous
                        // transaction. A Bluetooth print reads these later, when the connection
                        // completes.
                        chargeValue = String.valueOf(reprintReport.getAmount());
                        customerName = reprintReport.getCustomerName();
                        serialNumber = reprintReport.getCardSerial();
                        cardNumber = reprintReport.getChargeCode();
                        serviceName = reprintReport.getServiceName();
                        serviceCode = String.valueOf(reprintReport.getServiceId());
                        phoneNumber = reprintReport.getCustomerPhone();
                        paymentDeadline = reprintReport.getTime();
                        operationNumber = reprintReport.getInvoiceId();
                        serviceDetails = reprintReport.getNotes();

                        // Splits the time text at its first space. For "AAA BBB" the loop stops
                        // with i at 3, date becomes "AAA" and time becomes "BBB". Without a space,
                        // date keeps its previous value.
                        int i = 0;

                        while (i < paymentDeadline.length()) {
                            if (paymentDeadline.charAt(i) != ' ')
                                i++;
                            else {
                                date = paymentDeadline.substring(0, i);
                                break;
                            }
                        }
                        // no space found: time is taken from the second character on
                        if (i >= paymentDeadline.length()) {
                            i = 0;
                        }
                        time = paymentDeadline.substring(i + 1, paymentDeadline.length());
                        // A missing card code marks a plain charge (type 0). Any card code makes
                        // it a card report (type 1), whose service name may then be replaced by a
                        // shorter card name from the tests below.
                        if (cardNumber == null) {
                            reportType = 0;
                        } else {
                            reportType = 1;
                            // The first test reads serviceDetails and the others read serviceName.
                            // Only the first test that matches changes the name.
                            if (serviceDetails.contains("كروت") && serviceDetails.contains("فودافون")){
                                serviceName = "كارت فودافون";
                                }
                            else if (serviceName.contains("كروت") && (serviceName.contains("اورانج") || serviceName.contains("أورانج"))){
                                // The second assignment replaces the first, so this branch ends
                                // with the second name.
                                serviceName = "كارت فودافون";
                                serviceName = "كارت اورانج";
                            }
                                else if ((serviceName.contains("كروت") && serviceName.contains("اتصالات"))){
                                serviceName = "كارت اتصالات";
                            }
                            else if ((serviceName.contains("كروت") && (serviceName.contains("وي") || serviceName.contains("وى")))){
                                serviceName = "كارت وي";
                            }

                        }

                        // The five codes whose receipts carry extra fields get a fresh list parsed
                        // from notes. The list is empty when notes has no ':'.
                        if (serviceCode.equals("217") || serviceCode.equals("218") || serviceCode.equals("258") || serviceCode.equals("293") || serviceCode.equals("236")) {
                            {
                                extraFields = new ArrayList<>();
                                ArrayList<String> ss = new ArrayList<>();
                                // Segments exist only when notes contains ':', so a single
                                // "key:value" without ';' is one segment. Each cut starts at the
                                // previous ';', and the replace turns that ';' into a space. So
                                // "a:1;b:2" gives keys "a" and " b" with values "1" and "2".
                                if (notes.contains(":")) {
                                    i = 0;

                                    for (int pos = 0; pos < notes.length(); pos++) {
                                        if (notes.charAt(pos) == ';') {
                                            ss.add(notes.substring(i, pos).replace(';', ' '));
                                            i = pos;
                                        }
                                    }
                                    ss.add(notes.substring(i).replace(';', ' '));

                                }
                                for (int idx = 0; idx < ss.size(); idx++) {
                                    // A segment without ':', such as the one after a trailing ';',
                                    // holds no field.
                                    if (ss.get(idx).indexOf(':') < 0)
                                        continue;
                                    KeyValue e = new KeyValue();
                                    // The key is the text before the first ':' and the value is
                                    // everything after it.
                                    String key = ss.get(idx).substring(0, ss.get(idx).indexOf(':'));
                                    String value = ss.get(idx).substring(ss.get(idx).indexOf(':') + 1);
                                    e.key = key;
                                    e.value = value;
                                    extraFields.add(e);
                                }
                            }

                        }
                        Log.e("** n", notes);


                        // Action 0 prints using the printer type read in onCreate. A type other
                        // than "wireless" or "bluetooth" does nothing.
                        if (action == 0) {

                            // The three special codes use their own wireless layout and return
                            // early, so the general layout below is skipped. With Bluetooth,
                            // printReceipt later draws its matching special layout.
                            if (serviceCode.equals("217") || serviceCode.equals("218") || serviceCode.equals("258")) {
                                if (printerType.equals("wireless")) {
                                    ReceiptPrinter printerManager = ReceiptPrinter.getInstance();

                                    try {
                                        // getStatus decides the outcome: 0 resets the loading
                                        // indicator and then prints anyway, 1 prints, 2 only
                                        // resets, and any other value does nothing.
                                        switch (printerManager.getStatus()) {
                                            case 0:
                                                progressHelper.reset(ProcessesReportsResults.this);
                                                // printing still goes ahead after the reset
                                            case 1:
                                                // Both wireless layouts start with the logo and end
                                                // with three empty text lines.
                                                printerManager.setLogo(R.drawable.logo_mobiwire, ProcessesReportsResults.this);
                                                printerManager.writeText("", 1, true);
                                                printerManager.writeLine("وزارة التربية والتعليم", false);
                                                printerManager.writeLine("الدفع الفوري للمصاريف الدراسية", false);
                                                printerManager.writeText("الرقم القومي : " + phoneNumber, 1, true);
                                                for (int j = 0; j < extraFields.size(); j++) {
                                                    printerManager.writeText(extraFields.get(j).key + " : " + extraFields.get(j).value, 1, true);
                                                }
                                                printerManager.writeText("القيمة : " + chargeValue, 1, true);
                                                if (!operationNumber.equals("")) {

                                                    printerManager.writeText("عملية دفع فورية ناجحة برقم " + operationNumber, 1, true);

                                                }
                                                printerManager.writeText("توقيت السداد  " + paymentDeadline, 1, true);
                                                printerManager.writeText("", 1, true);
                                                printerManager.writeText("", 1, true);
                                                printerManager.writeText("", 1, true);
                                                break;

                                            case 2:
                                                progressHelper.reset(ProcessesReportsResults.this);
                                                break;
                                        }
                                    } catch (Exception e) {
                                        progressHelper.reset(ProcessesReportsResults.this);
                                    }

                                } else if (printerType.equals("bluetooth")) {
                                    showPairedDevices();
                                }
                                return;
                            }

                            // General wireless layout. Unlike the special one, it dismisses the
                            // loading dialog after the switch.
                            if (printerType.equals("wireless")) {
                                ReceiptPrinter printerManager = ReceiptPrinter.getInstance();

                                try {
                                    switch (printerManager.getStatus()) {
                                        case 0:
                                            progressHelper.reset(ProcessesReportsResults.this);
                                            // printing still goes ahead after the reset
                                        case 1:
                                            printerManager.setLogo(R.drawable.logo_mobiwire, ProcessesReportsResults.this);
                                            printerManager.writeLine(serviceName, false);
                                            // Non-card receipts print serviceDetails split on ';'
                                            // when it is not the text "null". They print the
                                            // customer name lines only when it is.
                                            if (reportType == 0) {
                                                if (!serviceDetails.equals("null")) {
                                                    String[] strings = serviceDetails.split(";");
                                                    for (String s : strings) {
                                                        printerManager.writeText(s, 1, true);
                                                    }
                                                } else if (customerName != null && !customerName.equals("-")) {
                                                    String[] strings = customerName.split(";");
                                                    for (String s : strings) {
                                                        printerManager.writeText(s, 1, true);
                                                    }
                                                }
                                                printerManager.writeText("رقم التليفون : " + phoneNumber, 1, true);
                                                printerManager.writeText("قيمة الشحن : " + chargeValue, 1, true);

                                                if (serviceCode.equals("236") || serviceCode.equals("293")) {
                                                    for (int j = 0; j < extraFields.size(); j++) {
                                                        printerManager.writeText(extraFields.get(j).key + " : " + extraFields.get(j).value, 1, true);
                                                    }
                                                }
                                            }

                                            else if (reportType == 1)  {//Cards
                                                // Strips dashes and spaces from the card number and
                                                // stores the result back in cardNumber, so "12-34
                                                // 56" prints as "123456".
                                                String s = "";
                                                for (int j = 0; j < cardNumber.length(); j++) {
                                                    if (cardNumber.charAt(j) != '-' && cardNumber.charAt(j) != ' ')
                                                        s += cardNumber.charAt(j);
                                                }
                                                cardNumber = s;
                                                printerManager.writeText("رقم الكارت", 1, true);
                                                printerManager.writeText(cardNumber, 2, false);
                                                printerManager.writeText("الرقم المسلسل : " + serialNumber, 1, true);
                                                printerManager.writeText("قيمة الشحن : " + chargeValue, 1, true);
                                            }

                                            // The operation line prints for both types when
                                            // operationNumber is not the text "null".
                                            if (!operationNumber.equals("null")) {
                                                printerManager.writeText("رقم العملية : " + operationNumber, 1, true);

                                            }

                                            printerManager.writeText("--------------------------------", 1, true);

                                            printerManager.writeText("الوقت : " + time, 1, true);
                                            printerManager.writeText("التاريخ : " + date, 1, true);
                                            printerManager.writeText("اسم المركز : " + centerName, 1, true);
                                            printerManager.writeText("--------------------------------", 1, true);

                                            printerManager.writeLine("خدمة العملاء", false);

                                            // The title and the fixed site line always go through
                                            // textFormatter.format. The subtitle is printed
                                            // unchanged when needsFormat returns true, and
                                            // formatted otherwise.
                                            printerManager.writeLine(textFormatter.format(appConfig.getTitle()), true);
                                            printerManager.writeLine(textFormatter.format("www.vendor-site.example"), true);
                                            if (textFormatter.needsFormat(appConfig.getSubtitle())) {

                                                printerManager.writeLine(appConfig.getSubtitle(), true);

                                            } else {
                                                printerManager.writeLine(textFormatter.format(appConfig.getSubtitle()), true);
                                            }

                                            printerManager.writeText("", 1, true);
                                            printerManager.writeText("", 1, true);
                                            printerManager.writeText("", 1, true);
                                            break;

                                        case 2:
                                            progressHelper.reset(ProcessesReportsResults.this);
                                            break;
                                    }

                                } catch (Exception e) {
                                    progressHelper.reset(ProcessesReportsResults.this);
                                }
                                // Runs after any switch outcome, including an exception caught
                                // above.
                                progressHelper.dialog.dismiss();


                            } else if (printerType.equals("bluetooth")) {

                                // For Bluetooth the print is deferred: showPairedDevices lets the
                                // user pick a printer, and printReceipt runs when printHandler
                                // gets message 101.
                                showPairedDevices();
                            }

                        } else {
                            // dialog details
                            final Dialog dialog = new Dialog(ProcessesReportsResults.this);
                            // The dialog has no title and a transparent window background, so only
                            // the layout's own background shows.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_details_report);
                            dialog.show();

                            TextView tPhone, cName, vCharge, vCard, cCode, serial, opId, tOpreation, sName;
                            LinearLayout layoutClient, layoutCharge, layoutChargeCard;

                            tPhone = (TextView) dialog.findViewById(R.id.telephoneNum);
                            cName = (TextView) dialog.findViewById(R.id.customerName);
                            vCharge = (TextView) dialog.findViewById(R.id.valueCharge);
                            vCard = (TextView) dialog.findViewById(R.id.cardValue);
                            cCode = (TextView) dialog.findViewById(R.id.chargeCode);
                            serial = (TextView) dialog.findViewById(R.id.serial);
                            opId = (TextView) dialog.findViewById(R.id.operationID);
                            tOpreation = (TextView) dialog.findViewById(R.id.timeOperation);
                            sName = (TextView) dialog.findViewById(R.id.serviceName);
                            layoutClient = (LinearLayout) dialog.findViewById(R.id.layoutClient);
                            layoutCharge = (LinearLayout) dialog.findViewById(R.id.layoutCharge);
                            layoutChargeCard = (LinearLayout) dialog.findViewById(R.id.layoutChargeCard);

                            sName.setText(serviceName);

                            // Type 0 shows the charge section with phone and amount, plus the
                            // customer row only when a name is present. Type 1 hides that section
                            // and shows the card section instead.
                            if (reportType == 0) {
                                layoutCharge.setVisibility(View.VISIBLE);
                                layoutChargeCard.setVisibility(View.GONE);
                                if (customerName != null && !customerName.equals("-")) {
                                    printerManager.writeText(customerName, 1, true);
                                    cName.setText(customerName);
                                    layoutClient.setVisibility(View.VISIBLE);

                                } else {
                                    layoutClient.setVisibility(View.GONE);
                                }
                                vCharge.setText(chargeValue);
                                tPhone.setText(phoneNumber);

                            }
                            //cards
                            else if (reportType == 1) {
                                layoutCharge.setVisibility(View.GONE);
                                layoutChargeCard.setVisibility(View.VISIBLE);
                                String s = "";

                                // Removes dashes and spaces one character at a time, giving the
                                // same result as the wireless path, and stores it back in
                                // cardNumber.
                                for (int j = 0; j < cardNumber.length(); j++) {
                                    if (cardNumber.charAt(j) != '-' && cardNumber.charAt(j) != ' ') {
                                        StringBuilder stringBuilder = ActivityUtils.newBuilderWith(s);
                                        s = ActivityUtils.appendCharAt(cardNumber, j, stringBuilder);

                                    }
                                }
                                cardNumber = s;
                                cCode.setText(cardNumber);
                                serial.setText(serialNumber);
                                vCard.setText(chargeValue);

                            }


                            // The operation number, and the date and time joined by one space,
                            // show for both types.
                            opId.setText(operationNumber);

                            tOpreation.setText(date + " " + time);
                        }
                    } else {
                        // Shows the server's own response text.
                        Toast.makeText(ProcessesReportsResults.this, status, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ProcessesReportsResults.this, getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ReprintModel> call, Throwable t) {
                // Failures also close the loading dialog. A socket timeout gets the no-connection
                // message, and most other errors get a retry message.
                progressHelper.dialog.dismiss();
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(ProcessesReportsResults.this, getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
                } else if (t instanceof ServerError) {
                    Toast.makeText(ProcessesReportsResults.this, getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ProcessesReportsResults.this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Handles the Bluetooth connection messages on the main thread, where the activity and this
     * field are created. That lets it show toasts and call printReceipt directly.
     */
    @SuppressLint("HandlerLeak")
    public final Handler printHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
// the printer is now connected
                case 101:
                    // Any exception thrown while printing or scheduling the disconnect shows the
                    // paired-devices error dialog instead.
                    try {
                        Toast.makeText(ProcessesReportsResults.this, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                        // Prints first, then disconnects 10 seconds later without blocking this
                        // handler's thread. The connection stays open for that whole pause.
                        printReceipt();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (printerConnection != null)
                                    printerConnection.disconnect();
                                // Once the printer is disconnected, every EditText in the window
                                // is emptied.
                                ProcessesReportsResults.this.clearEditTexts((ViewGroup) getWindow().getDecorView());
                            }
                        }, 10000);
                    } catch (Exception ex) {
                        showMessage(getResources().getString(R.string.errorFindPairedDevices));
                        progressHelper.dialog.dismiss();

                    }
                    break;
// connecting to the printer
                case 100:
                    Toast.makeText(ProcessesReportsResults.this, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                    break;
// the connection failed
                case 102:
                    Toast.makeText(ProcessesReportsResults.this, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                    // A failed connection closes the loading dialog, resets the indicator and ends
                    // this activity.
                    progressHelper.dialog.dismiss();
                    progressHelper.reset(ProcessesReportsResults.this);
                    finish();
                    break;
// the printer is lost
                case 103:
                    Toast.makeText(ProcessesReportsResults.this, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                    progressHelper.dialog.dismiss();
                    // A lost connection opens the Result screen without finishing this activity.
                    Intent intent = new Intent(ProcessesReportsResults.this, Result.class);
                    startActivity(intent);
            }
        }
    };

    /**
     * Reads the date range from the "dateto_new" and "datefrom_new" extras and the user values
     * from preferences, then requests the list only when online. ProcessesReportsResultsCallback
     * receives this activity and handles the response.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processes_reports_results);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        reportsRecycler = findViewById(R.id.recycle_new_reports);

        dateTo = getIntent().getStringExtra("dateto_new");
        dateFrom = getIntent().getStringExtra("datefrom_new");
        textFormatter = new ClockFormatter();
        appConfig = new DeviceInfo(this);

        titleView.setText(getResources().getString(R.string.Processes));

        SharedPreferences prefs1 = getSharedPreferences("userinfo",MODE_PRIVATE);
        userToken = prefs1.getString("usertoken", "");
        // userId falls back to "x" and printerType to "wireless" when nothing is stored.
        userId = prefs1.getString("userid", "x");
        centerName = prefs1.getString("userName", "");
        printerType = prefs1.getString("printerType", "wireless");
        ConnectivityHelper.setContext(getApplicationContext());
        // When offline, only a toast shows and progressHelper is never created.
        if (ConnectivityHelper.connectivity.isOnline()) {
            progressHelper = new LoadingDialog(this);

            progressHelper.setLoading(true);
            ApiClient.getInstance().createService().getDailyPurchaseInvoice(userId, userToken, dateFrom, dateTo)
                    .enqueue(new ProcessesReportsResultsCallback(this));

        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        // The back button is handled by ProcessesReportsResultsHomeListener, which is given this
        // activity.
        backButton.setOnClickListener(new ProcessesReportsResultsHomeListener(this));

    }


    /**
     * Unbinding a connection that was never bound throws IllegalArgumentException, so the call is
     * wrapped and any exception only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, and the catch absorbs that.
     * Running it in onStop removes the receiver each time the screen leaves view.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
