/*
 * Shows the bill amounts from an EnquiryResult in the starting intent, together with the
 * customer's phone, email and optional username. The pay button appears only when the result says
 * the balance is payable. The activity registers itself as the PrinterHelper's ready listener;
 * onPrinterReady draws a receipt bitmap, resizes it and runs a PrintTask on an I/O thread, with
 * ResultCallback observing on the main thread. Stored image strings come from the "SharedImages"
 * preferences, and onStop and onDestroy release the printer discovery receiver and service
 * connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.CylaRel;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.Context;

import app.model.billing.EnquiryResult;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.cylarel.listeners.PayEnquiryClick;
import app.cylarel.listeners.PaySubmitClick;
import app.cylarel.listeners.PrintTask;
import app.cylarel.listeners.ResultCallback;
import app.util.ActivityUtils;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CylaRelPay extends BaseActivity implements PrinterHelper.PrinterReadyListener
{
    public LoadingDialog loadingDialog;
    public LinearLayout backButton, userNameLayout;
    public PrinterHelper imageProcessor;
    public DeviceInfo printHelper;
    public ClockFormatter dateTimeHelper;
    public TextView titleView, amountView, totalView, commissionView, serviceCostView, phoneView, userNameView, emailView;
    public Button payButton;
    public SharedPreferences imagePrefs;
    /**
     * canPay mirrors isBalancePayable from the bill details and stays false when no details were
     * passed.
     */
    public boolean canPay;
    public UserPreferences userPrefs;
    public String amount, total, commission, serviceCost, serviceId, serviceName, secretKey, agentId;
    public String centerName = "", printerType = "", idResultImage = "", emailTxt = "", phoneTxt = "", userNameTxt = "", passwordTxt = "", taxResultImage = "", licenseImage = "";
    public boolean printStarted = false;
    public LoadingDialog progressDialog;

    @Override
    public void onPrinterReady()
    {
        // A fresh dialog is shown before drawing starts; onPrinterReady itself never dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show(true);
        // The receipt is as wide as the newimage drawable and a fixed 590 pixels high. All y
        // positions below must fit inside that height (the last line sits at 575 with a username).
        Bitmap myBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 590, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(myBitmap);

        // The renderer draws on canvas c, which backs myBitmap, so every text call below ends up
        // in the bitmap that is later resized.
        ReceiptRenderer painty = new ReceiptRenderer(c, this);
        painty.drawBitmap(myBitmap);

        // Logo Photo
        painty.drawLogo(myBitmap.getWidth());

        // Texts
        String oldDate = dateTimeHelper.currentDate();
        String oldTime = dateTimeHelper.currentTime();

        // The phone line is written at y 185, below the service name block built by
        // writeFourValues.
        ActivityUtils.appendAndWrite(ActivityUtils.writeFourValues(painty, 22, serviceName, 150, 20).append("رقم التليفون : "), phoneTxt, painty, 185);
        // hight is the running y position. The username line exists only when userNameTxt is not
        // blank, and it pushes every later line down 30 pixels, so the email line starts at 245
        // with a username and at 215 without.
        int hight;
        if (!userNameTxt.trim().isEmpty())
        {
            ActivityUtils.appendAndWrite(ActivityUtils.newBuilderWith("اسم المستخدم : "), userNameTxt, painty, 215);
            hight = 245;
        }
        else
        {
            hight = 215;
        }
        // Each helper gets the current y and a 30-pixel step, and its return value becomes the
        // next y, so the call order here is the print order.
        hight = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("عنوان البريد الالكتروني : "), emailTxt, painty, hight, hight, 30);
        hight = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("قيمة الفاتورة : "), amount, painty, hight, hight, 30);
        hight = ActivityUtils.appendWriteTwice(ActivityUtils.newBuilderWith("اجمالي الفاتورة : "), total, painty, hight, hight, 30, "-----------------------------------------", 30);
        hight = ActivityUtils.writeAndSum("الوقت : ", oldTime, painty, hight, hight, 30);
        hight = ActivityUtils.writeAndSum("التاريخ : ", oldDate, painty, hight, hight, 30);
        hight = ActivityUtils.appendWriteTwice(ActivityUtils.newBuilderWith("اسم المركز : "), centerName, painty, hight, hight, 30, "-----------------------------------------", 30);
        painty.drawRightText("خدمة العملاء", hight);
        // drawRightText returns no position, so the step is added by hand before the next helper.
        hight += 30;
        hight = ActivityUtils.writeTriple(printHelper, painty, hight, hight, 30, "www.billcenter.example", 30, 18);
        painty.drawRightText(printHelper.getSupportInfo(), hight);
        painty.setFontSize(18);
        painty.drawRightText(printHelper.getSupportInfo(), hight);

        Bitmap resizedBitmap = imageProcessor.resizeBitmap(myBitmap);

        // subscribeOn moves the PrintTask call onto the I/O scheduler, and observeOn delivers its
        // result to ResultCallback on the main thread, where UI changes are allowed.
        Observable.fromCallable(new PrintTask(this, resizedBitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_authority_pay);

        titleView = (TextView) findViewById(R.id.titleToolbar);
        backButton = (LinearLayout) findViewById(R.id.back);
        userNameLayout = (LinearLayout) findViewById(R.id.userNameLayout);
        amountView = (TextView) findViewById(R.id.amountManual);
        totalView = (TextView) findViewById(R.id.totalManual);
        commissionView = (TextView) findViewById(R.id.commisionManual);
        serviceCostView = (TextView) findViewById(R.id.serviceCostManual);
        phoneView = (TextView) findViewById(R.id.phoneManual);
        userNameView = (TextView) findViewById(R.id.userNameManual);
        emailView = (TextView) findViewById(R.id.emailManual);
        payButton = (Button) findViewById(R.id.payManual);

        // Image strings default to "" when a key is absent.
        imagePrefs = getSharedPreferences("SharedImages", Context.MODE_PRIVATE);

        imageProcessor = new PrinterHelper(this);
        // This activity is set as the helper's readyListener, matching the PrinterReadyListener
        // interface it implements.
        imageProcessor.readyListener = this;
        dateTimeHelper = new ClockFormatter();
        printHelper = new DeviceInfo(this);

        // Get data from UserPreferences
        userPrefs = new UserPreferences(this);
        secretKey = userPrefs.getToken();
        agentId = userPrefs.getUserId();
        centerName = userPrefs.getCenterName();
        printerType = userPrefs.getPrinterType();

        // Get data from SharedPreferences
        licenseImage = imagePrefs.getString("licenseImage", "");
        idResultImage = imagePrefs.getString("idResultImage", "");
        taxResultImage = imagePrefs.getString("taxResultImage", "");

        // Receive data from Intent
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        EnquiryResult billDetailsData = getIntent().getParcelableExtra("BillDetails");
        emailTxt = getIntent().getStringExtra("emailTxt");
        phoneTxt = getIntent().getStringExtra("phoneTxt");
        // userNameTxt is later trimmed without a null check, both below and in onPrinterReady, so
        // the starting intent must supply it, if only as an empty string.
        userNameTxt = getIntent().getStringExtra("userNameTxt");
        passwordTxt = getIntent().getStringExtra("passwordTxt");

        // Title and Visibility
        titleView.setText(serviceName);
        // Without bill details the views stay empty, canPay stays false and the pay button keeps
        // its layout visibility.
        if (billDetailsData != null)
        {
            amount = billDetailsData.getAmountInServiceProvider();
            total = billDetailsData.getEndUserPay();
            serviceCost = billDetailsData.getServiceCost();
            commission = billDetailsData.getCommission();
            canPay = billDetailsData.isBalancePayable();

            if (userNameTxt.trim().isEmpty())
            {
                userNameLayout.setVisibility(View.GONE);
            }

            amountView.setText(amount);
            phoneView.setText(phoneTxt);
            commissionView.setText(commission);
            totalView.setText(total);
            serviceCostView.setText(serviceCost);
            userNameView.setText(userNameTxt);
            emailView.setText(emailTxt);

            if (canPay)
            {
                payButton.setVisibility(View.VISIBLE);
            }
            else
            {
                payButton.setVisibility(View.GONE);
            }
        }

        // Listeners
        backButton.setOnClickListener(new PayEnquiryClick(this));
        payButton.setOnClickListener(new PaySubmitClick(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            // unbindService throws if the connection is not bound, so the call is wrapped to keep
            // a printer that never started from crashing teardown.
            unbindService(PrinterHelper.serviceConnection);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            // unregisterReceiver throws when the receiver was never registered; that exception is
            // caught and its stack trace printed.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
