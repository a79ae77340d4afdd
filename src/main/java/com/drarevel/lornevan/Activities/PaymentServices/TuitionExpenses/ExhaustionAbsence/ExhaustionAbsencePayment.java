/*
 * Shows the result of a bill enquiry for an exhaustion-absence service and prints a receipt once
 * the printer reports it is ready. onCreate copies values from the EnquiryResult extra and the
 * session into public fields, fills the views, and shows the pay button only when the balance is
 * payable. onPrinterReady later reads those same fields, draws the receipt line by line into a
 * bitmap, then runs the print task on an IO thread and passes its result to a success handler on
 * the main thread. onStop and onDestroy release the receiver and service connection held in
 * PrinterHelper's static fields.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tuition.exhaustion.ExhaustionPaymentBackListener;
import app.tuition.exhaustion.ExhaustionPaymentPrintTask;
import app.tuition.exhaustion.ExhaustionPaymentSubmitListener;
import app.tuition.exhaustion.ExhaustionPaymentSuccessHandler;
import app.model.billing.EnquiryResult;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.printer.ReceiptPrinter;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ExhaustionAbsencePayment extends BaseActivity implements PrinterHelper.PrinterReadyListener{

    // Views
    public Button payButton;
    public TextView commissionView;
    public TextView amountView;
    public TextView serviceCostView;
    public TextView totalAmountView;
    public TextView nationalIdView;
    public TextView nameView;
    public LinearLayout nameLayout;
    public LinearLayout backLayout;
    public TextView titleView;

    // Dialogs
    public LoadingDialog progressDialog;
    public LoadingDialog loadingDialog;

    // User info and data
    public String userToken;
    public String totalAmount;
    public String serviceId;
    public String serviceName;
    public String accountId;
    public String userId;
    public String invoiceAmount;
    public String commissionCost;
    public String nationalId;
    public String patientName;
    public String serviceCost;
    public String centerName;
    public String operationNumber;

    // Other data
    public boolean canPay;
    public boolean initialized = false;
    public UserPreferences session;

    // Print components
    public ClockFormatter dateTime;
    public PrinterHelper imageProcessor;
    public DeviceInfo footerHelper;

    /**
     * ReceiptPrinter.getInstance runs when the activity object is constructed, before onCreate,
     * and the returned instance is not stored.
     */
    public ExhaustionAbsencePayment() {
        ReceiptPrinter.getInstance();
    }

    @Override
    public void onPrinterReady() {
        // Each printer-ready event builds a fresh dialog and overwrites any earlier reference in
        // progressDialog.
        progressDialog = new LoadingDialog(ExhaustionAbsencePayment.this);
        progressDialog.showDialog(true);

        // The last line sits at 595, and the name adds one 30-pixel line, hence 640 instead of
        // 610 pixels of height.
        boolean hasPatientName = !patientName.equals("");
        int billItemsLength = hasPatientName ? 640 : 610;

        // The drawable is decoded only to read its width, so the receipt is exactly as wide as
        // newimage.
        int width = BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth();
        int height = billItemsLength;

        // ARGB_4444 uses 2 bytes per pixel. For a width of 384 with a patient name, that is 384 ×
        // 640 × 2 = 491,520 bytes.
        Bitmap backgroundImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(backgroundImage);

        // The renderer draws through this canvas, which wraps backgroundImage, so everything below
        // ends up in that bitmap.
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBackground(backgroundImage);
        renderer.setWidth(backgroundImage.getWidth());

        String currentDate = dateTime.getDate();
        String currentTime = dateTime.getTime();

        // The service name is the title at text size 22 and y 170. The first body line starts at
        // 205.
        renderer.setTextSize(22);
        renderer.drawCenterText(serviceName, 170);

        int yPosition = 205;

        // This uses the same test as hasPatientName. With a name, the name takes y 205 and the
        // number line moves from 205 to 235, and every later line moves down by the same 30.
        if (!patientName.equals("")) {
            renderer.setTextSize(20);
            renderer.drawCenterText(patientName, yPosition);
            yPosition += 30;
        }

        // Each helper takes the current y and returns the y for the next line, so these calls must
        // stay in receipt order. A line added here also needs the bitmap height above raised to
        // fit it.
        yPosition = ActivityUtils.drawBuilderLine(ActivityUtils.newBuilder("الرقم : "), nationalId, renderer, yPosition, yPosition, 30);
        yPosition = ActivityUtils.drawBuilderLine(ActivityUtils.newBuilder("قيمة الفاتورة : "), invoiceAmount, renderer, yPosition, yPosition, 30);
        yPosition = ActivityUtils.drawBuilderLine(ActivityUtils.newBuilder("تكلفة الخدمة : "), serviceCost, renderer, yPosition, yPosition, 30);
        yPosition = ActivityUtils.drawBuilderLine(ActivityUtils.newBuilder("اجمالي التكلفة : "), totalAmount, renderer, yPosition, yPosition, 30);
        // The operation number and the dashed separator after it are drawn by one call, which
        // returns the y below the separator.
        yPosition = ActivityUtils.drawLineWithSeparator(ActivityUtils.newBuilder("رقم العملية : "), operationNumber, renderer, yPosition, yPosition, 30, "-----------------------------------------", 30);
        yPosition = ActivityUtils.drawLabeledLine("الوقت : ", currentTime, renderer, yPosition, yPosition, 30);
        yPosition = ActivityUtils.drawLabeledLine("التاريخ : ", currentDate, renderer, yPosition, yPosition, 30);
        // The center name comes from the session user name and, like the operation number, is
        // followed by a separator.
        yPosition = ActivityUtils.drawLineWithSeparator(ActivityUtils.newBuilder("اسم المركز : "), centerName, renderer, yPosition, yPosition, 30, "-----------------------------------------", 30);
        renderer.drawCenterText("خدمة العملاء", yPosition);
        yPosition += 30;
        // The footer helper returns the y at which the device description is drawn as the final
        // line.
        yPosition = ActivityUtils.drawFooter(footerHelper, renderer, yPosition, yPosition, 30, "www.billing-service.example", 30, 18);
        renderer.drawCenterText(footerHelper.getDescription(), yPosition);


        // The bitmap from prepareBitmap, not backgroundImage itself, is what the print task sends.
        Bitmap finalImage = imageProcessor.prepareBitmap(backgroundImage);

        // The print task runs on the IO scheduler so printer I/O stays off the UI thread. Its
        // result is observed on the main thread, where the success handler can touch views and
        // dialogs.
        Observable.fromCallable(new ExhaustionPaymentPrintTask(ExhaustionAbsencePayment.this, finalImage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExhaustionPaymentSuccessHandler(ExhaustionAbsencePayment.this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_payment);

        // Initialize views
        amountView = findViewById(R.id.amount);
        nationalIdView = findViewById(R.id.nationalID);
        serviceCostView = findViewById(R.id.serviceCost);
        totalAmountView = findViewById(R.id.totalAmount);
        nameView = findViewById(R.id.name);
        nameLayout = findViewById(R.id.layoutName);
        payButton = findViewById(R.id.pay);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        commissionView = findViewById(R.id.comm_cost);

        // Initialize components
        dateTime = new ClockFormatter();
        footerHelper = new DeviceInfo(this);
        imageProcessor = new PrinterHelper(this);
        // Assigning this activity as readyListener registers it for the
        // PrinterHelper.PrinterReadyListener callback implemented by onPrinterReady.
        imageProcessor.readyListener = this;

        // Get user info
        session = new UserPreferences(this);
        userToken = session.getUserToken();
        userId = session.getUserId();
        centerName = session.getUserName();
        accountId = session.getPrinterType();

        // Get intent data
        EnquiryResult billDetails = getIntent().getParcelableExtra("BillDetails");
        nationalId = getIntent().getStringExtra("NationalID");
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");

        // Set data from bill details
        if (billDetails != null) {
            serviceCost = billDetails.getServiceCost();
            patientName = billDetails.getCustomerName();
            invoiceAmount = billDetails.getAmountInServiceProvider();
            totalAmount = billDetails.getEndUserPay();
            commissionCost = billDetails.getCommission();
            canPay = billDetails.isBalancePayable();

            nameView.setText(patientName);
            nationalIdView.setText(nationalId);
            amountView.setText(invoiceAmount);
            totalAmountView.setText(totalAmount);
            serviceCostView.setText(serviceCost);
            commissionView.setText(commissionCost);
            titleView.setText(serviceName);

            // canPay comes from isBalancePayable and is the only input that decides whether the
            // pay button shows.
            if (canPay) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }

            // A null name hides the name row and is replaced with an empty string. onPrinterReady
            // compares that string with equals to choose the 610-pixel height and to skip the name
            // line.
            if (patientName == null) {
                nameLayout.setVisibility(View.GONE);
                patientName = "";
            } else {
                nameView.setText(patientName);
            }
        }

        // Set click listeners
        backLayout.setOnClickListener(new ExhaustionPaymentBackListener(this));
        payButton.setOnClickListener(new ExhaustionPaymentSubmitListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException when this context is not bound to the
        // connection, so it is caught to let teardown finish.
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the catch keeps onStop from crashing when discovery never started.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
