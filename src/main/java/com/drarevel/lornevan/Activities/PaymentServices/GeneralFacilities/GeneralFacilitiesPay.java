/*
 * Shows a bill enquiry result passed in by Intent and prints a receipt for it through
 * PrinterHelper. onCreate reads the bill and user fields from the Intent and UserPreferences,
 * fills the text views, and shows the pay button only when the balance is payable. It also sets
 * this activity as the helper's readyListener. onPrinterReady draws the receipt from those same
 * fields, converts it with toBinaryBitmap and runs PrintReceiptTask on an IO thread;
 * PaymentCompleteCallback gets the result on the main thread. onStop and onDestroy release the
 * helper's static receiver and service connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.billing.EnquiryResult;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.payment.listeners.PayToEnquiryListener;
import app.payment.listeners.PaySubmitListener;
import app.payment.listeners.PaymentCompleteCallback;
import app.payment.listeners.PrintReceiptTask;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GeneralFacilitiesPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    /**
     * Starts empty and is printed as it stands, so the receipt's operation row is blank unless
     * this is set before onPrinterReady runs.
     */
    public String operationNumber = "";
    public LinearLayout backLayout;
    public Button payButton;

    public TextView   serviceCostView, nameView, commissionView, totalView, amountView, phoneView ,titleView;
    public String serviceCost, billValue, totalCost, commission, customerName, phoneNumber, billsId = "",billsName = "";
    public String title,meterReading = "" ;
    /**
     * In this class it only decides whether the pay button is shown.
     */
    public boolean payable;
    public boolean loaded = false;
    public PrinterHelper printService;
    public LoadingDialog progressDialog, pendingDialog;
    public ClockFormatter clock;
    public DeviceInfo footerProvider;
    public String userId, userToken, centerName, printerType, serviceId;
    public UserPreferences userPreferences;


    /**
     * Builds the receipt on a bitmap as wide as the logo and 610 pixels tall, then hands the
     * converted bitmap to PrintReceiptTask. PaymentCompleteCallback receives the outcome.
     * phoneNumber, billValue, totalCost, operationNumber and centerName are printed as they stand
     * when this runs.
     */
    @Override
    public void onPrinterReady() {
        // Each printer-ready call builds a new dialog that replaces the earlier one.
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(true);
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);
        // ARGB_4444 keeps two bytes per pixel, half of ARGB_8888, and the bitmap only feeds
        // toBinaryBitmap below.
        // The height leaves room for the website and footer rows, 30 pixels each, below the
        // customer service lines.
        Bitmap receiptBitmap = Bitmap.createBitmap(logo.getWidth(), 550 + 2 * 30, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(receiptBitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas,GeneralFacilitiesPay.this);
        renderer.drawBitmap(receiptBitmap);
        renderer.drawLogo(receiptBitmap.getWidth());

        // Date and time are read once here, so both rows show the moment the receipt was drawn.
        String date = clock.getDate();
        String time = clock.getTime();
        String title = this.billsName;
        renderer.setFontSize(22);
        // The bill name is drawn at size 22 at y 170. The body rows that follow use size 20, start
        // at 205 and step 30 each.
        renderer.drawLeftText(title, 170);

        renderer.setFontSize(20);
        int yStart = 205;

        // Worked layout: with a customer name the rows run 205, 235, … 535, the website lands at
        // 565 and the footer at 595, inside the 610-pixel height. Without a name every later row
        // moves up 30, and the footer ends at 565.
        if (customerName != null) {
            renderer.drawLeftText("اسم العميل : " + customerName, yStart);
            yStart += 30;
        }
        // Java string concatenation turns a null field into the text "null" instead of throwing.
        renderer.drawLeftText("الرقم : " + phoneNumber, yStart);
        yStart += 30;
        renderer.drawLeftText("قيمة الفاتورة : " + billValue, yStart);
        yStart += 30;
        renderer.drawLeftText("اجمالي التكلفة : " + totalCost, yStart);
        yStart += 30;
        renderer.drawLeftText("رقم العملية : " + operationNumber, yStart);
        yStart += 30;
        renderer.drawLeftText("-----------------------------------------", yStart);
        yStart += 30;
        renderer.drawLeftText("الوقت : " + time, yStart);
        yStart += 30;
        renderer.drawLeftText("التاريخ : " + date, yStart);
        yStart += 30;
        renderer.drawLeftText("اسم المركز : " + centerName, yStart);
        yStart += 30;
        renderer.drawLeftText("-----------------------------------------", yStart);
        yStart += 30;
        renderer.drawLeftText("خدمة العملاء", yStart);
        yStart += 30;

        // customer service contact lines and footer
        renderer.drawLeftText(footerProvider.getSupportPhone(), yStart);
        yStart += 30;
        renderer.drawLeftText("www.billing-portal.example", yStart);
        yStart += 30;
        // The footer row is drawn smaller, at 18, as the last row (y 595 when a customer name is
        // present).
        renderer.setFontSize(18);
        renderer.drawLeftText(footerProvider.getFooter(), yStart);

        // The printer gets the converted bitmap, not receiptBitmap itself.
        Bitmap bitmap = printService.toBinaryBitmap(receiptBitmap);
        // fromCallable defers PrintReceiptTask until subscribe. subscribeOn(io) keeps the print
        // work off the main thread, and observeOn(mainThread) delivers the outcome to
        // PaymentCompleteCallback on the UI thread.
        Observable billingObservable = Observable.fromCallable(new PrintReceiptTask(this, bitmap));
        billingObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentCompleteCallback(this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_pay);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout =(LinearLayout) findViewById(R.id.back);
        serviceCostView =(TextView) findViewById(R.id.serviceCost_elect);
        nameView =(TextView) findViewById(R.id.name_elect);
        totalView=(TextView) findViewById(R.id.total_elect);
        amountView=(TextView) findViewById(R.id.amount_elect);
        commissionView=(TextView) findViewById(R.id.commision_elect);
        payButton =(Button) findViewById(R.id.pay_elect);
        phoneView = (TextView) findViewById(R.id.phone_elect);
        printService = new PrinterHelper(this);
        // This activity implements PrinterReadyListener, so setting it here lets the helper reach
        // onPrinterReady.
        printService.readyListener = this;

        clock = new ClockFormatter();
        footerProvider = new DeviceInfo(this);
        userPreferences = new UserPreferences(GeneralFacilitiesPay.this);
        userId = userPreferences.getUserId();
        userToken = userPreferences.getUserToken();
        centerName = userPreferences.getCenterName();
        printerType = userPreferences.getPrinterType();

        Intent receivedIntent = getIntent();
        EnquiryResult billDetails = receivedIntent.getParcelableExtra("BillDetails");
        serviceId  =receivedIntent.getStringExtra("serviceId");
        title = getIntent().getStringExtra("title");
        phoneNumber = getIntent().getStringExtra("number");
        billsId = getIntent().getStringExtra("billsID");
        billsName = getIntent().getStringExtra("billsName");
        // The billsID extra must be present because equals is called on it. MeterReading is read
        // only when the id is "232"; otherwise meterReading stays "".
        if (billsId.equals("232")) {
            meterReading = getIntent().getStringExtra("MeterReading");
        }
        // If BillDetails is absent, the bill fields stay null and the views and pay button keep
        // whatever the layout gives them.
        if (billDetails != null) {
            billValue = billDetails.getAmountInServiceProvider();
            commission = billDetails.getCommission();
            customerName = billDetails.getCustomerName();
            totalCost = billDetails.getEndUserPay();
            serviceCost = billDetails.getServiceCost();
            payable = billDetails.isBalancePayable();
            amountView.setText(billValue);
            commissionView.setText(commission);
            totalView.setText(totalCost);
            nameView.setText(customerName);
            serviceCostView.setText(serviceCost);
            phoneView.setText(phoneNumber);
            titleView.setText(title);

            if (payable)
                payButton.setVisibility(View.VISIBLE);
            else
                payButton.setVisibility(View.GONE);
        }
        // Both listeners are attached whether or not BillDetails arrived.
        backLayout.setOnClickListener(new PayToEnquiryListener(this));
        payButton.setOnClickListener(new PaySubmitListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound.
            // The catch logs it so onDestroy still finishes.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered. The catch logs it; this runs on every stop of the activity.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
