/*
 * Shows a phone-number entry screen for a transfer payment and prints a receipt once a Bluetooth
 * printer reports ready. onCreate binds the views, loads session values and creates a
 * PrinterHelper with this activity as its readyListener, so a call to onPrinterReady runs
 * printProgress. printProgress renders the receipt into a bitmap and sends it on a background
 * thread, and PaymentCallback receives the result on the main thread. Send and back clicks go to
 * listener objects built with the activity itself, and the lifecycle hooks release the printer
 * service binding and the discovery receiver.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.bluetooth.ReceiptRenderer;
import app.bluetooth.PrinterHelper;
import app.transfer.vodafone.BitmapPrintTask;
import app.transfer.vodafone.OpenCategoryListener;
import app.transfer.vodafone.PaymentCallback;
import app.transfer.vodafone.SendClickListener;
import app.util.ActivityUtils;

import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TransferVodafone extends AppCompatActivity implements PrinterHelper.PrinterReadyListener {

    /**
     * Fields are public so the listener and callback objects constructed with this activity can
     * reach the views and values.
     */
    public Button showDetailsButton;
    public EditText phoneInput;
    public TextView titleToolbar;
    public LinearLayout backBtn;
    public Dialog dialog2;
    public Button actionButton;
    public UserPreferences sessionHelper;
    public String accountNumber,printerType,title,centerName,userName,shortCode="667",userNumber,totalCost;
    public ClockFormatter dateTimeHelper;
    public Dialog loadingDialog;
    public LoadingDialog dialogHelper;
    /**
     * phoneNumber, bodyText, serviceCost, totalCost and accountNumber are never assigned in this
     * class, while title, centerName, printerType, userName and userNumber are filled in onCreate.
     */
    public String phoneNumber, bodyText, serviceCost;
    public DeviceInfo deviceHelper;
    public PrinterHelper serviceHelper;
    public boolean printFlag=false;
    public boolean isPayable;
    /**
     * Starts empty, so a receipt printed before it is set shows an empty operation-number value at
     * y=295.
     */
    public String operationNumber = "";

    /**
     * Draws the receipt into a bitmap 595px high and as wide as the template drawable, then hands
     * it off for Bluetooth printing. Each y below is a row position going down the page. The
     * loading dialog shown here is not dismissed in this method.
     */
    private void printProgress(){
        dialogHelper = new LoadingDialog(this);
        dialogHelper.show(Boolean.TRUE);
        // 595 leaves room for the last row, which is drawn at y=565, and the canvas clips anything
        // drawn below this height.
        int height=595;
        Bitmap templateBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);
        // The decoded template is used only for its width, which sizes the canvas the receipt is
        // drawn on.
        Bitmap bitmap = Bitmap.createBitmap(templateBitmap.getWidth(), height, Bitmap.Config.ARGB_4444);
        ReceiptRenderer printer = new ReceiptRenderer(new Canvas(bitmap), this);
        printer.drawBitmap(bitmap);
        printer.drawLogo(bitmap.getWidth());
        String date = dateTimeHelper.getDate();
        String time = dateTimeHelper.getTime();
        // Java evaluates arguments before the call that receives them, so the innermost
        // writeFourValues runs first. The values therefore land at y=170, 205, 235, 265 and 295 in
        // that order, and each label is chained into the next helper's builder.
        ActivityUtils.appendAndWrite(
        ActivityUtils.appendWriteNewBuilder(
        ActivityUtils.appendWriteNewBuilder(
        ActivityUtils.appendWriteNewBuilder(
        ActivityUtils.writeFourValues(printer, 22, title, 170, 22)
        .append("رقم التليفون : "), phoneNumber, printer, 205, "تكلفة الخدمة : "),serviceCost, printer, 235, "اجمالي التكلفة : "), totalCost, printer, 265, "رقم العملية : "),
        operationNumber,printer,295);
        // The same nesting continues down the page: the separator goes at 325, then time, date and
        // center name go at 355, 385 and 415.
        ActivityUtils.appendAndWrite(
        ActivityUtils.writeThenNewBuilder(printer,
        ActivityUtils.writeKeyThenConcat(printer,
        ActivityUtils.writeAndNewBuilder(printer, "-----------------------------------------", 325, "الوقت : ", time),
        355, "التاريخ : ", date), 385, "اسم المركز : "),
        centerName,printer,415);
        printer.drawLeftText("-----------------------------------------", 445);
        printer.drawLeftText("خدمة العملاء", 475);
        ActivityUtils.writeSiteLine(deviceHelper,printer,505,"www.billing-portal.example",535);
        // The smaller font applies only to the contact line below, which is the last row that fits
        // the 595-high canvas.
        printer.setFontSize(18);
        printer.drawLeftText(deviceHelper.getContactInfo(), 565);
        // The colour ARGB_4444 bitmap is converted to the helper's binary form before it is sent.
        Bitmap printersBitmap = this.serviceHelper.toBinaryBitmap(bitmap);
        // fromCallable defers the send until subscription, and subscribeOn(io) runs it off the
        // main thread. observeOn(mainThread) lets PaymentCallback touch views, which matters
        // because the loading dialog shown above is still open.
        Observable.fromCallable(new BitmapPrintTask(this, printersBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentCallback(this));

    }
    @Override
    public void onPrinterReady() {
        // Printing starts only when the printer helper reports readiness through the
        // PrinterReadyListener interface.
        printProgress();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_vodafone);
        phoneInput = (EditText) findViewById(R.id.airch_phnum);
        showDetailsButton = (Button) findViewById(R.id.show_details_airCharging);
        titleToolbar = findViewById(R.id.titleToolbar);
        backBtn = findViewById(R.id.back);
        dateTimeHelper = new ClockFormatter();
        deviceHelper = new DeviceInfo(this);
        title = getResources().getString(R.string.transferVodafone);
        serviceHelper = new PrinterHelper(this);
        // Registering this activity as the listener is what routes printer readiness to
        // onPrinterReady.
        serviceHelper.readyListener = this;
        sessionHelper = new UserPreferences(this);
        userName = sessionHelper.getToken();
        userNumber = sessionHelper.getUserNumber();
        centerName=sessionHelper.getCenterName();
        printerType=sessionHelper.getPrinterType();
        titleToolbar.setText(title);
        showDetailsButton.setOnClickListener(new SendClickListener(this));
        backBtn.setOnClickListener(new OpenCategoryListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound,
            // so the exception is caught to let destruction finish.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, and catching it keeps onStop from crashing when discovery never started.
            this.unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
