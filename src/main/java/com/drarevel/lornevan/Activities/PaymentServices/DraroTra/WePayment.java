/*
 * Drives the WE recharge screen: onCreate binds views, reads the session and the bill extras, and
 * attaches one listener per button, each given this activity so it can read and set the public
 * fields. onPrinterReady is the PrinterHelper callback; it draws the receipt from amount,
 * totalCost and invoiceId, which onCreate does not set, onto a bitmap and sends it to the printer
 * on an IO thread, with the success listener run back on the main thread. onStop and onDestroy
 * release the printer helper's static receiver and service connection, tolerating the case where
 * they were never registered.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra;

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
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.lornevan.drarotra.PaymentSuccessListener;
import app.lornevan.drarotra.ReceiptPrintTask;
import app.lornevan.drarotra.WePaymentAmountClick;
import app.lornevan.drarotra.WePaymentCategoriesClick;
import app.lornevan.drarotra.WePaymentClick;
import app.lornevan.drarotra.WePaymentVisibilityListener;
import app.model.invoice.ModelInvoice;
import app.network.ApiClient;
import app.network.ApiService;

import com.drarevel.lornevan.R;
import com.drarevel.lornevan.Activities.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * WE internet recharge (service "195"), opened by WePaymentCallback with the inquired bill. The
 * amount is checked first (cost and returns), then paid; the receipt is printed on the built-in
 * printer or drawn for the Bluetooth printer in onPrinterReady.
 */
public class WePayment extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public LinearLayout backLayout, detailsLayout;
    public TextView titleView, amountText, costText, returnsText, totalText;
    public EditText amountInput;
    public Button inquiryButton, editButton, payButton;

    public LoadingDialog dialogHelper, printDialogHelper;
    public ApiService apiService;
    public UserPreferences sessionManager;
    public ClockFormatter textHelper;
    public DeviceInfo contactInfo;
    public PrinterHelper bluetoothPrinter;

    public String userId, secretKey, centerName, printerType;
    /**
     * Service code for this recharge, a fixed string rather than one read from the intent.
     */
    public String serviceCode = "195";
    public String phoneNumber, serviceType, description;
    public String amount, totalCost, returnsValue;
    /**
     * Starts empty and onCreate does not set it, so unless another step assigns it the receipt's
     * operation-number line is blank.
     */
    public String invoiceId = "";
    public boolean printStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_payment);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        amountInput = findViewById(R.id.amountWe);
        inquiryButton = findViewById(R.id.show_res);
        detailsLayout = findViewById(R.id.layoutView);
        amountText = findViewById(R.id.bill_amount);
        costText = findViewById(R.id.serv_cost);
        returnsText = findViewById(R.id.comm_cost);
        totalText = findViewById(R.id.total_amount);
        editButton = findViewById(R.id.edit);
        payButton = findViewById(R.id.paybill);

        dialogHelper = new LoadingDialog(this);
        apiService = ApiClient.getInstance().createService();
        sessionManager = new UserPreferences(this);
        textHelper = new ClockFormatter();
        contactInfo = new DeviceInfo(this);
        bluetoothPrinter = new PrinterHelper(this);
        // Registers this activity as the ready callback, so onPrinterReady runs when PrinterHelper
        // reports the printer ready.
        bluetoothPrinter.readyListener = this;
        userId = sessionManager.getUserId();
        secretKey = sessionManager.getToken();
        centerName = sessionManager.getCenterName();
        printerType = sessionManager.getPrinterType();

        // BillDetails may be absent; description then stays null instead of failing here.
        ModelInvoice bill = (ModelInvoice) getIntent().getSerializableExtra("BillDetails");
        phoneNumber = getIntent().getStringExtra("Phone");
        serviceType = getIntent().getStringExtra("Title");
        if (bill != null) {
            description = bill.getCustomerName();
        }
        titleView.setText(serviceType);

        backLayout.setOnClickListener(new WePaymentCategoriesClick(this));
        inquiryButton.setOnClickListener(new WePaymentAmountClick(this));
        editButton.setOnClickListener(new WePaymentVisibilityListener(this));
        payButton.setOnClickListener(new WePaymentClick(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when nothing is bound, as when the
            // Bluetooth printer was never used; the catch lets destruction finish.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Same for the discovery receiver, which unregisterReceiver rejects if it was never
            // registered.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {
        printDialogHelper = new LoadingDialog(WePayment.this);
        printDialogHelper.show(true);
        // The header bitmap is decoded only to take its width; it is not drawn onto the receipt
        // here.
        Bitmap header = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The fixed height of 550 fits the last line, placed at 535; adding lines means raising
        // this height.
        Bitmap bmp = Bitmap.createBitmap(header.getWidth(), 550, Bitmap.Config.ARGB_4444);
        ReceiptRenderer renderer = new ReceiptRenderer(new Canvas(bmp), this);
        renderer.setBitmap(bmp);
        renderer.setWidth(bmp.getWidth());
        renderer.setTextSize(22);
        renderer.drawText(serviceType, 170);
        renderer.setTextSize(20);
        // Line positions step by 30 from 205, so the fifth line, the operation number, lands at
        // 205 + 4 × 30 = 295.
        renderer.drawText("رقم التليفون : " + phoneNumber, 205);
        renderer.drawText("قيمة الفاتورة : " + amount, 235);
        renderer.drawText("اجمالي التكلفة : " + totalCost, 265);
        renderer.drawText("رقم العملية : " + invoiceId, 295);
        renderer.drawText("-----------------------------------------", 325);
        renderer.drawText("الوقت : " + textHelper.getTime(), 355);
        renderer.drawText("التاريخ : " + textHelper.getDate(), 385);
        renderer.drawText("اسم المركز : " + centerName, 415);
        renderer.drawText("-----------------------------------------", 445);
        renderer.drawText("خدمة العملاء", 475);
        renderer.drawText(contactInfo.getPrimaryContact(), 505);
        renderer.drawText(contactInfo.getSecondaryContact(), 535);
        // The drawn bitmap goes through convertForPrinting before sending, and the send runs on an
        // IO thread so the UI stays responsive; PaymentSuccessListener gets the result on the main
        // thread.
        Bitmap bm = bluetoothPrinter.convertForPrinting(bmp);
        Observable.fromCallable(new ReceiptPrintTask(this, bm)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PaymentSuccessListener(this));
    }
}
