/*
 * Shows the result of a ticket enquiry and, on request, prints a payment receipt. Bill figures
 * come from the parcelable "BillDetails" extra and the number comes from the "Number" extra. The
 * pay button appears only when that result reports the balance as payable, and its click goes to a
 * PaymentSubmitListener built with this activity. Once PrinterHelper reports readiness through
 * onPrinterReady, the receipt is drawn onto a bitmap and handed to PaymentReceiptTask on an IO
 * thread, and the outcome reaches PaymentPrintCallback on the main thread. onStop and onDestroy
 * release the printer's static receiver and service connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.BookingTickets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.billing.EnquiryResult;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.ticket.listeners.PaymentPrintCallback;
import app.ticket.listeners.PaymentReceiptTask;
import app.ticket.listeners.PaymentSubmitListener;
import app.ticket.listeners.PaymentToEnquiryListener;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TicketsPayment extends BaseActivity  implements PrinterHelper.PrinterReadyListener {

    public TextView titleView,totalView,amountView,nameView,numberView,serviceCostView,commissionView;
    public LinearLayout backLayout,nameLayout;
    public Button payButton;
    public UserPreferences sessionManager;
    public String userToken,
            amount, customerName, number, total,
            serviceId, userId, userNameKey, printerType,
            serviceCost, commission, serviceName;
    /**
     * Stays false when no BillDetails extra arrives, which keeps the pay button hidden.
     */
    public boolean canPay;
    public LoadingDialog dialogHelper;
    /**
     * Created afresh on every print in onPrinterReady; dialogHelper is a separate instance made in
     * onCreate.
     */
    public LoadingDialog loadingDialog;
    public PrinterHelper bitmapProcessor;
    public ClockFormatter textFormatter;
    public DeviceInfo footerProvider;
    /**
     * Starts empty rather than null; it is the value written on the operation-number row of the
     * receipt.
     */
    public String operationNumber = "";

    public boolean isProcessing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_payment);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        nameLayout = findViewById(R.id.layoutName);
        amountView = findViewById(R.id.amount);
        totalView = findViewById(R.id.total);
        serviceCostView = findViewById(R.id.serviceCost);
        nameView = findViewById(R.id.name);
        numberView = findViewById(R.id.number);
        payButton = findViewById(R.id.pay_booking);
        commissionView = findViewById(R.id.commision);
        dialogHelper = new LoadingDialog(this);
        textFormatter = new ClockFormatter();
        footerProvider=new DeviceInfo(this);
        bitmapProcessor = new PrinterHelper(this);
        // Registers this activity so that onPrinterReady is called on it once the printer is
        // ready.
        bitmapProcessor.readyListener = this;

        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        titleView.setText(serviceName);

        sessionManager = new UserPreferences(this);
        userToken = sessionManager.getUserToken();
        userId = sessionManager.getAccountNumber();
        userNameKey = sessionManager.getUserName();
        printerType = sessionManager.getPrinterType();

        EnquiryResult enquiryResult = getIntent().getParcelableExtra("BillDetails");
        // Without the extra, every bill field stays null and the views below show empty text.
        if (null != enquiryResult) {
            amount = enquiryResult.getAmountInServiceProvider();
            serviceCost = enquiryResult.getServiceCost();
            commission = enquiryResult.getCommission();
            total = enquiryResult.getEndUserPay();
            customerName = enquiryResult.getCustomerName();
            canPay = enquiryResult.isBalancePayable();
        }

        number = getIntent().getStringExtra("Number");

        amountView.setText(amount);
        nameView.setText(customerName);
        serviceCostView.setText(serviceCost);
        totalView.setText(total);
        commissionView.setText(commission);
        numberView.setText(number);


        // A result with no customer name hides the whole name row instead of showing a blank
        // value.
        if (customerName == null){
            nameLayout.setVisibility(View.GONE);
        }else {
            nameView.setText(customerName);
        }

        if (canPay){
            payButton.setVisibility(View.VISIBLE);
        }else {
            payButton.setVisibility(View.GONE);
        }


        backLayout.setOnClickListener(new PaymentToEnquiryListener(TicketsPayment.this));

        payButton.setOnClickListener(new PaymentSubmitListener(TicketsPayment.this));


    }



    /**
     * Same receipt layout as the charge screen, but on a 580 px bitmap with rows 30 px apart
     * starting at y 205.
     */
    @Override
    public void onPrinterReady() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The width follows the logo drawable, while the height is fixed at 580, which leaves room
        // for the last line at y 565.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), 580, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap2);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas,this);
        renderer.drawBitmap(bitmap2);
        renderer.drawLogo(bitmap2.getWidth());
        String date = textFormatter.getDate();
        String time = textFormatter.getTime();
        // Each nested helper takes a value, a y position and the next label, and the innermost
        // call runs first. The arguments pair the phone number with y 205, the charge value with
        // 235, the total with 265 and the operation number with 295.
        ActivityUtils.appendAndWrite(
                ActivityUtils.appendWriteNewBuilder(
                        ActivityUtils.appendWriteNewBuilder(
                                ActivityUtils.appendWriteNewBuilder(
                                        ActivityUtils.writeFourValues(renderer, 22, serviceName, 170, 20)
                                                .append("رقم التليفون : "), number,
                                        renderer, 205, "قيمة الشحن : "), amount,
                                renderer, 235, "اجمالي التكلفة : "), total,
                        renderer, 265, "رقم العملية : "), operationNumber,
                renderer, 295);
        // Second block in the same nested style: a separator at y 325, then the time at 355, the
        // date at 385 and the user name at 415.
        ActivityUtils.appendAndWrite(
                ActivityUtils.writeAndNewBuilder(renderer,
                        ActivityUtils.writeKeyThenConcat(renderer,
                                ActivityUtils.writeThenConcat(renderer,
                                        "-----------------------------------------",
                                        325, "الوقت : ", time),
                                355, "التاريخ : ", date), 385,
                        "اسم المركز : "),
                userNameKey, renderer, 415);
        renderer.drawLeftText("-----------------------------------------", 445);
        renderer.drawLeftText("خدمة العملاء", 475);
        ActivityUtils.writeWebsite(footerProvider,renderer, 505, "www.service-portal.example", 535);
        // The font size stays changed after this call, but the footer is the last line drawn, so
        // only the footer uses size 18.
        renderer.setFontSize(18);
        renderer.drawLeftText(footerProvider.getReceiptFooter(), 565);
        // The colour bitmap goes through toBinaryBitmap before it is handed to the print task.
        Bitmap finalBitmap = bitmapProcessor.toBinaryBitmap(bitmap2);
        PaymentReceiptTask bathPrinter = new PaymentReceiptTask(TicketsPayment.this, finalBitmap);
        // fromCallable defers the task's work until subscription, so printing runs on an IO thread
        // while the callback runs on the main thread.
        Observable.fromCallable(bathPrinter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentPrintCallback(TicketsPayment.this));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException for a connection that is not bound; the
        // catch keeps teardown from failing in that case.
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver likewise throws when the static receiver is not registered, and the
        // exception is only logged.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




}
