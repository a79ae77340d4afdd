/*
 * Builds, prints and hands off the receipt for a bill-payment screen. onCreate binds the views and
 * creates the clock, footer and printer helpers. It reads the user's id, name and center from
 * preferences and attaches the enquiry and back click handlers. Once the printer helper reports
 * ready, onPrinterReady draws the receipt onto a bitmap one 30 px row at a time, from the items
 * list and the operationId and referenceId fields, which this class only initializes. It then
 * uploads the converted image on an IO thread and gets the result on the main thread. onStop and
 * onDestroy release the printer's receiver and service binding.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.billing.NameValue;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.payment.ui.BTechBillBitmapUploadTask;
import app.payment.ui.BTechBillCategoryClickListener;
import app.payment.ui.BTechBillCompleteCallback;
import app.payment.ui.BTechBillSubmitClick;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BTechBill extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public UserPreferences userInfo;
    public String operatorCode;
    public ClockFormatter clock;
    public DeviceInfo footerInfo;
    public String userId, userMobile, centerName;
    public EditText codeInput;
    public Button enquiryButton;
    public LinearLayout backLayout;
    public LoadingDialog progressDialog;
    public PrinterHelper printer;
    /**
     * Name/value rows printed between the code line and the totals, in list order; onCreate starts
     * the list empty and onPrinterReady only reads it.
     */
    public ArrayList<NameValue> items;
    public LoadingDialog loadingDialog;
    public String serviceCode = "236";
    /**
     * Both ids start as empty strings. onPrinterReady omits their rows only when they hold the
     * text "null", so an empty id still prints its row with no number after the label.
     */
    public String operationId = "";
    public String referenceId = "";
    public TextView titleView;
    public boolean busy = false;

    @Override
    public void onPrinterReady() {
        // Shown before any drawing starts; nothing in this class dismisses it.
        loadingDialog = new LoadingDialog(BTechBill.this);
        loadingDialog.show(true);

        // The width is taken from the logo drawable, so the logo spans the full receipt. The
        // height grows with the number of rows, and is never below 520 px.
        int canvasHeight = Math.max(520, 235 + 30 * (items.size() + 16));
        Bitmap canvasBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), canvasHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(canvasBitmap);
        ReceiptRenderer writer = new ReceiptRenderer(canvas, this);
        writer.drawBitmap(canvasBitmap);
        writer.drawLogo(canvasBitmap.getWidth());

        String transDate = clock.getDate();
        String transTime = clock.getTime();
        writer.setTextSize(22);
        writer.drawLeftText("فاتورة بي تك", 170);
        writer.setTextSize(20);
        writer.drawRightText("الكود : " + operatorCode, 205);
        // billsY is the running baseline for the rows that follow. Each row adds 30, so adding a
        // row here also needs the +16 in the height above raised to keep the footer on the bitmap.
        int billsY = 235;

        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String item = items.get(i).getName() + " : " + items.get(i).getValue();
                writer.drawRightText(item, billsY);

                billsY = billsY + 30;
            }

        }

        writer.drawRightText("قيمة الفاتورة : null", billsY);
        billsY = billsY + 30;
        writer.drawRightText("اجمالي التكلفة : null", billsY);
        billsY = billsY + 30;

        // Compared with the literal text "null", not with a null reference; a null operationId
        // would throw here.
        if (!operationId.equals("null")) {
            writer.drawRightText("رقم العملية : " + operationId, billsY);
            billsY = billsY + 30;
        }

        writer.drawLeftText("عملية ناجحة", billsY);
        billsY = billsY + 30;

        if (!referenceId.equals("null")) {
            writer.drawRightText("برقم مرجعي : " + referenceId, billsY);
            billsY = billsY + 30;
        }

        writer.drawLeftText("-----------------------------------------", billsY);
        billsY = billsY + 30;
        String key = "الوقت : ";
        String value = transTime;

        writer.drawRightText(key + value, billsY);
        billsY = billsY + 30;
        String t = "التاريخ : ";

        writer.drawRightText(t + transDate, billsY);
        billsY = billsY + 30;
        String center = "اسم المركز : ";

        writer.drawRightText(center + centerName, billsY);
        billsY = billsY + 30;
        writer.drawLeftText("-----------------------------------------", billsY);
        billsY = billsY + 30;
        writer.drawRightText("قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", billsY);
        billsY = billsY + 30;
        writer.drawLeftText("-----------------------------------------", billsY);
        billsY = billsY + 30;
        writer.drawLeftText("By CP API", billsY);
        billsY = billsY + 30;
        writer.drawLeftText("خدمة العملاء", billsY);
        billsY = billsY + 30;
        writer.drawLeftText("www.receipts-portal.example", billsY);
        billsY = billsY + 30;
        writer.setTextSize(18);
        writer.drawLeftText(footerInfo.getFooterText(), billsY);
        // Only this converted image is passed on; the colour bitmap drawn above is not used after
        // this line.
        Bitmap converetdImage = printer.toBinaryBitmap(canvasBitmap);

        // subscribeOn runs the upload task's call on an IO thread, and observeOn delivers its
        // result or error to the completion callback on the main thread, where UI changes are
        // allowed.
        Observable.fromCallable(new BTechBillBitmapUploadTask(BTechBill.this, converetdImage)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BTechBillCompleteCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btech_bill);
        codeInput = findViewById(R.id.codeBTeck);
        enquiryButton = findViewById(R.id.enquiryBTech);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);


        clock = new ClockFormatter();
        footerInfo = new DeviceInfo(BTechBill.this);
        items = new ArrayList<>();
        //Initialize printer
        printer = new PrinterHelper(BTechBill.this);
        // Registers this activity as the helper's ready listener, which is how onPrinterReady is
        // reached; without it no receipt is drawn.
        printer.readyListener = BTechBill.this;

        titleView.setText(getResources().getString(R.string.bTech));

        userInfo = new UserPreferences(BTechBill.this);
        userId = userInfo.getUserId();
        userMobile = userInfo.getUserName();
        // Read once at creation, so the center name printed on the receipt is the value stored
        // when this screen opened.
        centerName = userInfo.getCenterName();

        // Both handlers get the activity itself, which gives them the public fields such as items,
        // operationId and busy.
        enquiryButton.setOnClickListener(new BTechBillSubmitClick(this));
        backLayout.setOnClickListener(new BTechBillCategoryClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException if the connection is not bound; the catch
        // lets destruction finish in that case.
        try {
            BTechBill.this.unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // onStop runs each time the screen is hidden, so the receiver is unregistered on every
            // stop. An unregistered receiver makes this throw, which is caught and logged.
            BTechBill.this.unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
