/*
 * Shows the result of a OneCard inquiry, lets the user pay it, then prints a receipt. onCreate
 * reads an EnquiryResult parcel, the phone and the account number from the intent and fills the
 * amount, commission, service cost and total views. It shows the pay button only when the result
 * says the balance is payable. OneCardPayClickListener receives the whole activity and works
 * through its public fields. When the printer helper reports ready, onPrinterReady draws a receipt
 * whose lower lines shift with the optional numbers, prints it off the main thread and passes the
 * result to OneCardPayDoneCallback.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.model.billing.EnquiryResult;
import app.payment.ui.InquiryNavigationListener;
import app.payment.ui.OneCardPayClickListener;
import app.payment.ui.OneCardPayDoneCallback;
import app.payment.ui.OneCardPayPrintTask;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OneCardPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public TextView titleView, amountView, totalView, commissionView, phoneView, serviceCostView, accountView;
    public LinearLayout backLayout;
    public Button payButton;
    /**
     * The bill values stay the strings EnquiryResult returns and are shown unchanged; nothing here
     * parses or adds them.
     */
    public String billAmount , invoiceTotal, serviceCost, commission, phoneNumber, accountNumber , secretKey , customerId;
    public boolean isLoading = false;
    public boolean isPayable;
    public ClockFormatter dateTimeHelper;
    public String centerName = "", dateText = "";
    public DeviceInfo printerHelper;
    public PrinterHelper printerService;
    public LoadingDialog loadingDialog;
    public LoadingDialog loadingHelper;
    public UserPreferences sessionInfo;
    /**
     * This class never assigns these after their initial values. onPrinterReady leaves out each
     * line only when its value is the literal text "null". Any other value, the initial one
     * included, prints with its label.
     */
    public String operationNumber = "";
    public String referenceNumber = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_pay);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        amountView = findViewById(R.id.amount_oneCard);
        totalView = findViewById(R.id.total_oneCard);
        commissionView = findViewById(R.id.commision_oneCard);
        phoneView = findViewById(R.id.phone_oneCard);
        serviceCostView = findViewById(R.id.serviceCost_onecard);
        accountView = findViewById(R.id.numAcc_oneCard);
        payButton = findViewById(R.id.pay_oneCard);

        printerService= new PrinterHelper(this);
        // Registering as readyListener is how PrinterHelper reaches onPrinterReady below.
        printerService.readyListener = this;

        dateTimeHelper = new ClockFormatter();
        printerHelper = new DeviceInfo(this);

        titleView.setText(getResources().getString(R.string.OneCard));
        sessionInfo = new UserPreferences(this);
        customerId = sessionInfo.getCustomerId();
        secretKey = sessionInfo.getToken();
        centerName = sessionInfo.getCenterName();
        // dateText holds the session token from UserPreferences.
        dateText = sessionInfo.getSessionToken();

        Intent attachedIntent = getIntent();
        // If the BillDetails extra is missing, no value field or view is set, and the pay button
        // keeps its layout visibility. phoneNumber and accountNumber are read either way.
        EnquiryResult payBillObject = attachedIntent.getParcelableExtra("BillDetails");
        phoneNumber = getIntent().getStringExtra("Phone");
        accountNumber = getIntent().getStringExtra("AccountNum");

        if (payBillObject != null) {

            billAmount = payBillObject.getAmountInServiceProvider();
            invoiceTotal = payBillObject.getEndUserPay();
            serviceCost = payBillObject.getServiceCost();
            commission = payBillObject.getCommission();
            isPayable = payBillObject.isBalancePayable();
            amountView.setText(billAmount);
            accountView.setText(accountNumber);
            phoneView.setText(phoneNumber);
            commissionView.setText(commission);
            totalView.setText(invoiceTotal);
            serviceCostView.setText(serviceCost);

            // GONE removes the button from the layout as well as from view, so an unpayable result
            // leaves only the back control.
            if (isPayable) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }
        }

        backLayout.setOnClickListener(new InquiryNavigationListener(this));
        payButton.setOnClickListener(new OneCardPayClickListener(this));

    }

    @Override
    public void onPrinterReady() {
        loadingDialog = new LoadingDialog(OneCardPay.this);
        loadingDialog.show(true);
        // Receipt height is fixed at 725 pixels, one 30 pixel line below the lowest line drawn
        // (695 with both numbers present). The width follows the newimage drawable, which is
        // decoded only to read it.
        int cardHigh = 725;
        Bitmap bitmapBase = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int cardWidth = bitmapBase.getWidth();

        Bitmap bitmap = Bitmap.createBitmap(cardWidth, cardHigh, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer bitmapRenderer = new ReceiptRenderer(canvas, this);
        bitmapRenderer.setBitmap(bitmap);
        bitmapRenderer.setWidth(bitmap.getWidth());
        String billDate = dateTimeHelper.getDate();
        String topic = "شحن الوان كارد";
        String billHour = dateTimeHelper.getTime();

        bitmapRenderer.setTextSize(22);
        bitmapRenderer.drawText(topic, 150);
        bitmapRenderer.setTextSize(20);

        String phoneNumber_valueText = "رقم التليفون : " + phoneNumber;
        bitmapRenderer.drawText(phoneNumber_valueText, 185);
        String invoiceValue_valueText = "قيمة الفاتورة : " + billAmount;
        bitmapRenderer.drawText(invoiceValue_valueText, 215);
        String invoiceTotal_valueText = "اجمالي الفاتورة : " + invoiceTotal;
        bitmapRenderer.drawText(invoiceTotal_valueText, 245);

        // Each following line is drawn 30 pixels below the previous one
        int lineY = 275;
        // With both numbers set, the operation line is at 275, success at 305, reference at 335
        // and the separator at 365, down to the website at 665 and the support number at 695. With
        // neither set, every later line moves up 60 pixels, so the bottom line lands at 635 and 90
        // pixels at the foot stay blank.
        if (!operationNumber.equals("null")) {
            String operationNum = "رقم العملية : " + operationNumber;
            bitmapRenderer.drawText(operationNum, lineY);
            lineY += 30;
        }
        bitmapRenderer.drawText("عملية ناجحة", lineY);
        lineY += 30;
        if (!referenceNumber.equals("null")) {
            String referenceNumText = "برقم مرجعي : " + referenceNumber;
            bitmapRenderer.drawText(referenceNumText, lineY);
            lineY += 30;
        }
        bitmapRenderer.drawText("-----------------------------------------", lineY);
        lineY += 30;
        String billHour_valueText = "الوقت : " + billHour;
        bitmapRenderer.drawText(billHour_valueText, lineY);
        lineY += 30;
        String billDate_valueText = "التاريخ : " + billDate;
        bitmapRenderer.drawText(billDate_valueText, lineY);
        lineY += 30;
        String centerName_valueText = "اسم المركز : " + centerName;
        bitmapRenderer.drawText(centerName_valueText, lineY);
        lineY += 30;
        bitmapRenderer.drawText("-----------------------------------------", lineY);
        lineY += 30;
        bitmapRenderer.drawText("قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", lineY);
        lineY += 30;
        bitmapRenderer.drawText("-----------------------------------------", lineY);
        lineY += 30;
        bitmapRenderer.drawText("By CP API", lineY);
        lineY += 30;
        bitmapRenderer.drawText("خدمة العملاء", lineY);
        lineY += 30;
        bitmapRenderer.drawText(printerHelper.getSupportNumber(), lineY);
        lineY += 30;
        String website = "www.service-portal.example";
        bitmapRenderer.drawText(website, lineY);
        lineY += 30;
        bitmapRenderer.setTextSize(18);
        bitmapRenderer.drawText(printerHelper.getSupportNumber(), lineY);
        bitmapRenderer.setTextSize(18);
        bitmapRenderer.drawText(printerHelper.getSupportNumber(), lineY);
        // The prepared bitmap replaces the drawn one and is the one OneCardPayPrintTask receives.
        bitmap = printerService.prepareBitmap(bitmap);
        // The print task runs on the io scheduler, and OneCardPayDoneCallback gets its result on
        // the main thread. The loadingDialog shown at the start of this method is not closed here.
        Observable.fromCallable(new OneCardPayPrintTask(this, bitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OneCardPayDoneCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // This is the same static connection the other printing activities share. If it was
            // never bound from this context, the exception is caught and logged.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregisters the static discovery receiver each time the screen stops. A later stop
            // with no new registration in between throws, and the exception is only logged.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
