/*
 * Shows the result of a bill enquiry and prints a receipt once the printer is ready. onCreate
 * reads the user's stored details and the extras BillDetails, number, ServiceName and ServiceID,
 * fills the amount views from the EnquiryResult, and shows the pay button only when the balance is
 * payable. As PrinterHelper's readyListener, onPrinterReady draws the receipt onto a bitmap on the
 * main thread, converts it with toBinaryBitmap, prints it on an io thread and reports back on the
 * main thread. onStop and onDestroy release the printer receiver and the service connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices;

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
import app.payment.government.OpenEnquiryClickListener;
import app.payment.government.PaySubmitClickListener;
import app.payment.government.PrintCallable;
import app.payment.government.PrintDoneCallback;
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

public class GovernmentServicesPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public LinearLayout backButton;
    public TextView titleView;

    public String amount,commission,serviceCost,total;
    public boolean payable;
    public String serviceId;
    public String serviceName;
    public String number;
    public String userToken;
    public String userId;
    public UserPreferences userInfo;
    public String userPhone;
    public String centerName;
    public PrinterHelper receiptBuilder;
    public ClockFormatter networkHelper;
    public DeviceInfo printer;

    public TextView serviceCostView;
    public TextView commissionView;
    public TextView amountView;
    public TextView totalView;
    public TextView numberView;
    public Button payButton;
    public LoadingDialog payDialog;
    public LoadingDialog loadingDialog;

    /**
     * Starts empty, so a receipt drawn before this is set prints an empty value after the
     * operation number label.
     */
    public String operationNumber = "" ;
    public boolean paymentDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_services_pay);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        serviceCostView = findViewById(R.id.serviceCost);
        totalView = findViewById(R.id.total);
        amountView = findViewById(R.id.amount);
        commissionView = findViewById(R.id.commission);
        payButton = findViewById(R.id.pay);
        numberView = findViewById(R.id.number);

        receiptBuilder = new PrinterHelper(GovernmentServicesPay.this);
        // Setting this activity as readyListener is what links the helper to onPrinterReady below.
        receiptBuilder.readyListener = this;
        networkHelper = new ClockFormatter();
        printer = new DeviceInfo(this);

        userInfo = new UserPreferences(this);
        userToken = userInfo.getUserToken();
        userId = userInfo.getUserId();
        centerName = userInfo.getCenterName();
        // userPhone is filled from the stored printer type, not from a phone number.
        userPhone = userInfo.getPrinterType();

        EnquiryResult enquiryResult = getIntent().getParcelableExtra("BillDetails");
        number = getIntent().getStringExtra("number");
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");

        // Without BillDetails the amount fields stay null, the views keep their layout text and
        // the pay button keeps its layout visibility.
        if (enquiryResult != null){

            amount = enquiryResult.getAmountInServiceProvider();
            commission = enquiryResult.getCommission();
            total = enquiryResult.getEndUserPay();
            serviceCost = enquiryResult.getServiceCost();
            payable = enquiryResult.isBalancePayable();

            titleView.setText(serviceName);
            amountView.setText(amount);
            commissionView.setText(commission);
            totalView.setText(total);
            serviceCostView.setText(serviceCost);
            numberView.setText(number);
            if (payable){
                payButton.setVisibility(View.VISIBLE);
            }else {
                payButton.setVisibility(View.GONE);
            }
        }

        backButton.setOnClickListener(new OpenEnquiryClickListener(this));
        payButton.setOnClickListener(new PaySubmitClickListener(this));
    }

    @Override
    public void onPrinterReady() {
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show((Boolean) true);

        // The receipt width follows the decoded drawable's width, while the height is fixed at 650
        // pixels. The rows drawn below sit at y values from 170 to 535, so all of them fall inside
        // that height.
        int width = BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth();
        int height = 650;
        Bitmap firstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(firstBitmap);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, this);
        receiptRenderer.drawBitmap(firstBitmap);
        receiptRenderer.drawLogo(firstBitmap.getWidth());
        String date = networkHelper.getDate();
        String time = networkHelper.getTime();

        // each call draws the finished line and starts the next label
        StringBuilder line = ActivityUtils.drawTitle(receiptRenderer, 22, serviceName, 170, 20).append("الرقم : ");

        line = ActivityUtils.drawAndStartNext(line, number, receiptRenderer, 205, "قيمة الفاتورة : ");

        line = ActivityUtils.drawAndStartNext(line, amount, receiptRenderer, 235, "اجمالي التكلفة : ");

        line = ActivityUtils.drawAndStartNext(line, total, receiptRenderer, 265, "رقم العملية : ");

        ActivityUtils.appendAndDraw(line, operationNumber, receiptRenderer, 295);

        // The order of these calls fixes the order of rows on the receipt, since each call takes
        // the builder returned by the call before it.
        line = ActivityUtils.drawAndJoin(receiptRenderer, "-----------------------------------------", 325, "الوقت : ", time);

        line = ActivityUtils.drawBuilderAndJoin(receiptRenderer, line, 355, "التاريخ : ", date);

        line = ActivityUtils.drawBuilderAndStart(receiptRenderer, line, 385, "اسم المركز : ");

        ActivityUtils.appendAndDraw(line, centerName, receiptRenderer, 415);
        receiptRenderer.drawLeftText("-----------------------------------------", 445);

        receiptRenderer.drawLeftText("خدمة العملاء", 475);
        ActivityUtils.drawFooter(printer, receiptRenderer, 505, "www.billing-portal.example", 535);

        // The ARGB_4444 drawing only serves as the source; the converted bitmap is the one handed
        // to the printer.
        Bitmap secondBitmap = receiptBuilder.toBinaryBitmap(firstBitmap);

        // Printing runs on an io thread so the main thread is not blocked. PrintDoneCallback is
        // observed on the main thread so it can touch views and the loading dialog shown above.
        Observable.fromCallable(new PrintCallable(this, secondBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintDoneCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so the exception is caught and printed and onStop still completes.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService likewise throws when the connection is not bound, so the failure is only
        // printed.
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
