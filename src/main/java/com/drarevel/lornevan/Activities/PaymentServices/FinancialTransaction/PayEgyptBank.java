/*
 * Takes a name, amount, phone and national ID typed by the user for a bank payment, and prints a
 * fixed-height receipt once the Bluetooth printer reports ready. onCreate wires the views, the
 * printer helper and stored session values, and reads no intent extras. onPrinterReady reads the
 * phone and amount inputs again at print time, together with operationNumber and referenceNumber,
 * and draws the receipt. It then hands the converted bitmap to a print task on an IO thread, with
 * the result delivered on the main thread. onDestroy and onStop release the printer service and
 * discovery receiver.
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

import app.payment.ui.PayEgyptBankHomeListener;
import app.payment.ui.PayEgyptBankSubmitListener;
import app.payment.ui.PayEgyptBankSuccessCallback;
import app.payment.ui.ReceiptPrintTask;
import app.bluetooth.PrinterHelper;
import app.bluetooth.PrinterHelper.PrinterReadyListener;
import app.bluetooth.ReceiptRenderer;
import app.util.ActivityUtils;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.helpers.ClockFormatter;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the printer's ready listener, so the receipt is drawn only after the helper signals this
 * activity.
 */
public class PayEgyptBank extends BaseActivity implements PrinterReadyListener {
    public TextView titleView;
    public LinearLayout backButton;
    /**
     * onPrinterReady reads the phone and amount fields straight from these inputs; the name and
     * national ID inputs are not read in this class.
     */
    public EditText nameView, amountView, phoneView, nationalIdView;
    public Button payButton;
    public LoadingDialog loadingDialog;
    public String userId;
    public String secretKey;
    public String userName;
    public UserPreferences userPreferences;
    public String userCode;
    /**
     * Both start empty and are printed unless they hold the literal text "null", so an empty value
     * still prints its label.
     */
    public String operationNumber = "";
    public String referenceNumber = "";
    public ClockFormatter clockFormatter;
    public DeviceInfo deviceInfo;
    // Print
    public PrinterHelper printerHelper;
    public LoadingDialog pageLoadingDialog;

