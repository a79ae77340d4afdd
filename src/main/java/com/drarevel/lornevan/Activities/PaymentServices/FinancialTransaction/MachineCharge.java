/*
 * Takes a machine-charge request for one of two machine types chosen by the launching intent, then
 * prints a receipt once the printer helper reports ready. onCreate picks serviceCode and
 * machineName from the "typeMachine" extra and loads the session values from UserPreferences. It
 * then hands the enquiry button to MachineChargeSubmitListener, which receives the whole activity.
 * onPrinterReady draws the receipt onto a bitmap from the public fields and prints it off the main
 * thread. onStop and onDestroy release the receiver and service connection that PrinterHelper
 * keeps in static fields.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.payment.ui.DelayedPrintTask;
import app.payment.ui.MachineChargeCategoryListener;
import app.payment.ui.MachineChargeSubmitListener;
import app.payment.ui.MachineChargeSuccessListener;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MachineCharge extends BaseActivity implements PrinterHelper.PrinterReadyListener {



    public EditText notesField , numberField , typeField, valueField;
    public Button enquiryButton;
    public Button confirmButton;
    public LinearLayout backLayout;
    public TextView titleView;
    /**
     * onCreate sets serviceCode and machineName. This class never assigns machineNumber, amount or
     * the cost fields below, so the receipt prints whatever they hold when onPrinterReady runs.
     */
    public String serviceCode = "" , amount = "" , machineNumber = "" , reserveText = "" , reference = "" , transactionRef = "" , machineName;
    public Dialog confirmDialog;



    public LoadingDialog messageDialog , loadingDialog , spinnerDialog;
    public double serviceCost , commission , totalCost;
    public UserPreferences sessionInfo;
    public LoadingDialog dialogHelper;
    public ClockFormatter clockFormatter;
    public String centerName;

    public DeviceInfo printerHelper;
    public PrinterHelper printerService;

    public String customerId, sessionToken, secretKey;
    public boolean isLoading = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_charge);

        notesField = findViewById(R.id.notesMachine);
        numberField = findViewById(R.id.numMachine);
        typeField = findViewById(R.id.typeMachine);
        valueField = findViewById(R.id.valueMachine);
        enquiryButton = findViewById(R.id.enquiryFawry);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);

        dialogHelper = new LoadingDialog(this);
        clockFormatter = new ClockFormatter();
        printerHelper = new DeviceInfo(this);

        printerService= new PrinterHelper(this);
        // Makes this activity the PrinterHelper's ready listener, which is the route by which
        // onPrinterReady below is reached.
        printerService.readyListener = this;

        Intent receivedIntent = getIntent();
        String type_fawry = receivedIntent.getStringExtra("typeMachine");
        // Only "fawry" (code 164) and "aman" (code 204) are handled. Any other value leaves
        // serviceCode at its initial value and machineName unassigned before the title is set from
        // it.
        if (type_fawry.equals("fawry")){
            serviceCode = "164";
            machineName = getResources().getString(R.string.machineFawry);
        }else if (type_fawry.equals("aman")){
            serviceCode = "204";
            machineName = getResources().getString(R.string.machineAman);
        }


        titleView.setText(machineName);

        sessionInfo = new UserPreferences(this);
        customerId = sessionInfo.getCustomerId();
        secretKey = sessionInfo.getToken();
        centerName = sessionInfo.getCenterName();
        // The session values are read once here, so later changes in UserPreferences are not seen
        // by this activity.
        sessionToken = sessionInfo.getSessionToken();

        backLayout.setOnClickListener(new MachineChargeCategoryListener(this));
        enquiryButton.setOnClickListener(new MachineChargeSubmitListener(this));

    }

    @Override
    public void onPrinterReady() {
        loadingDialog = new LoadingDialog(MachineCharge.this);
        loadingDialog.show(true);
        // The receipt is 520 pixels high, 15 pixels below the website line at 505. It is as wide
        // as the newimage drawable, which is decoded only to read its width. The title sits at
        // 170, and the other lines step by 30 pixels from 205.
        int cartHigh = 520;
        Bitmap bitmapBase = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int cartWidth = bitmapBase.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(cartWidth, cartHigh, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer bitmapRenderer = new ReceiptRenderer(canvas, this);
        bitmapRenderer.setBitmap(bitmap);
        bitmapRenderer.setWidth(bitmap.getWidth());
        String billDate = clockFormatter.getDate();
        String billHour = clockFormatter.getTime();

        bitmapRenderer.setTextSize(22);
        bitmapRenderer.drawText(machineName, 170);
        bitmapRenderer.setTextSize(20);

        bitmapRenderer.drawText("رقم الماكينة : " + machineNumber, 205);
        bitmapRenderer.drawText("قيمة المبلغ : " + amount, 235);
        // totalCost is a double, so it prints in Java's default form: a total of 45 appears as
        // "45.0".
        String totalCost_valueText = "اجمالي التكلفة : " + totalCost;
        bitmapRenderer.drawBoldText(totalCost_valueText, 265);
        bitmapRenderer.drawText("-----------------------------------------", 295);
        bitmapRenderer.drawText("الوقت : " + billHour, 325);
        bitmapRenderer.drawText("التاريخ : " + billDate, 355);
        bitmapRenderer.drawText("اسم المركز : " + centerName, 385);
        bitmapRenderer.drawText("-----------------------------------------", 415);
        bitmapRenderer.drawText("خدمة العملاء", 445);
        bitmapRenderer.drawText(printerHelper.getSupportNumber(), 475);
        String website = "www.service-portal.example";
        bitmapRenderer.drawText(website, 505);
        bitmapRenderer.setTextSize(18);
        // The prepared bitmap replaces the drawn one and is the one DelayedPrintTask prints.
        bitmap = printerService.prepareBitmap(bitmap);

        // DelayedPrintTask runs on RxJava's io scheduler, so the print does not block the UI
        // thread. MachineChargeSuccessListener gets the result on the main thread, where it can
        // touch views. The loadingDialog opened above is not closed in this method.
        Observable.fromCallable(new DelayedPrintTask(this, bitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MachineChargeSuccessListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection is a static field shared with the other printing activities.
            // unbindService throws when the connection was not bound from this context, and the
            // catch only logs it.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // discoveryReceiver is also static. Unregistering it when it is not registered throws,
            // and the catch only logs the stack trace. Doing this in onStop means a stopped screen
            // no longer receives those broadcasts.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
