/*
 * Shows an inquired internet bill from the intent's "BillDetails" extra, lets the user pay it, and
 * draws a receipt bitmap for printing. onCreate finds the views, sets up the printer helper and
 * session values, fills in the amounts, picks which optional rows to show by service id, then
 * attaches the back and pay listeners. The activity registers as PrinterHelper's ready listener.
 * onPrinterReady draws the receipt and hands it to DraroTraReceiptTask on an IO thread, and
 * DraroTraPayDoneAction then runs on the main thread. onStop and onDestroy release the static
 * receiver and service connection held on PrinterHelper.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ActivityUtils;
import app.model.billing.EnquiryResult;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.network.ApiClient;
import app.network.ApiService;
import app.lornevan.drarotra.DraroTraPayDoneAction;
import app.lornevan.drarotra.DraroTraReceiptTask;
import app.lornevan.drarotra.CategoriesClickListener2;
import app.lornevan.drarotra.PayClickListener;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DraroTraPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public TextView titleView, billAmountView, commissionCostView, totalAmountView, billStartView
            , billEndView, clientNameView, serviceCostView, durationView;
    public LinearLayout backLayout, billEndLayout, billStartLayout, durationLayout, clientNameLayout;
    public Button payButton;

    public LoadingDialog billingHelper, loadingHelper;
    public ClockFormatter dateTimeHelper;
    public DeviceInfo footerHelper;
    public PrinterHelper printHelper;
    public ApiService apiClient;
    public UserPreferences userSession;
    /**
     * Filled from the intent extras and the session in onCreate. The receipt reads title,
     * phoneNumber, billAmount, totalAmount and branchName, and userName holds the value of
     * getPrinterType().
     */
    public String clientName, totalAmount, phoneNumber, serviceCost, billAmount
            , commissionCost, serviceId, branchName, userToken, userId, title, userName
            ,billStartDate, billEndDate, billDuration;

    /**
     * Boxed, so the !isPayable check in setupData unboxes it. If BillDetails is missing it stays
     * null and that check throws.
     */
    public Boolean isPayable;
    /**
     * Printed on the receipt's transaction line, and stays "" unless it is assigned before
     * onPrinterReady runs.
     */
    public String transactionId = "";
    public boolean receiptPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_bills_pay);
        initializeViews();
        configureServices();
        setupData();
        setupClickListeners();
    }
    private void initializeViews() {
        clientNameLayout = findViewById(R.id.lin_clientName);
        billEndLayout = findViewById(R.id.lin_bill_end);
        billStartLayout = findViewById(R.id.lin_billstart);
        payButton = findViewById(R.id.paybill);
        durationLayout = findViewById(R.id.lin_duration);
        durationView = findViewById(R.id.bill_duration);
        billAmountView = findViewById(R.id.bill_amount);
        clientNameView = findViewById(R.id.client_name);
        billStartView = findViewById(R.id.bill_start);
        billEndView = findViewById(R.id.bill_end);
        serviceCostView = findViewById(R.id.serv_cost);
        commissionCostView = findViewById(R.id.comm_cost);
        totalAmountView = findViewById(R.id.total_amount);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
    }
    private void configureServices() {
        printHelper = new PrinterHelper(this);
        // Registers this activity as the PrinterHelper.PrinterReadyListener it implements; its
        // onPrinterReady builds the receipt.
        printHelper.readyListener = this;
        dateTimeHelper = new ClockFormatter();
        footerHelper = new DeviceInfo(this);
        userSession = new UserPreferences(this);
        userId = userSession.getUserId();
        userToken = userSession.getUserToken();
        branchName = userSession.getBranchName();
        userName = userSession.getPrinterType();
    }
    private void setupData() {
        EnquiryResult inquiredBill = getIntent().getParcelableExtra("BillDetails");
        serviceId = getIntent().getStringExtra("ServiceID");
        phoneNumber = getIntent().getStringExtra("Phone");
        title = getIntent().getStringExtra("Title");
        // Without the extra, every bill field stays null, and the switch and the isPayable check
        // below then throw, so callers must pass BillDetails.
        if (inquiredBill != null) {
            billAmount = inquiredBill.getAmountInServiceProvider();
            serviceCost = inquiredBill.getServiceCost();
            commissionCost = inquiredBill.getCommission();
            totalAmount = inquiredBill.getEndUserPay();
            billDuration = inquiredBill.getPaymentDateNote();
            isPayable = inquiredBill.isBalancePayable();
            clientName = inquiredBill.getCustomerName();
            billEndDate = inquiredBill.getTo();
            billStartDate = inquiredBill.getFrom();
        }
        // Service "3" chooses between a duration row and start/end rows, while "125" and "126"
        // always show the client name. Any other id leaves these rows as the layout sets them, and
        // a null serviceId makes the switch throw.
        switch (serviceId) {
            case "3":
                // clientName must be non-null here because isEmpty is called on it; an empty name
                // hides the row.
                if (clientName.isEmpty()) {
                    clientNameLayout.setVisibility(View.GONE);
                } else {
                    clientNameLayout.setVisibility(View.VISIBLE);
                    clientNameView.setText(clientName);
                }

                // With billDuration null, billEndDate "x" and billStartDate null, only the end row
                // shows. With any duration, only the duration row shows.
                if (billDuration == null) {
                    if (billEndDate == null) {
                        billEndLayout.setVisibility(View.GONE);
                    } else {
                        billEndLayout.setVisibility(View.VISIBLE);
                        billEndView.setText(billEndDate);
                    }
                    if (billStartDate == null) {
                        billStartLayout.setVisibility(View.GONE);
                    } else {
                        billStartLayout.setVisibility(View.VISIBLE);
                        billStartView.setText(billStartDate);
                    }
                } else {
                    durationLayout.setVisibility(View.VISIBLE);
                    durationView.setText(billDuration);
                    billEndLayout.setVisibility(View.GONE);
                    billStartLayout.setVisibility(View.GONE);

                }
                break;
            case "125":
            case "126":
                clientNameLayout.setVisibility(View.VISIBLE);
                clientNameView.setText(clientName);
                break;
        }
        billAmountView.setText(billAmount);
        serviceCostView.setText(serviceCost);
        commissionCostView.setText(commissionCost);
        totalAmountView.setText(totalAmount);
        titleView.setText(title);
        if (!isPayable) {
            payButton.setVisibility(View.GONE);
        } else {
            payButton.setVisibility(View.VISIBLE);
        }
        apiClient = ApiClient.getInstance().createService();
    }
    private void setupClickListeners() {
        backLayout.setOnClickListener(new CategoriesClickListener2(this));
        payButton.setOnClickListener(new PayClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
            // unbindService throws if the connection was never bound, so the exception is caught
            // and logged and the activity can still close.
            try {
            unbindService(PrinterHelper.serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same pattern for the discovery receiver, which may not be registered when the activity
        // stops.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {
        // The dialog is shown before drawing starts and is not dismissed in this method.
        loadingHelper = new LoadingDialog(DraroTraPay.this);
        loadingHelper.showDialog(Boolean.TRUE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // Width follows the header drawable. Height is fixed at 580 px whatever the bill holds.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(),
                580, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        // The renderer draws on canvas, which is backed by bmp, so everything written below ends
        // up in bmp.
        final ReceiptRenderer sm_Printer = new ReceiptRenderer(canvas, this);
        sm_Printer.setBitmap(bmp);
        sm_Printer.setWidth(bmp.getWidth());
        String entryDate = dateTimeHelper.getDate();
        String entryTimeFormatted = dateTimeHelper.getTime();
        // The nested ActivityUtils calls run innermost first. The title is written first, then the
        // labelled phone number, bill amount, total and transaction id, whose position arguments
        // go 205, 235, 265 and 295 in steps of 30.
        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.writeFourValues(sm_Printer, 22, title, 170, 20).append("رقم التليفون : "), phoneNumber, sm_Printer, 205, "قيمة الشحن : "), billAmount, sm_Printer, 235, "اجمالي التكلفة : "), totalAmount, sm_Printer, 265, "رقم العملية : "), transactionId, sm_Printer, 295);
        // Keeps the step of 30: a separator at 325, then the labelled time, date and branch name
        // at 355, 385 and 415, using the date and time read just above.
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(sm_Printer, ActivityUtils.writeKeyThenConcat(sm_Printer, ActivityUtils.writeThenConcat(sm_Printer, "-----------------------------------------", 325, "الوقت : ", entryTimeFormatted), 355, "التاريخ : ", entryDate), 385, "اسم المركز : "), branchName, sm_Printer, 415);
        sm_Printer.drawText("-----------------------------------------", 445);
        sm_Printer.drawText("خدمة العملاء", 475);
        ActivityUtils.drawDeviceInfo(footerHelper, sm_Printer, 505, "www.receipts.example", 535);
        // Only the footer line uses size 18. The size is set after all other text, so earlier
        // lines keep the renderer's size.
        sm_Printer.setTextSize(18);
        sm_Printer.drawText(footerHelper.getFooterLine(), 565);
        // The converted bitmap, not bmp, goes to DraroTraReceiptTask. Its call runs on
        // Schedulers.io(), and DraroTraPayDoneAction receives the result on the main thread.
        Bitmap bm = printHelper.convertForPrinting(bmp);
        Observable.fromCallable(new DraroTraReceiptTask(this, bm)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DraroTraPayDoneAction(this));
    }

}
