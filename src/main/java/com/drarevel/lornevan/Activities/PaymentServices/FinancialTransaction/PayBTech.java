/*
 * Shows a bill enquiry passed in through the launching intent, lets the user pay it when the
 * enquiry marks the balance as payable, and prints a receipt once the Bluetooth printer reports
 * ready. onCreate copies the enquiry values into public fields and views, and hands this activity
 * to the back and pay button listeners. onPrinterReady later reads those same fields, plus
 * operationNumber and referenceNumber, to draw the receipt on a canvas. It then passes the
 * converted bitmap to an upload task on an IO thread and delivers the result on the main thread.
 * The printer service and discovery receiver are released in onDestroy and onStop.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BillDetailsAdapter;
import app.model.billing.EnquiryResult;
import app.model.billing.NameValue;
import app.payment.ui.PayBTechCategoryClick;
import app.payment.ui.PayBTechSubmitClick;
import app.payment.ui.PayBTechCompleteCallback;
import app.payment.ui.PayBTechBitmapUploadTask;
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

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the printer ready callback so the helper created in onCreate can start receipt
 * drawing on this activity.
 */
public class PayBTech extends BaseActivity implements PrinterReadyListener {
    public TextView titleView;
    public LinearLayout backButton;
    public Button payButton;
    public TextView amountView;
    public TextView totalView;
    public TextView serviceView;
    public RecyclerView itemsRecycler;
    public TextView numberView;
    public TextView commissionView;
    public LoadingDialog loadingDialog;
    public String serviceId;
    public String number;
    public String serviceName;
    public String invoiceValue;
    public String serviceCost;
    public String commission;
    public String totalCost;
    /**
     * Boxed, so it stays null when no bill details arrive; the pay button check treats null as not
     * payable.
     */
    public Boolean balancePayable;
    /**
     * Enquiry name/value rows that fill the on-screen list, and each one becomes one 30 px receipt
     * row.
     */
    public ArrayList<NameValue> dynamicList;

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
    public String customerName;
    public boolean printed = false;

    public PayBTech() {
        // Created here so the list is non-null when the intent carries no bill details, because
        // the adapter and onPrinterReady's size() calls use it unchecked.
        dynamicList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_btech);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        payButton = findViewById(R.id.payExpenses);
        amountView = findViewById(R.id.amountExp);
        totalView = findViewById(R.id.totalExp);
        serviceView = findViewById(R.id.serviceExp);
        itemsRecycler = findViewById(R.id.recycleItems);
        numberView = findViewById(R.id.number);
        commissionView = findViewById(R.id.comm_cost);

        loadingDialog = new LoadingDialog(this);

        clockFormatter = new ClockFormatter();
        deviceInfo = new DeviceInfo(this);

        printerHelper = new PrinterHelper(this);
        // Set right after the helper is built so its ready signal reaches onPrinterReady on this
        // activity.
        printerHelper.readyListener = this;

        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");

        titleView.setText(serviceName);

        // Without this parcelable every bill field stays null, the amount views show no text and
        // the pay button is hidden.
        EnquiryResult result = getIntent().getParcelableExtra("BillDetails");
        if (result != null) {
            invoiceValue = result.getAmountInServiceProvider();     // Invoice Value
            serviceCost = result.getServiceCost();       // Service Cost
            commission = result.getCommission();         // Commission
            totalCost = result.getEndUserPay();           // Total Cost
            balancePayable = result.isBalancePayable();
            dynamicList = result.getDynamicList();
            customerName = result.getCustomerName();
        }
        number = getIntent().getStringExtra("Number");

        amountView.setText(invoiceValue);
        serviceView.setText(serviceCost);
        totalView.setText(totalCost);
        commissionView.setText(commission);
        numberView.setText(number);

        // Boolean.TRUE.equals avoids unboxing a null flag, which would throw.
        if (Boolean.TRUE.equals(balancePayable))
            payButton.setVisibility(View.VISIBLE);
        else
            payButton.setVisibility(View.GONE);


        BillDetailsAdapter billDetailsAdapter =
                new BillDetailsAdapter(this, dynamicList);
        ActivityUtils.setLinearLayoutManager(
                LinearLayoutManager.VERTICAL,false, itemsRecycler);
        itemsRecycler.setAdapter(billDetailsAdapter);



        // Session values come from stored preferences; userName holds the center name printed near
        // the end of the receipt.
        userPreferences = new UserPreferences(this);
        userId = userPreferences.getUserId();
        secretKey = userPreferences.getToken();
        userName = userPreferences.getCenterName();
        userCode= userPreferences.getUserCode();

