/*
 * Collects a number and an amount for one of several services, chosen by the "serviceID" intent
 * extra, and prints a receipt once the payment is handled. onCreate binds the views and picks the
 * toolbar and receipt title from the service id. It reads the user's id, name, center and token
 * from preferences and gives the activity to the pay and back click listeners. When the printer
 * helper signals ready, onPrinterReady draws a fixed-height receipt from phoneNumber, amount,
 * totalCost and the two ids. It then uploads the converted image on an IO thread and reports the
 * result on the main thread. onStop and onDestroy release the printer receiver and binding.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.payment.ui.DelayedPrintTask2;
import app.payment.ui.FinancialTransactionCategoryListener;
import app.payment.ui.FinancialTransactionSubmitListener;
import app.payment.ui.FinancialTransactionSuccessListener;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FinancialTransaction extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public Dialog dialog;
    public UserPreferences userInfo;
    public TextView titleView, mobileView, amountView, numberView;
    public Button payButton, extraButton;
    public LinearLayout backLayout;
    public LoadingDialog progressDialog;
    public boolean busy = false;
    /**
     * referenceId and operationId start empty. Their receipt rows are skipped only when they hold
     * the text "null", so the empty defaults still print a row.
     */
    public String serviceId, phoneNumber, amount, userId, userName, centerName, referenceId = "", operationId = "",
            serviceTitle,secretKey;
    /**
     * Boxed Doubles: if totalCost is still null when the receipt is drawn, string concatenation
     * prints the word null in the total row.
     */
    public Double totalCost, amountDue, fee;
    public DeviceInfo footerInfo;
    public PrinterHelper printer;
    public LoadingDialog loadingDialog;
    public ClockFormatter clock;


    @Override
    public void onPrinterReady() {
        loadingDialog = new LoadingDialog(FinancialTransaction.this);
        // Shown before drawing starts; this class never dismisses it.
        loadingDialog.show(true);

        // The logo drawable sets the width and the height is fixed at 715 px. The phone, amount
        // and total rows sit at fixed y values 205, 235 and 265.
        Bitmap canvasBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 715, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(canvasBitmap);
        ReceiptRenderer writer = new ReceiptRenderer(canvas, this);
        writer.drawBitmap(canvasBitmap);
        writer.drawLogo(canvasBitmap.getWidth());

        String transDate = clock.getDate();
        String transTime = clock.getTime();
        writer.setTextSize(22);
        writer.drawLeftText(serviceTitle, 170);
        writer.setTextSize(20);
        writer.drawRightText("رقم التليفون : " + phoneNumber, 205);
        writer.drawRightText("قيمة المبلغ : " + amount, 235);
        writer.drawRightText("اجمالي التكلفة : " + totalCost, 265);
        // Trace with both id rows present: the operation row at 295 moves the baseline to 325.
        // Success sits at 325 and the reference at 355. Ten more rows then put the footer at 685,
        // 30 px above the 715 px bottom. The height does not grow, so any added row pushes the
        // footer off the bitmap.
        int billsValue = 295;

        if (!operationId.equals("null")) {
            writer.drawRightText("رقم العملية : " + operationId, billsValue);
            // Set directly to 325, which equals 295 + 30, since this branch is only reached with
            // the starting value.
            billsValue = 325;
        }

        // The success line is always printed; only the two id rows are optional.
        writer.drawLeftText("عملية ناجحة", billsValue);
        billsValue = billsValue + 30;

        if (!referenceId.equals("null")) {
            writer.drawRightText("برقم مرجعي : " + referenceId, billsValue);
            billsValue = billsValue + 30;
        }

        writer.drawLeftText("-----------------------------------------", billsValue);
        billsValue = billsValue + 30;
        String key = "الوقت : ";
        String value = transTime;

        writer.drawRightText(key + value, billsValue);
        billsValue = billsValue + 30;
        String t = "التاريخ : ";

        writer.drawRightText(t + transDate, billsValue);
        billsValue = billsValue + 30;
        String center = "اسم المركز : ";

        writer.drawRightText(center + centerName, billsValue);
        billsValue = billsValue + 30;
        writer.drawLeftText("-----------------------------------------", billsValue);
        billsValue = billsValue + 30;
        writer.drawRightText("قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", billsValue);
        billsValue = billsValue + 30;
        writer.drawLeftText("-----------------------------------------", billsValue);
        billsValue = billsValue + 30;
        writer.drawLeftText("By CP API", billsValue);
        billsValue = billsValue + 30;
        writer.drawLeftText("خدمة العملاء", billsValue);
        billsValue = billsValue + 30;
        writer.drawLeftText("www.receipts-portal.example", billsValue);
        billsValue = billsValue + 30;
        writer.setTextSize(18);
        writer.drawLeftText(footerInfo.getFooterText(), billsValue);
        // Only the converted image is uploaded; the colour bitmap is not used again.
        Bitmap converetdImage = printer.toBinaryBitmap(canvasBitmap);

        // The upload task's call runs on an IO thread, and the success listener receives its
        // result or error on the main thread.
        Observable.fromCallable(new DelayedPrintTask2(FinancialTransaction.this, converetdImage)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinancialTransactionSuccessListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_transaction);
        mobileView = findViewById(R.id.mobile_fin);
        amountView = findViewById(R.id.amount_fin);
        payButton = findViewById(R.id.pay_fin);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        numberView = findViewById(R.id.txtNum);

        // A missing extra leaves serviceId null, and the switch below then throws
        // NullPointerException, since switching on a null String does.
        serviceId = getIntent().getStringExtra("serviceID");

        //initialize clock formatter
        clock = new ClockFormatter();

        //initialize device info
        footerInfo = new DeviceInfo(FinancialTransaction.this);


        //Initialize printer
        printer = new PrinterHelper(FinancialTransaction.this);
        // Makes this activity the helper's ready listener, the hook through which onPrinterReady
        // is reached.
        printer.readyListener = FinancialTransaction.this;
        serviceId = getIntent().getStringExtra("serviceID");
        switch (serviceId) {
            case "362":
                serviceTitle = getResources().getString(R.string.chargeKhatmaty);
                // Only 362, 363 and 341 relabel the number field; the other cases keep the label
                // set in the layout.
                numberView.setText(getResources().getString(R.string.num_elect));
                break;
            case "363":
                serviceTitle = getResources().getString(R.string.chargeCashMasr);
                numberView.setText(getResources().getString(R.string.num_elect));
                break;
            case "73":
                serviceTitle = getResources().getString(R.string.orange_mone);
                break;
            case "340":
                serviceTitle = getResources().getString(R.string.chargeMomkn);
                break;
            case "341":
                serviceTitle = getResources().getString(R.string.chargeMassary);
                numberView.setText(getResources().getString(R.string.num_account));
                break;
            case "75":
                serviceTitle = getResources().getString(R.string.etisalt_cash);
                break;
            case "74":
                serviceTitle = getResources().getString(R.string.vodafone_cash);
                break;
        }
        // An id not listed in the switch leaves serviceTitle null, and that null reaches both the
        // toolbar here and the receipt header.
        titleView.setText(serviceTitle);

        userInfo = new UserPreferences(FinancialTransaction.this);
        userId = userInfo.getUserId();
        userName = userInfo.getUserName();
        centerName = userInfo.getCenterName();
        // The stored token is kept in secretKey for the listeners that get this activity; nothing
        // in this class uses it directly.
        secretKey= userInfo.getToken();

        backLayout.setOnClickListener(new FinancialTransactionCategoryListener(FinancialTransaction.this));

        // The pay listener gets the activity itself and so has access to its public fields, such
        // as busy, amount and the ids that the receipt prints.
        payButton.setOnClickListener(new FinancialTransactionSubmitListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when nothing is bound; the catch keeps
            // destruction going.
            FinancialTransaction.this.unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Runs on every stop, not only at the end. If the receiver is not registered, the
            // exception is caught and logged.
            FinancialTransaction.this.unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