    public String userPhone;
    public String centerName;
    public String userEmail;
    public String transactionCode;
    public String customerName, accountNumber, amount, phoneNumber;
    public Double serviceCost, totalCost, returns;
    public Double invoiceAmount;
    public boolean printed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_egypt_bank);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        nameView = findViewById(R.id.name_egy);
        amountView = findViewById(R.id.amount_egy);
        phoneView = findViewById(R.id.phone_egy);
        nationalIdView = findViewById(R.id.nationalID_egy);
        payButton = findViewById(R.id.pay_egy);

        printerHelper = new PrinterHelper(this);
        // Set immediately after construction so the helper's ready signal reaches onPrinterReady
        // on this activity.
        printerHelper.readyListener = this;

        clockFormatter = new ClockFormatter();
        deviceInfo = new DeviceInfo(this);
        titleView.setText(getResources().getString(R.string.payEgyptBank));

        userPreferences = new UserPreferences(this);
        userId = userPreferences.getUserId();
        secretKey = userPreferences.getToken();
        // centerName is the value printed in the receipt footer under its label.
        centerName = userPreferences.getCenterName();
        userCode = userPreferences.getUserCode();

        backButton.setOnClickListener(new PayEgyptBankHomeListener(this));
        payButton.setOnClickListener(new PayEgyptBankSubmitListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound,
            // and the catch lets teardown finish.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException when discovery never registered the
        // receiver.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called when the printer is ready: draws the receipt and sends it to print
    @Override
    public void onPrinterReady() {
        pageLoadingDialog = new LoadingDialog(this);
        pageLoadingDialog.showLoading(Boolean.TRUE);


        // Width comes from the drawable. The receipt is a blank bitmap 665 px high, which holds the
        // last row at 635 plus one 30 px row. The header fills down to 150, and the first row sits at 185.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.newimage);
        int width = bitmap.getWidth();
        int height = 665;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, this);
        receiptRenderer.setBitmap(bitmap);
        receiptRenderer.setWidth(bitmap.getWidth());
        String date = clockFormatter.getDate();
        // Draws the title at y 150 in size 22 and returns the time string used in the footer.
        String time = ActivityUtils.readCodeAndWrite(clockFormatter, receiptRenderer, 22 , "سداد اقساط بنك مصر",150);
        int yAxes = 185;
        // Body rows use size 20 after the larger title.
        receiptRenderer.setTextSize(20);
        // Read at print time, so the receipt shows whatever the inputs hold at that moment, not a
        // value saved at submission.
        String number = phoneView.getText().toString();
        String invoiceValue = amountView.getText().toString();
        // The number row sits at 185 and the invoice row at 215, leaving yAxes at 245.
        receiptRenderer.drawText("الرقم : " + number, yAxes); yAxes += 30;
        // appendAndWrite's result is not used here, so yAxes is advanced by hand after each call.
        ActivityUtils.appendAndWrite( new StringBuilder() .append("قيمة الفاتورة : ") , invoiceValue, receiptRenderer, yAxes);
        yAxes += 30;

        // A literal "null" skips the operation row, and the success line then moves up from 275 to
        // 245.
        boolean isRefNum = operationNumber.equals("null");
        if (!isRefNum){
            ActivityUtils.appendAndWrite( ActivityUtils.newBuilderWith("رقم العملية : ") , operationNumber, receiptRenderer, yAxes);
            yAxes += 30;
        }

        receiptRenderer.drawCenteredText("عملية ناجحة", yAxes);

        // Moves past the success line, whether or not the reference line follows.
        yAxes += 30;
        if (!referenceNumber.equals("null")){
            // This helper returns the next y itself, unlike the appendAndWrite calls above.
            yAxes = ActivityUtils.appendWriteSum ( ActivityUtils.newBuilderWith("برقم مرجعي : ") , referenceNumber, receiptRenderer , yAxes ,yAxes, 30);
        }

        receiptRenderer.drawCenteredText("-----------------------------------------", yAxes);
        yAxes += 30;

        // Each helper gets the current y and the 30 px step, and its return value is the y for the
        // next line.
        yAxes = ActivityUtils.writeAndSum("الوقت : " , time , receiptRenderer , yAxes, yAxes, 30);
        yAxes = ActivityUtils.writeAndSum("التاريخ : " , date , receiptRenderer , yAxes, yAxes, 30);

        yAxes = ActivityUtils.appendWriteTwice (ActivityUtils.newBuilderWith("اسم المركز : ") , centerName, receiptRenderer , yAxes ,yAxes , 30 , "-----------------------------------------" , 30);
        yAxes = ActivityUtils.writeTwice (receiptRenderer, "قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات" , yAxes ,yAxes , 30 , "-----------------------------------------" , 30);

        yAxes = ActivityUtils.writeResourceSum(clockFormatter, "By CP API", receiptRenderer, yAxes, yAxes , 30, "خدمة العملاء", 30);

        // The website line is drawn 30 px below without updating yAxes, so it is the last row and
        // must fit inside the fixed 665 px height.
        receiptRenderer.drawCenteredText(deviceInfo.getSupportLine(), yAxes);
        receiptRenderer.drawCenteredText("www.billing-center.example", yAxes + 30);

        // The colour canvas bitmap is converted by the printer helper before it is passed to the
        // print task.
        Bitmap printBitmap = printerHelper.toBinaryBitmap(bitmap);

        // fromCallable runs the print task on an IO thread, and observeOn delivers its result or
        // error to the success callback on the main thread.
        Observable.fromCallable(new ReceiptPrintTask(this, printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayEgyptBankSuccessCallback(this));
    }
}
