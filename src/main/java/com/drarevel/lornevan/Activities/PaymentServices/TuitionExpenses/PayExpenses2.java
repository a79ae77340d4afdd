/*
 * Shows a tuition-expenses enquiry result with its itemized invoice details and prints a receipt
 * once the printer is ready. onCreate loads session values and intent extras, copies the
 * EnquiryExpenses fields into public fields and views, and hides the pay button when the balance
 * is not payable. onPrinterReady sizes a bitmap from the number of bill items and draws the header
 * lines, one line per item, then time, date, center name and footer. It then hands the prepared
 * image to a print task on an IO thread, and the task's result reaches a success handler on the
 * main thread. The shared printer receiver and service connection are released in onStop and
 * onDestroy.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tuition.listeners.Pay2ClickListener;
import app.tuition.listeners.Pay2InquiryClickListener;
import app.tuition.listeners.PayExpensesPrintTask;
import app.tuition.listeners.PayExpensesSuccessHandler;
import app.model.enquiry2.EnquiryExpenses;
import app.model.enquiry2.KeyValue;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PayExpenses2 extends BaseActivity implements PrinterHelper.PrinterReadyListener{

    // Main Views
    public TextView amountView;
    public TextView totalView;
    public TextView serviceCostView;
    public TextView numberView;
    public LinearLayout backLayout;

    // Dialog
    public LoadingDialog progressDialog;
    public LoadingDialog printProgressDialog;

    // User Preferences
    public UserPreferences session;
    public String userId;
    public String userToken;
    public String nationalId;
    public String totalCost;
    public String userToken2;
    public String operationNumber = "";
    public String invoiceAmount;
    public String serviceCost;
    public String feeAmount;
    public String serviceId;
    public String centerName;

    public boolean canPay;
    public boolean paymentEnabled = false;

    public String serviceName;
    public Button payButton;
    public TextView titleView;
    /**
     * The size of this list sets both the receipt height and the item loop in onPrinterReady, so
     * the two agree only while both read the same list.
     */
    public ArrayList<KeyValue> billItems;

    // Print components
    public ClockFormatter dateTime;
    public PrinterHelper imageProcessor;
    public DeviceInfo footerHelper;

    @Override
    public void onPrinterReady() {
        printProgressDialog = new LoadingDialog(PayExpenses2.this);
        printProgressDialog.showDialog(true);

        // The drawable is decoded only to measure it, so the receipt is exactly as wide as
        // newimage. The last line sits at 565 without bill items, and each item adds 30 pixels.
        int width = BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth();
        // With three items the height is 580 + 3 × 30 = 670. The items sit at y 325, 355 and 385,
        // and the separator at 415.
        int height = 580 + 30 * billItems.size();

        // ARGB_4444 takes 2 bytes per pixel, so a width w costs w × height × 2 bytes. Everything the
        // renderer draws lands in this bitmap, and this bitmap is what prepareBitmap receives.
        Bitmap backgroundImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(backgroundImage);

        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBackground(backgroundImage);
        renderer.setWidth(backgroundImage.getWidth());

        String currentDate = dateTime.getDate();
        String currentTime = dateTime.getTime();

        // Title, then one line per value, each line starting the label of the next one
        StringBuilder billDetails = ActivityUtils.drawTitle(renderer, 22, serviceName, 170, 20)
                .append("الرقم : ");
        // The header lines use fixed y values 30 apart: number at 205, invoice amount at 235,
        // total at 265 and operation number at 295. Each call returns a builder that already holds
        // the next label.
        billDetails = ActivityUtils.drawLineAndStartNext(billDetails, nationalId, renderer, 205, "قيمة الفاتورة : ");
        billDetails = ActivityUtils.drawLineAndStartNext(billDetails, invoiceAmount, renderer, 235, "اجمالي التكلفة : ");
        billDetails = ActivityUtils.drawLineAndStartNext(billDetails, totalCost, renderer, 265, "رقم العملية : ");
        // drawLine closes the chain, so no further label is started after the operation number.
        ActivityUtils.drawLine(billDetails, operationNumber, renderer, 295);

        // 325 is the first row below the operation number at 295.
        int yPosition = 325;

        // Add bill items to the receipt
        for (int i = 0; i < billItems.size(); i++) {
            // Each item is right-aligned as key : value. A null key or value prints as the text
            // null because of string concatenation.
            renderer.drawRightText(billItems.get(i).getKey() + " : " + billItems.get(i).getValue(), yPosition);
            yPosition += 30;
        }

        // The separator follows the last item, or sits at 325 when the list is empty.
        renderer.drawCenterText("-----------------------------------------", yPosition);
        yPosition += 30;

        // From here on, each helper takes and returns the running y, as on the exhaustion-absence
        // payment receipt, so their order is the order printed.
        yPosition = ActivityUtils.drawLabeledLine("الوقت : ", currentTime, renderer, yPosition, yPosition, 30);
        yPosition = ActivityUtils.drawLabeledLine("التاريخ : ", currentDate, renderer, yPosition, yPosition, 30);
        yPosition = ActivityUtils.drawLineWithSeparator(ActivityUtils.newBuilder("اسم المركز : "), centerName, renderer, yPosition, yPosition, 30, "-----------------------------------------", 30);
        renderer.drawCenterText("خدمة العملاء", yPosition);
        yPosition += 30;
        // The footer helper returns the y for the device description, which is the last line
        // drawn.
        yPosition = ActivityUtils.drawFooter(footerHelper, renderer, yPosition, yPosition, 30, "www.billing-service.example", 30, 18);
        renderer.drawCenterText(footerHelper.getDescription(), yPosition);

        // The print task receives the result of prepareBitmap rather than the raw drawing.
        Bitmap finalImage = imageProcessor.prepareBitmap(backgroundImage);

        // Printing runs on the IO scheduler, and the success handler runs on the main thread,
        // where it may update the UI.
        Observable.fromCallable(new PayExpensesPrintTask(PayExpenses2.this, finalImage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayExpensesSuccessHandler(PayExpenses2.this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_expenses2);

        // Initialize views
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        amountView = findViewById(R.id.amount);
        totalView = findViewById(R.id.total);
        serviceCostView = findViewById(R.id.serviceCost);
        numberView = findViewById(R.id.number);
        payButton = findViewById(R.id.pay);

        // Initialize helpers
        dateTime = new ClockFormatter();
        footerHelper = new DeviceInfo(this);
        imageProcessor = new PrinterHelper(this);
        // This makes the activity the target of PrinterHelper's ready callback, onPrinterReady.
        imageProcessor.readyListener = this;

        // Get user data
        session = new UserPreferences(this);
        // The session token is stored in userToken2, and userToken receives the session's printer
        // type value.
        userToken2 = session.getUserToken();
        userId = session.getUserId();
        centerName = session.getUserName();
        userToken = session.getPrinterType();

        // Get intent data
        nationalId = getIntent().getStringExtra("NationalID");
        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");

        // Get bill details
        EnquiryExpenses billDetails = getIntent().getParcelableExtra("BillDetails");

        if (billDetails != null) {
            invoiceAmount = billDetails.getAmountInServiceProvider();
            serviceCost = billDetails.getServiceCost();
            feeAmount = billDetails.getCommission();
            totalCost = billDetails.getEndUserPay();
            // Only the non-payable case changes visibility. Otherwise the pay button keeps its
            // layout default.
            canPay = billDetails.getBalancePayable();
            // billItems is set only inside this branch, together with the other bill fields.
            billItems = billDetails.getInvoiceDetails();

            // Update UI with bill details
            numberView.setText(nationalId);
            serviceCostView.setText(serviceCost);
            totalView.setText(totalCost);
            amountView.setText(invoiceAmount);
            titleView.setText(serviceName);

            // Hide pay button if payment is not allowed
            if (!canPay) {
                payButton.setVisibility(View.GONE);
            }
        }

        // Set click listeners
        backLayout.setOnClickListener(new Pay2InquiryClickListener(this));
        payButton.setOnClickListener(new Pay2ClickListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException when this context holds no binding, so it
        // is caught to let destruction complete.
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Catching here keeps onStop from failing when the static discovery receiver was never
        // registered by this activity.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
