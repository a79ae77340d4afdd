/*
 * Runs one mobile-bill screen: onCreate picks the bill title from the ServiceID extra, loads the
 * operator's stored details from UserPreferences and hands the back and enquiry clicks to listener
 * objects that receive this activity. The class registers itself with PrinterHelper as its ready
 * listener, so onPrinterReady draws a receipt from the activity's public fields (phone number,
 * charge, total cost, operation number, center name) and prints it. Printing runs on an RxJava IO
 * thread, and its result comes back on the main thread to MobileBillsResultHandler. onStop and
 * onDestroy release the discovery receiver and service connection that PrinterHelper exposes as
 * static members.
 */
package com.drarevel.lornevan.Activities.PaymentServices.MobileBills;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ActivityUtils;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.network.ApiClient;
import app.network.ApiService;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.payment.mobilebills.callbacks.MobileBillsCategoryClickListener;
import app.payment.mobilebills.callbacks.MobileBillsPrintTask;
import app.payment.mobilebills.callbacks.MobileBillsResultHandler;
import app.payment.mobilebills.callbacks.MobileBillsSubmitClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MobileBills extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    /**
     * Filled in onCreate: userId from getToken, userToken from getPrinterType, userPhone from
     * getUserId and centerName from getCenterName.
     */
    public String userId, userToken, userPhone, centerName;
    public TextView titleText, subtitleText, statusText, infoText, headerText, noteText, balanceText, dateText;
    public Dialog loadingDialog, alertDialog;
    public Button enquiryButton, payButton, cancelButton, paymentButton;
    public UserPreferences userInfo;
    public LoadingDialog loadingHelper, progressHelper,errorHelper;
    public ApiService apiClient;
    public EditText phoneInput;
    public LinearLayout backLayout;
    public boolean isProcessing = false;
    public ClockFormatter billHelper;
    /**
     * The receipt reads phoneNumber, chargeAmount and totalCost when it is drawn, so they must
     * hold values before the printer signals ready.
     */
    public String serviceId, phoneNumber, chargeAmount, balance, totalCost, currency, reference, billTitle, credit;
    public Boolean isReady, isVerified;
    public DeviceInfo infoHelper;
    public static final int DEFAULT_CODE = 0;
    public String operationNumber = "";
    public double balanceAmount, maxAmount;
    public PrinterHelper receiptBuilder;
    public String extraInfo = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bills);

        titleText = (TextView) findViewById(R.id.titleToolbar);
        phoneInput = (EditText) findViewById(R.id.phone_num);
        backLayout = (LinearLayout) findViewById(R.id.back);
        enquiryButton = (Button) findViewById(R.id.enquiry);

        apiClient = ApiClient.getInstance().createService();
        billHelper = new ClockFormatter();
        infoHelper = new DeviceInfo(this);
        receiptBuilder = new PrinterHelper(this);
        // Setting this activity as readyListener is what lets PrinterHelper call back into
        // onPrinterReady.
        receiptBuilder.readyListener = this;

        Intent intent = getIntent();
        serviceId = intent.getStringExtra("ServiceID");
        // ServiceID must be present, because a switch on a null String throws
        // NullPointerException. IDs 6 and 71 both show the Etisalat title, and any ID not listed
        // leaves billTitle null.
        switch (serviceId) {
            case "4":
                billTitle = getResources().getString(R.string.Vodafone_mobile_bill);
                break;
            case "5":
                billTitle = getResources().getString(R.string.orange_mobile_bill);
                break;
            case "6":
                billTitle = getResources().getString(R.string.etislat_mobile_bill);
                break;
            case "71":
                billTitle = getResources().getString(R.string.etislat_mobile_bill);
                break;
            case "109":
                billTitle = getResources().getString(R.string.we_mobile_bill);
                break;
        }

        titleText.setText(billTitle);
        userInfo = new UserPreferences(this);
        userId = userInfo.getToken();
        userToken = userInfo.getPrinterType();
        centerName = userInfo.getCenterName();
        userPhone = userInfo.getUserId();
        // Credit is read straight from the userinfo preferences file rather than through a
        // UserPreferences getter, and is the string 0 when nothing is stored.
        credit = userInfo.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("credit", "0");
        backLayout.setOnClickListener(new MobileBillsCategoryClickListener(this));
        enquiryButton.setOnClickListener(new MobileBillsSubmitClickListener(this));

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, and the catch keeps onStop from failing in that case.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPrinterReady() {
        // show progress, draw the receipt and send it to the printer

        progressHelper = new LoadingDialog(this);
        progressHelper.show(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The width follows the logo drawable and the height is fixed at 595 px. Text rows below
        // step down 30 px each, from y=205 to y=565.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), 595, Bitmap.Config.ARGB_4444);
        Canvas bmpCanvas = new Canvas(bitmap2);

        ReceiptRenderer writer = new ReceiptRenderer(bmpCanvas, this);
        writer.drawBitmap(bitmap2);
        writer.drawLogo(bitmap2.getWidth());

        String today = billHelper.getDate();
        String now = billHelper.getTime();
        // The phone-number label appended here is completed by phoneNumber in the next call, and
        // each later call likewise supplies the value for the label the previous one ended with,
        // so these calls must keep this order.
        StringBuilder line = ActivityUtils.writeAndNewBuilder(writer, 22, billTitle, 170, 20).append("رقم التليفون : ");
        line = ActivityUtils.appendWriteSum(line, phoneNumber, writer, 205, "قيمة الشحن : ");
        line = ActivityUtils.appendWriteSum(line, chargeAmount, writer, 235, "اجمالي التكلفة : ");
        line = ActivityUtils.appendWriteSum(line, totalCost, writer, 265, "رقم العملية : ");
        ActivityUtils.appendAndWrite(line, operationNumber, writer, 295);

        String timeLine = ActivityUtils.writeThenConcat(writer, "-----------------------------------------", 325, "الوقت : ", now);
        String dateLine = ActivityUtils.writeAndConcat(writer, timeLine, 355, "التاريخ : ", today);
        StringBuilder centerLine = ActivityUtils.writeThenBuilder(writer, dateLine, 385, "اسم المركز : ");
        ActivityUtils.appendAndWrite(centerLine, centerName, writer, 415);
        writer.drawLeftText("-----------------------------------------", 445);
        writer.drawLeftText("خدمة العملاء", 475);
        ActivityUtils.writeInfoLine(infoHelper, writer, 505, "www.billing-service.example", 535);

        // The smaller size 18 applies to the device-info line drawn after it, which is the last
        // row.
        writer.setFontSize(18);
        writer.drawLeftText(infoHelper.getInfo(), 565);
        // Only this converted bitmap reaches the print task.
        Bitmap printBitmap = receiptBuilder.toBinaryBitmap(bitmap2);

        // fromCallable defers MobileBillsPrintTask until subscription, and subscribeOn runs it on
        // the IO pool so it doesn't block the UI thread. observeOn delivers its result or error to
        // MobileBillsResultHandler on the main thread.
        Observable.fromCallable(new MobileBillsPrintTask(this, printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MobileBillsResultHandler(this));
    }


}
