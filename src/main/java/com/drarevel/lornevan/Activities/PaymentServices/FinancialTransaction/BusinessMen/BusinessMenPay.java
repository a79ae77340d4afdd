/*
 * Payment and receipt screen for a business-men bill. onCreate unpacks the EnquiryResult passed
 * from the inquiry step into text fields and shows either the bill's name/value list or the
 * customer name. It shows the pay button only when the balance is payable. When PrinterHelper
 * reports through onPrinterReady, the receipt is drawn onto a bitmap at growing vertical offsets,
 * converted for the printer, and sent by PrintReceiptTask on an io thread; ResultCallback gets the
 * outcome on the main thread. onStop and onDestroy release the printer receiver and service
 * connection that PrinterHelper holds statically.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.businessmen.OpenInquiryListener;
import app.payment.businessmen.PayClickListener;
import app.payment.businessmen.PrintReceiptTask;
import app.payment.businessmen.ResultCallback;
import app.adapters.BillDetailsAdapter;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.billing.EnquiryResult;
import app.model.billing.NameValue;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusinessMenPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public TextView titleView;
    public LinearLayout backLayout;
    public TextView amountView, totalView, serviceCostView, numberView, clientNameView;
    public RecyclerView detailsRecycler;
    public ArrayList<NameValue> billItems;
    public Button payButton;
    public LoadingDialog dialogHelper, progressHelper;
    public String serviceId, serviceName;
    public String shippingValue, serviceCostText, billNote, totalCost, billDescription, printerType, clientCode;
    /**
     * Single-line text form of the bill details, built in onCreate from billItems or from the
     * customer name.
     */
    public String detailsText = "";
    /**
     * Both start as ""; onPrinterReady prints each one unless it equals the literal text "null",
     * so an empty value still gets its line.
     */
    public String operationNumber = "", referenceNumber = "";
    public DeviceInfo deviceInfo;
    public ClockFormatter arabicTextHelper;
    public PrinterHelper imageHelper;
    /**
     * Copied from isBalancePayable(); it stays false when no BillDetails extra arrived, which
     * keeps the pay button hidden.
     */
    public boolean payable;
    public String userToken, userId, centerName;
    public UserPreferences sessionHelper;
    public boolean detailsVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_men_pay);

        //Initialize Views By Ids 
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        amountView = findViewById(R.id.amount);
        totalView = findViewById(R.id.total);
        serviceCostView = findViewById(R.id.serviceCost);
        numberView = findViewById(R.id.number);
        clientNameView = findViewById(R.id.clientName);
        payButton = findViewById(R.id.pay);
        detailsRecycler = findViewById(R.id.recycleDetails);

        //Initialize Data
        dialogHelper = new LoadingDialog(this); //loading dialog
        arabicTextHelper = new ClockFormatter(); //helper to get arabic time and date
        deviceInfo = new DeviceInfo(this);
        imageHelper = new PrinterHelper(this);
        // Registering this activity as readyListener is what lets PrinterHelper call
        // onPrinterReady to start the receipt drawing.
        imageHelper.readyListener = this;

        // Get the service ID and name of the selected company
        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        titleView.setText(serviceName);

        //get Details from Shared Preferences
        sessionHelper = new UserPreferences(BusinessMenPay.this);
        userToken = sessionHelper.getUserToken();
        userId = sessionHelper.getUserId();
        centerName = sessionHelper.getCenterName();
        printerType = sessionHelper.getPrinterType();

        //get Details from the previous step in the transaction
        EnquiryResult billDetails = getIntent().getParcelableExtra("BillDetails");
        // Without the parcelable every bill field stays null, and billItems == null sends the
        // screen to the customer-name branch below.
        if (billDetails != null) {
            shippingValue = billDetails.getAmountInServiceProvider();
            serviceCostText = billDetails.getServiceCost();
            billNote = billDetails.getCommission();
            totalCost = billDetails.getEndUserPay();
            billDescription = billDetails.getCustomerName();
            payable = billDetails.isBalancePayable();
            billItems = billDetails.getDynamicList();
        }
        // Client code entered on the inquiry screen; it is shown here and printed on the receipt.
        clientCode = getIntent().getStringExtra("Code");

        amountView.setText(shippingValue);
        serviceCostView.setText(serviceCostText);
        totalView.setText(totalCost);
        numberView.setText(clientCode);

        // Show the bill details list, or the customer name when there is no list
        if (billItems != null) {
            clientNameView.setVisibility(View.GONE);
            BillDetailsAdapter detailsAdapter = new BillDetailsAdapter(BusinessMenPay.this, billItems);
            ActivityUtils.setLinearLayoutManager(1, false, detailsRecycler);
            detailsRecycler.setAdapter(detailsAdapter);
            for (int i = 0; i < billItems.size(); i++) {
                // Colons are stripped from each name before " : " is added, and " ; " goes between
                // items but not after the last. Example: ("Name:", "Ali"), ("Month", "5") gives
                // "Name : Ali ; Month : 5".
                detailsText += billItems.get(i).getName().replace(":", "") + " : " + billItems.get(i).getValue();
                if (i != billItems.size() - 1)
                    detailsText += " ; ";
            }
        } else if (billDescription == null) {
            // Replacing null with "" matters later, because onPrinterReady calls
            // billDescription.equals("") whenever billItems is null.
            billDescription = "";

        } else {
            clientNameView.setText(billDescription);
            detailsText = billDescription;
        }

        // show the pay button only when the balance is payable
        if (payable) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }

        backLayout.setOnClickListener(new OpenInquiryListener(this));

        payButton.setOnClickListener(new PayClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the connection was never bound,
            // so the catch covers exits where printing never started.
            this.unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws when the discovery receiver is not registered; the
            // exception is caught and logged so onStop still completes.
            this.unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {
        progressHelper = new LoadingDialog(BusinessMenPay.this);
        progressHelper.show(true);

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        Bitmap bmpWithBorder = Bitmap.createBitmap(b.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmpWithBorder);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, BusinessMenPay.this);
        renderer.drawImage(bmpWithBorder);
        renderer.setPageWidth(bmpWithBorder.getWidth());
        // requiredPaperLength is the y offset of the next line on the canvas; the ActivityUtils
        // helpers return the next offset, and that value is fed back into the following call.
        int requiredPaperLength = 0;
        String x = arabicTextHelper.getDate();
        String y = arabicTextHelper.getTime();

        //PrintDetails
        int serviceRowSpace = 200;
        requiredPaperLength = 25;
        StringBuilder stringBuilder = ActivityUtils.writeFourValues(renderer, 30,
                serviceName, serviceRowSpace, requiredPaperLength);

        // Fixed offsets 25, 250 and 300 place the service name, the client code line and the first
        // detail row.
        requiredPaperLength = 250;
        ActivityUtils.appendAndWrite(stringBuilder.append("كود العميل : "),
                clientCode, renderer, requiredPaperLength);

        requiredPaperLength = 300;
        // Each detail row adds 30 to the offset. With three items the detail block starts at 300
        // and ends at 390, where the amount lines begin.
        if (billItems != null) {
            for (int i = 0; i < billItems.size(); i++) {
                String detail;
                String staticDetail = billItems.get(i).getName();
                // Arabic names are printed as they are; other names are passed through
                // convertToArabic before " : value" is appended.
                if (arabicTextHelper.isArabic(staticDetail)) {
                    detail = ActivityUtils.newBuilderWithPair(staticDetail, " : ").append(billItems.get(i).getValue()).toString();
                } else {
                    detail = arabicTextHelper.convertToArabic(staticDetail) + " : " + billItems.get(i).getValue();
                }

                renderer.writeDetail(detail, requiredPaperLength);
                requiredPaperLength += 30;

            }

        } else if (!billDescription.equals("")) {

            String detailAfterConvert;
            if (arabicTextHelper.isArabic(billDescription)) {
                detailAfterConvert = billDescription;
            } else {
                detailAfterConvert = arabicTextHelper.convertToArabic(billDescription);
            }
            renderer.writeDetail(detailAfterConvert, requiredPaperLength);
            requiredPaperLength += 30;
        }

        // The charge and total-cost lines each use a step of 50, and their returned offsets chain
        // one into the next.
        int serviceCostFromStart = 50;
        requiredPaperLength = ActivityUtils.appendWriteSum(
                ActivityUtils.newBuilderWith("قيمة الشحن : "), shippingValue, renderer,
                requiredPaperLength, requiredPaperLength, serviceCostFromStart);

        requiredPaperLength = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("اجمالي التكلفة : "),
                totalCost, renderer,
                requiredPaperLength, requiredPaperLength, serviceCostFromStart);

        int referenceFromStart = 30;
        // The operation-number line is skipped only when operationNumber is the literal text
        // "null".
        if (!operationNumber.equals("null")) {
            requiredPaperLength = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("رقم العملية : "),
                    operationNumber, renderer,
                    requiredPaperLength, requiredPaperLength, referenceFromStart);
        }

        int statusFromStart = 30;
        // The status line is always written, then the offset moves down 30 before the optional
        // reference-number line.
        renderer.writeLine("عملية ناجحة", requiredPaperLength);
        requiredPaperLength += statusFromStart;
        if (!referenceNumber.equals("null")) {
            requiredPaperLength = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("برقم مرجعي : "),
                    referenceNumber, renderer,
                    requiredPaperLength, requiredPaperLength, referenceFromStart);

        }

        renderer.writeLine("-----------------------------------------", requiredPaperLength);
        requiredPaperLength += 30;

        // Time and date from arabicTextHelper, read when the drawing began, are written with a
        // 30-pixel step each.
        requiredPaperLength = ActivityUtils.writeAndSum("الوقت : ",
                y, renderer, requiredPaperLength, requiredPaperLength, 30);

        requiredPaperLength = ActivityUtils.writeAndSum("التاريخ : ", x,
                renderer, requiredPaperLength, requiredPaperLength, 30);

        int centerFromStart = 30;
        // Center name, then a separator line, each advancing the offset by centerFromStart.
        requiredPaperLength = ActivityUtils.appendWriteTwice(ActivityUtils.newBuilderWith("اسم المركز : "),
                centerName, renderer, requiredPaperLength,
                requiredPaperLength, centerFromStart, "-----------------------------------------",
                centerFromStart);

        requiredPaperLength = ActivityUtils.writeTwice(renderer,
                "قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات",
                requiredPaperLength, requiredPaperLength, centerFromStart,
                "-----------------------------------------", centerFromStart);
        requiredPaperLength = ActivityUtils.writeResourceSum(arabicTextHelper, "By CP API", renderer, requiredPaperLength,
                requiredPaperLength, centerFromStart, "خدمة العملاء", 40);

        int footerFromStart = 40;
        int webSiteFromStart = 50;
        int webSiteTextSize = 18;
        // Footer lines use their own spacing and a text size of 18; the device info line is
        // written last at the final offset.
        requiredPaperLength = ActivityUtils.writeTriple(deviceInfo, renderer, requiredPaperLength, requiredPaperLength,
                footerFromStart, "www.receipts-portal.example",
                webSiteFromStart, webSiteTextSize);
        renderer.writeLine(deviceInfo.getInfo(), requiredPaperLength);

        // The finished bitmap is converted for the printer before printing. fromCallable runs
        // PrintReceiptTask on the io scheduler, and ResultCallback is delivered on the main
        // thread.
        final Bitmap newBmp = imageHelper.convertForPrinting(bmpWithBorder);
        //print the converted bitmap
        Observable.fromCallable(new PrintReceiptTask(this, newBmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this));
    }
}