        backButton.setOnClickListener(new PayBTechCategoryClick(this));
        payButton.setOnClickListener(new PayBTechSubmitClick(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException for a connection that was never bound,
        // such as when nothing was printed, and the catch lets teardown finish.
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
        // registered, which happens when discovery never started.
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

        // The drawable is decoded only for its width. The receipt is a fresh blank bitmap of that
        // width, one row taller than the footer, which moves down 30 px per enquiry row.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.newimage);
        int width = bitmap.getWidth();
        // Matches what the branch below draws: one row per enquiry item, otherwise one name row if
        // a customer name exists, otherwise none.
        int rows = dynamicList.size() > 0 ? dynamicList.size() : (customerName != null ? 1 : 0);
        // For example, three enquiry rows give 235 + 30 × 20 = 835 px, and a bill with only a
        // customer name gives 235 + 30 × 18 = 775 px.
        int height = 235 + 30 * (rows + 17);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, this);
        receiptRenderer.setBitmap(bitmap);
        receiptRenderer.setWidth(bitmap.getWidth());
        String date = clockFormatter.getDate();
        // Draws the title at y 170 in size 22 and returns the time string that is printed later in
        // the footer.
        String time = ActivityUtils.readCodeAndWrite(clockFormatter, receiptRenderer, 22 , "فاتورة بي تك",170);
        int yAxes = 205;
        // The code line sits at y 205, between the title and the first row at 235.
        ActivityUtils.appendAndWrite(ActivityUtils.writeIntAndNewBuilder(receiptRenderer, 20 , "الكود : " )  , number, receiptRenderer, yAxes);
        yAxes = 235;

        // Rows step down 30 px from 235, so three rows leave yAxes at 325 for the invoice value
        // line.
        if (dynamicList.size() > 0) {
            for (int i = 0; i < dynamicList.size(); i++) {
                receiptRenderer.drawText(dynamicList.get(i).getName() + " : " + dynamicList.get(i).getValue(), yAxes);
                yAxes += 30;
            }
        } else if (customerName != null) {
            // Double quotes, commas, semicolons and colons in the name are turned into line breaks
            // before it is drawn as one labelled row.
            String name = customerName;
            name = name.replace("\"", "\n");
            name = name.replace(",", "\n");
            name = name.replace(";", "\n");
            name = name.replace(":", "\n");
            receiptRenderer.drawText("الاسم" + " : " + name, yAxes);
            yAxes += 30;
        }

        // Each helper call here gets the current y and the 30 px step, and its returned value
        // becomes the y for the next line.
        yAxes = ActivityUtils.appendWriteSum( ActivityUtils.newBuilderWith("قيمة الفاتورة : ") , invoiceValue, receiptRenderer , yAxes ,yAxes, 30);

        yAxes = ActivityUtils.appendWriteSum( ActivityUtils.newBuilderWith("اجمالي التكلفة : ") , totalCost, receiptRenderer , yAxes ,yAxes, 30);


        // The operation line is dropped only for the literal text "null", and the success line
        // then takes its y without a gap.
        boolean isRefNum = operationNumber.equals("null");
        if (!isRefNum)
            yAxes = ActivityUtils.appendWriteSum( ActivityUtils.newBuilderWith("رقم العملية : ") , operationNumber, receiptRenderer , yAxes ,yAxes, 30);

        receiptRenderer.drawCenteredText("عملية ناجحة", yAxes);

        // Moves past the success line, whether or not the reference line follows.
        yAxes += 30;
        if (!referenceNumber.equals("null")){
            yAxes = ActivityUtils.appendWriteSum( ActivityUtils.newBuilderWith("برقم مرجعي : ") , referenceNumber, receiptRenderer , yAxes ,yAxes, 30);
        }

        receiptRenderer.drawCenteredText("-----------------------------------------", yAxes);
        yAxes += 30;

        yAxes = ActivityUtils.writeAndSum( "الوقت : " , time , receiptRenderer , yAxes , yAxes, 30);
        yAxes = ActivityUtils.writeAndSum( "التاريخ : " , date , receiptRenderer , yAxes , yAxes, 30);


        yAxes = ActivityUtils.appendWriteTwice (ActivityUtils.newBuilderWith("اسم المركز : ") , userName, receiptRenderer , yAxes ,yAxes , 30 , "-----------------------------------------" , 30);
        yAxes = ActivityUtils.writeTwice (receiptRenderer, "قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات" , yAxes ,yAxes , 30 , "-----------------------------------------" , 30);

        yAxes = ActivityUtils.writeResourceSum(clockFormatter, "By CP API" ,receiptRenderer , yAxes ,yAxes , 30, "خدمة العملاء", 30);

        yAxes = ActivityUtils.writeTriple(deviceInfo, receiptRenderer, yAxes, yAxes, 30, "www.billing-center.example", 30, 18);
        receiptRenderer.drawCenteredText(deviceInfo.getDeviceLine(), yAxes);

        // The colour canvas bitmap is converted by the printer helper before it goes to the upload
        // task.
        Bitmap printBitmap = printerHelper.toBinaryBitmap(bitmap);

        // fromCallable runs the upload task on an IO thread, and observeOn delivers its result or
        // error to the completion callback on the main thread.
        Observable.fromCallable(new PayBTechBitmapUploadTask(this, printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayBTechCompleteCallback(this));
    }
}
