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

import b.b.c.h_2;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.client.core.printer.bluetooth.BluetoothPrint;
import app.bluetooth.PrinterHelper;
import app.transfer.vodafone.BitmapPrintTask;
import app.transfer.vodafone.OpenCategoryListener;
import app.transfer.vodafone.PaymentCallback;
import app.transfer.vodafone.SendClickListener;
import app.util.ActivityUtils;

import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;

/**
 * Vodafone transfer screen. printProgress is called only from onPrinterReady, which PrinterHelper
 * reaches through the readyListener set in onCreate.
 */
public class TransferVodafone extends h_2 implements PrinterHelper.PrinterReadyListener {

    public Button showDetailsBtn;
    public EditText phoneBillTXT;
    public TextView titleToolbar;
    public LinearLayout backBtn;
    public Dialog dialog2;
    public Button confirm;
    public UserPreferences user;
    public String phoneBill,userPin,title,centerName,userName,shortCode="667",userNumber,total2;
    public ClockFormatter clock;
    public LoadingDialog loadingDialog;
    public LoadingDialog dialogHelper;
    public String PhoneNum, amount, serviceCost;
    public DeviceInfo pays;
    public PrinterHelper bluetoothHelper;
    public boolean output=false;
    public boolean isPayable;
    public String expensesNumber = "";

    /**
     * Draws the receipt into a bitmap 550px high and as wide as the template drawable, then hands
     * it off for Bluetooth printing. Each y below is a row position going down the page. The
     * loading dialog shown here is not dismissed in this method.
     */
    private void printProgress(){
        dialogHelper = new LoadingDialog(this);
        dialogHelper.show(Boolean.TRUE);
        int height=550;
        // The template is decoded only to take its width.
        Bitmap templateBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);
        Bitmap bitmap = Bitmap.createBitmap(templateBitmap.getWidth(), height, Bitmap.Config.ARGB_4444);
        BluetoothPrint printer = new BluetoothPrint(new Canvas(bitmap), this);
        printer.drawBitmap(bitmap);
        printer.drawLogo(bitmap.getWidth());
        String date = clock.getDate();
        String time = clock.getTime();
        // Title at y 170, then phone number, service cost, total cost and operation number at 205,
        // 235, 265 and 295, 30px apart.
        ActivityUtils.appendAndWrite(
        ActivityUtils.appendWriteNewBuilder(
        ActivityUtils.appendWriteNewBuilder(
        ActivityUtils.appendWriteNewBuilder(
        ActivityUtils.writeFourValues(printer, 22, title, 170, 22)
        .append("رقم التليفون : "), PhoneNum, printer, 205, "تكلفة الخدمة : "),serviceCost, printer, 235, "اجمالي التكلفة : "), total2, printer, 265, "رقم العملية : "),
        expensesNumber,printer,295);
        // Separator at 325, then time, date and center name at 355, 385 and 415.
        ActivityUtils.appendAndWrite(
        ActivityUtils.writeThenNewBuilder(printer,
        ActivityUtils.writeKeyThenConcat(printer,
        ActivityUtils.writeAndNewBuilder(printer, "-----------------------------------------", 325, "الوقت : ", time),
        355, "التاريخ : ", date), 385, "اسم المركز : "),
        centerName,printer,415);
        printer.drawLeftText("-----------------------------------------", 445);
        printer.drawLeftText("خدمة العملاء", 475);
        ActivityUtils.writeSiteLine(pays,printer,505,"www.billing-portal.example",535);
        // The smaller size applies only to the contact line drawn after it.
        printer.setFontSize(18);
        printer.drawLeftText(pays.getContactInfo(), 565);
        Bitmap printersBitmap = this.bluetoothHelper.toBinaryBitmap(bitmap);
        h.a_2.b(new BitmapPrintTask(this, printersBitmap))
                .e(Schedulers.io())
                .c(h.f.b.a_2.a())
                .d(new PaymentCallback(this));

    }
    @Override
    public void onPrinterReady() {
        printProgress();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_vodafone);
        phoneBillTXT = (EditText) findViewById(R.id.airch_phnum);
        showDetailsBtn = (Button) findViewById(R.id.show_details_airCharging);
        titleToolbar = findViewById(R.id.titleToolbar);
        backBtn = findViewById(R.id.back);
        clock = new ClockFormatter();
        pays = new DeviceInfo(this);
        title = getResources().getString(R.string.transferVodafone);
        bluetoothHelper = new PrinterHelper(this);
        // Without this assignment onPrinterReady is never reached, so no receipt is printed.
        bluetoothHelper.readyListener = this;
        user = new UserPreferences(this);
        userName = user.getUserName();
        userNumber = user.getUserNumber();
        centerName=user.getCenterName();
        userPin=user.getUserPin();
        titleToolbar.setText(title);
        showDetailsBtn.setOnClickListener(new SendClickListener(this));
        backBtn.setOnClickListener(new OpenCategoryListener(this));

    }

    /**
     * unbindService throws IllegalArgumentException when this context holds no such binding. It is
     * caught so destroy still completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered on this
     * context. It is caught so stop still completes.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            this.unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
