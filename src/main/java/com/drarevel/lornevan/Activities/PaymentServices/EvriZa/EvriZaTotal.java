/*
 * Runs the total-charge screen picked by the string "ServiceID" extra and prints its receipt once
 * the printer reports ready. onCreate turns the id into serviceTitle, loads the agent and center
 * values from UserPreferences, and wires the back and confirm listeners. onPrinterReady draws the
 * charge fields, the time, date and centerName, and the device id. It then runs ReceiptPrintTask
 * on an io thread and delivers the outcome to TotalResultCallback on the main thread. There is no
 * contact picker here, and onStop and onDestroy release the same static PrinterHelper receiver and
 * connection as EvriZa.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evriza.actions.ConfirmChargeClickListener;
import app.evriza.actions.ReceiptPrintTask;
import app.evriza.actions.TotalCategoryClickListener;
import app.evriza.actions.TotalResultCallback;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Charge screen for the total-charge services "26", "40" and "41". Its receipt matches EvriZa
 * except that the header comes from serviceTitle.
 */
public class EvriZaTotal extends BaseActivity implements PrinterHelper.PrinterReadyListener {
    public TextView titleView;
    public Dialog progressDialog;
    public LinearLayout backLayout;
    public EditText totalInput;
    public EditText valueInput;


    public Button detailsButton;
    public Button secondaryButton;
    public String serviceTitle;

    public String phoneNumber;
    public String chargeAmount;
    public String totalCost;
    public String statusText;
    public String operationNumber = "";
    public boolean sentFlag = false;
    public LoadingDialog loader;
    public LoadingDialog loadingHelper;
    /**
     * A Boolean object, unlike EvriZa's primitive field, so it starts as null rather than false.
     */
    public Boolean isReady;
    public PrinterHelper printHelper;
    public DeviceInfo receiptPrinter;
    public ClockFormatter dateTimeHelper;
    public String pendingText;
    public String errorText;
    public String centerName, agentId, agentCode;
    /**
     * Starts as "" but is overwritten in onCreate with userInfo.getPrinterType().
     */
    public String printerType = "";
    public UserPreferences userInfo;
    /**
     * The raw "ServiceID" extra; only "26", "40" and "41" set a title.
     */
    public String serviceId;

    public EvriZaTotal() {
    }

    @Override
    public void onPrinterReady() {
        // The loading dialog appears before drawing, and this method never dismisses it.
        loadingHelper = new LoadingDialog(EvriZaTotal.this);
        loadingHelper.setShowing(true);
        // Decoded only to read its width; the image is not drawn here.
        Bitmap tempBmp = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The receipt is as wide as R.drawable.newimage and a fixed 595 px tall.
        int[] arr = {tempBmp.getWidth(), 595};
        Bitmap bmp = Bitmap.createBitmap(arr[0], arr[1], Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        ReceiptRenderer receiptBuilder = new ReceiptRenderer(canvas, this);


        receiptBuilder.setBitmap(bmp);
        receiptBuilder.setWidth(bmp.getWidth());


        String date = dateTimeHelper.getDate();
        String time = dateTimeHelper.getTime();
        // The innermost call runs first, drawing serviceTitle at y 170 with 20 as its last
        // argument where EvriZa passes 22; the label and value rows follow at 205, 235, 265 and
        // 295.
        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.writeFourValues(receiptBuilder, 22, serviceTitle, 170, 20)
                .append("رقم التليفون : "), phoneNumber, receiptBuilder, 205, "قيمة الشحن : "), chargeAmount, receiptBuilder, 235, "اجمالي التكلفة : "), totalCost, receiptBuilder, 265, "رقم العملية : "), operationNumber, receiptBuilder, 295);
        // Continues 30 px apart from y 325 to 415 for the separator line, then the time, date and
        // center name rows.
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(receiptBuilder, ActivityUtils.writeKeyThenConcat(receiptBuilder, ActivityUtils.writeThenConcat(receiptBuilder, "-----------------------------------------", 325, "الوقت : ", time), 355, "التاريخ : ", date), 385, "اسم المركز : "), centerName, receiptBuilder, 415);


        receiptBuilder.drawText("-----------------------------------------", 445);
        receiptBuilder.drawText("خدمة العملاء", 475);
        ActivityUtils.writeFooterLink(receiptPrinter, receiptBuilder, 505, "www.receipts.example", 535);
        receiptBuilder.setTextSize(18);
        // The device id row at 565 leaves 30 px below it in the 595 px bitmap.
        receiptBuilder.drawText(receiptPrinter.getDeviceId(), 565);

        Bitmap scaledBmp = printHelper.toPrintableBitmap(bmp);
        // fromCallable defers ReceiptPrintTask until the subscribe call below, so no printing
        // happens at this line.
        Observable observable = Observable.fromCallable(new ReceiptPrintTask(EvriZaTotal.this, scaledBmp));


        // The task runs on an RxJava io thread, and TotalResultCallback receives its result or
        // error on the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TotalResultCallback(EvriZaTotal.this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_charge_total);
        totalInput = (EditText) findViewById(R.id.airch_total);
        valueInput = (EditText) findViewById(R.id.val_total);
        detailsButton = (Button) findViewById(R.id.details_totalCharge);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        dateTimeHelper = new ClockFormatter();
        receiptPrinter = new DeviceInfo(this);
        printHelper = new PrinterHelper(this);
        printHelper.readyListener = this;

        serviceId = getIntent().getStringExtra("ServiceID");
        // ServiceID must be present, because switching on a null String throws
        // NullPointerException. An id outside the three cases leaves serviceTitle null, and that
        // null reaches both the toolbar and the receipt header.
        switch (serviceId) {
            case "40":
                serviceTitle = getResources().getString(R.string.airChageTotalOrange);
                break;

            case "41":
                serviceTitle = getResources().getString(R.string.airChageTotalEtislat);

                break;

            case "26":
                serviceTitle = getResources().getString(R.string.airChageTotalVod);

                break;
        }
        // The title depends only on the extra, so it can be set before UserPreferences is read.
        titleView.setText(serviceTitle);
        userInfo = new UserPreferences(this);
        agentId = userInfo.getAgentId();
        agentCode = userInfo.getToken();
        centerName = userInfo.getCenterName();
        printerType = userInfo.getPrinterType();

        // The back layout and detailsButton are the only click targets; valueInput and totalInput
        // take no listeners here.
        backLayout.setOnClickListener(new TotalCategoryClickListener(this));
        detailsButton.setOnClickListener(new ConfirmChargeClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // the failure is caught and logged.
            unbindService(PrinterHelper.serviceConnection);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // A receiver that is not registered makes unregisterReceiver throw; the catch lets
            // onStop complete.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
