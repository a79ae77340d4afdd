/*
 * Land phone bill screen: onCreate loads the user id, printer type, user name and token from
 * UserPreferences and gives the back and enquiry buttons click listeners, each constructed with
 * this activity. When PrinterHelper reports a connection through onPrinterReady, the receipt is
 * drawn from the activity's public fields onto a bitmap, passed through toPrintableBitmap and sent
 * to ElneNixBillReceiptTask off the main thread. The printer service binding and discovery
 * receiver sit in static PrinterHelper fields and are released in onDestroy and onStop.
 */
package com.drarevel.lornevan.Activities.PaymentServices.ElneNix;

import android.app.Dialog;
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
import app.elnenix.listeners.ElneNixBillHomeClickListener;
import app.elnenix.listeners.ElneNixBillPayClickListener;
import app.elnenix.listeners.ElneNixBillReceiptTask;
import app.elnenix.listeners.ElneNixBillSuccessListener;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ElneNixBill extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public EditText phoneInput, governorateInput;
    public Button enquiryButton;

    public Button submitButton;
    public TextView title;
    public LinearLayout back;
    public UserPreferences session;
    public Dialog confirmDialog;


    public LoadingDialog loadingDialog;
    public LoadingDialog paymentHelper;

    /**
     * These session values are loaded once in onCreate; nothing in this class reloads them if the
     * stored session changes while the screen is open.
     */
    public String secretKey;
    public String centerName;
    public String agentId;
    public String printerType;
    public ClockFormatter imageUtils;
    public DeviceInfo customerService;
    public Boolean paymentConfirmed;
    public PrinterHelper printerService;
    /**
     * Starts as an empty string, unlike the other receipt values, so an unset operation number
     * prints as an empty value rather than null.
     */
    public String operationNumber = "";
    public String phoneNumber;
    public String billAmount;
    public String paidAmount;
    public String serviceCost;
    public String totalCost;
    public String headerText;
    public boolean isPrinting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_phone_bill);

        enquiryButton = (Button) findViewById(R.id.enquiry_land_phone_bill);
        phoneInput = (EditText) findViewById(R.id.phone_land_bill);
        governorateInput = (EditText) findViewById(R.id.code_gov_land_bill);
        title = (TextView) findViewById(R.id.titleToolbar);
        back = (LinearLayout) findViewById(R.id.back);

        imageUtils = new ClockFormatter();
        customerService = new DeviceInfo(this);
        printerService = new PrinterHelper(this);
        // PrinterHelper calls onPrinterReady on this activity through this field.
        printerService.readyListener = this;

        title.setText(getResources().getString(R.string.land_Phone_Bill));

        session = new UserPreferences(this);
        agentId = session.getUserId();
        printerType = session.getPrinterType();
        centerName = session.getUserName();
        secretKey = session.getToken();

        back.setOnClickListener(new ElneNixBillHomeClickListener(this));
        enquiryButton.setOnClickListener(new ElneNixBillPayClickListener(this));

    }


    public String gov_sel;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding a service that was never bound throws IllegalArgumentException; it is caught
        // and printed so closing the screen without a printer connection does not crash.
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception h) {
            h.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws when the receiver was not registered, for example when no
        // discovery ran; the exception is printed and ignored.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception h) {
            h.printStackTrace();
        }
    }


    // Draws the bill receipt and sends it to the printer
    @Override
    public void onPrinterReady() {
        // The loading dialog is shown before any of the drawing and printing work begins.
        loadingDialog = new LoadingDialog(ElneNixBill.this);
        loadingDialog.setShowing(true);


        // Receipt width follows the decoded width of the newimage drawable, so the printout is as
        // wide as that image; height is fixed at 640 pixels.
        int width =BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth();
        int height = 640;
        Bitmap bitmap1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap1);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, this);
        receiptRenderer.setBitmap(bitmap1);

        receiptRenderer.setWidth(bitmap1.getWidth());

        String date = imageUtils.getDate();
        String time = imageUtils.getTime();


        // Text baselines start at y 170, step 35 after the title and 30 after each later line,
        // reaching 595 for the second-to-last line and 625 for the footer, 15 pixels above the
        // bitmap's 640-pixel bottom; any added line needs a larger height.
        int s = 170;
        receiptRenderer.setTextSize(22);
        receiptRenderer.drawCenteredText("فاتورة تليفون أرضي", s);

        s += 35;
        receiptRenderer.setTextSize(20);
        // headerText, phoneNumber, billAmount, serviceCost, totalCost and operationNumber must be
        // filled before the printer connects; concatenated fields that are still null print as
        // "null".
        receiptRenderer.drawCenteredText(headerText, s);
        s += 30;
        receiptRenderer.drawCenteredText("رقم التليفون : " + phoneNumber, s);
        s += 30;
        receiptRenderer.drawCenteredText("قيمة الفاتورة : " + billAmount, s);
        s += 30;
        receiptRenderer.drawCenteredText("تكلفة الخدمة : " + serviceCost, s);
        s += 30;
        receiptRenderer.drawCenteredText("اجمالي التكلفة : " + totalCost, s);
        s += 30;
        receiptRenderer.drawCenteredText("رقم العملية : " + operationNumber, s);


        s += 30;
        receiptRenderer.drawCenteredText("-----------------------------------------", s);
        s += 30;
        receiptRenderer.drawCenteredText("الوقت : " + time, s);
        s += 30;
        receiptRenderer.drawCenteredText("التاريخ : " + date, s);
        s += 30;
        receiptRenderer.drawCenteredText("اسم المركز : " + centerName, s);

        s += 30;
        receiptRenderer.drawCenteredText("-----------------------------------------", s);
        s += 30;
        receiptRenderer.drawCenteredText("خدمة العملاء", s);

        s += 30;
        // The customer service block takes its phone number and footer text from DeviceInfo, with
        // the footer drawn at the smaller size 18.
        receiptRenderer.drawCenteredText(customerService.getServicePhone(), s);
        s += 30;
        receiptRenderer.drawCenteredText("www.billpay.example", s);
        s += 30;
        receiptRenderer.setTextSize(18);
        receiptRenderer.drawCenteredText(customerService.getFooterText(), s);

        // The task receives the bitmap returned by toPrintableBitmap, not bitmap1 itself.
        Bitmap bitmap = printerService.toPrintableBitmap(bitmap1);

        ElneNixBillReceiptTask task = new ElneNixBillReceiptTask(ElneNixBill.this, bitmap);
        // The task is given the finished bitmap together with Schedulers.io();
        // ElneNixBillSuccessListener is passed the outcome.
        Observable.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElneNixBillSuccessListener(this));
    }


}
