/*
 * Shows the bill returned by an inquiry, lets the user pay it when it is payable, and prints a
 * receipt. onCreate unpacks the bill from the BillDetails parcelable and fills the amount views.
 * It then either shows the pay button or lists the bill items. The pay button's listener receives
 * this activity. Printing starts when the printer helper calls onPrinterReady, which draws the
 * receipt row by row onto a bitmap. The bitmap is sent to the printer on an IO thread, and the
 * result is handled on the main thread. operationNumber and billItems are read at print time.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

import android.content.Intent;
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
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.billing.EnquiryResult;
import app.model.billing.NameValue;
import app.tuition.expenses.listeners.PaySubmitClickListener;
import app.tuition.expenses.listeners.PayToCategoryClickListener;
import app.tuition.expenses.listeners.PrintCompleteCallback;
import app.tuition.expenses.listeners.ReceiptPrintTask;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UniversityExpensesPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {
    public TextView titleToolbar;
    public LinearLayout back;
    public Button payExpenses;
    public TextView amountExp;
    public TextView totalExp;
    public TextView serviceExp;
    public RecyclerView recycleItems;
    public TextView nationalID;
    public TextView comm_cost;
    public String userId;
    public String ServiceName;
    public String ServiceID;
    public String connectionNumber;
    public String amountService;
    public String costService;
    public String commCost;
    public String totalCost;
    public String operationNumber;
    public Boolean balancePayable;
    public String userToken;
    public UserPreferences sessionManager;
    public LoadingDialog loadingHelper;
    public LoadingDialog dialogHelper;
    public ArrayList<NameValue> billItems;
    public ClockFormatter dateTimeHelper;
    public DeviceInfo barcodeHelper;

    // PrinterClass
    public PrinterHelper printerHelper;
    public boolean initialized = false;
    public String centerName;
    public String printerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_expenses_pay);

        //Create Controllers
        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        payExpenses = findViewById(R.id.payExpenses);
        amountExp = findViewById(R.id.amountExp);
        totalExp = findViewById(R.id.totalExp);
        serviceExp = findViewById(R.id.serviceExp);
        recycleItems = findViewById(R.id.recycleItems);
        nationalID = findViewById(R.id.nationalID);
        comm_cost = findViewById(R.id.comm_cost);
        loadingHelper = new LoadingDialog(this);
        dateTimeHelper = new ClockFormatter();
        barcodeHelper = new DeviceInfo(this);


        // Setting this activity as readyListener is what routes the printer helper's ready signal
        // to onPrinterReady.
        printerHelper = new PrinterHelper(this);
        printerHelper.readyListener = this;

        Intent intent = getIntent();
        ServiceID = intent.getStringExtra("ServiceID");
        ServiceName = intent.getStringExtra("ServiceName");
        titleToolbar.setText(ServiceName);

        // The inquiry result arrives as a parcelable. Without it, the amount, cost and item fields
        // are left unset.
        EnquiryResult billDetailsRB = intent.getParcelableExtra("BillDetails");
        if (billDetailsRB != null) {
            amountService = billDetailsRB.getAmountInServiceProvider();
            costService = billDetailsRB.getServiceCost();
            commCost = billDetailsRB.getCommission();
            totalCost = billDetailsRB.getEndUserPay();
            balancePayable = billDetailsRB.isBalancePayable();
            billItems = new ArrayList<>();
            billItems = billDetailsRB.getDynamicList();
        }

        // The Number extra is shown in the nationalID view and printed on the receipt after the
        // national ID label.
        connectionNumber = intent.getStringExtra("Number");

        amountExp.setText(amountService);
        serviceExp.setText(costService);
        totalExp.setText(totalCost);
        comm_cost.setText(commCost);
        nationalID.setText(connectionNumber);

        //Show the pay button when the balance is payable, else list the bill items
        if (balancePayable) {
            payExpenses.setVisibility(View.VISIBLE);


        } else {
            payExpenses.setVisibility(View.GONE);
            BillDetailsAdapter billItemsAdapter = new BillDetailsAdapter(this, billItems);
            ActivityUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, recycleItems);
            recycleItems.setAdapter(billItemsAdapter);

        }


        // Session values are read after the bill is shown. centerName is printed near the bottom
        // of the receipt.
        sessionManager = new UserPreferences(this);
        userToken = sessionManager.getSessionToken();
        userId = sessionManager.getUserId();
        centerName = sessionManager.getUserName();
        printerType = sessionManager.getPrinterType();


        //SetOnClickListener To Back Button
        back.setOnClickListener(new PayToCategoryClickListener(UniversityExpensesPay.this));

        //SetOnClickListener To Pay Button
        payExpenses.setOnClickListener(new PaySubmitClickListener(UniversityExpensesPay.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinds the printer helper's static service connection. unbindService throws
            // IllegalArgumentException when that connection is not bound, and the catch logs it
            // instead of crashing.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so stopping before discovery was registered is logged and does not
            // crash.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPrinterReady() {
        // A separate loading dialog from loadingHelper, shown while the receipt is drawn and
        // printed.
        dialogHelper = new LoadingDialog(this);
        dialogHelper.setVisible(true);

        // Only the drawable's width is used, as the receipt width. The height grows 30 px per bill
        // item, so the last row (565 with no items) fits.
        int width = BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth();
        int height = 595 + 30 * billItems.size();

        // ARGB_4444 uses two bytes per pixel, half of ARGB_8888. The bitmap is passed through
        // toBinaryBitmap before printing anyway.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);

        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas,this);

        receiptRenderer.setBitmap(bmp);

        receiptRenderer.setWidth(bmp.getWidth());

        //Get Current Time and Date of Service
        String iDate = dateTimeHelper.getDate();
        String iTime = dateTimeHelper.getTime();

        //Displays Receipt Details
        StringBuilder builder = ActivityUtils.writeFourValues(receiptRenderer, 22, ServiceName, 170, 20);
        builder = builder.append(" : الرقم القومي : ");

        ActivityUtils.appendAndWrite(builder, connectionNumber, receiptRenderer, 205);

        int yAxis = 235;
        // Bill items are drawn one per row, 30 px apart, starting at y 235. With three items they
        // land at 235, 265 and 295, and yAxis leaves the loop at 325, inside a bitmap 685 px tall.
        for (int i = 0; i < billItems.size(); i++) {
            String item = billItems.get(i).getName();
            String itemValue = billItems.get(i).getValue();
            receiptRenderer.drawTextLine(item + " : " + itemValue, yAxis);
            yAxis += 30;

        }

        builder = ActivityUtils.newBuilderWith("قيمة الشحن : ");
        // From here on, each helper's return value is fed back in as yAxis, so every row is placed
        // below the one before it without fixed positions.
        yAxis = ActivityUtils.appendWriteSum(builder, amountService, receiptRenderer, yAxis, yAxis, 30);

        //Displays Total Cost
        builder = ActivityUtils.newBuilderWith("اجمالي التكلفة : ");
        yAxis = ActivityUtils.appendWriteSum(builder, totalCost, receiptRenderer, yAxis, yAxis, 30);

        //Displays Operation Number of Pay Service
        builder = ActivityUtils.newBuilderWith("رقم العملية : ");
        // The operation number row is followed by a dashed separator line.
        yAxis = ActivityUtils.appendWriteTwice(builder, operationNumber, receiptRenderer, yAxis, yAxis, 30, "-----------------------------------------", 30);

        //Displays Time
        yAxis = ActivityUtils.writeAndSum("الوقت : ", iTime, receiptRenderer, yAxis, yAxis, 30);

        //Displays Date
        yAxis = ActivityUtils.writeAndSum("التاريخ : ", iDate, receiptRenderer, yAxis, yAxis, 30);

        //Displays Center Name
        builder = ActivityUtils.newBuilderWith("اسم المركز : ");
        yAxis = ActivityUtils.appendWriteTwice(builder, centerName, receiptRenderer, yAxis, yAxis, 30, "-----------------------------------------", 30);

        //Displays Customer Service Label
        receiptRenderer.drawCaption("خدمة العملاء", yAxis);

        //Displays End of Content of Receipt
        yAxis = ActivityUtils.writeTriple(barcodeHelper, receiptRenderer, yAxis + 30, yAxis + 30, 30, "www.billing-center.example", 30, 18);
        // The device ID is the final line, drawn at the y that writeTriple returned.
        receiptRenderer.drawCaption(barcodeHelper.getDeviceId(), yAxis);


        // The bitmap that is printed is the toBinaryBitmap result, not the drawn one.
        bmp = printerHelper.toBinaryBitmap(bmp);

        // ReceiptPrintTask runs on the IO scheduler, off the main thread. PrintCompleteCallback,
        // which gets this activity, receives the outcome on the main thread, where views may be
        // updated.
        Observable.fromCallable(new ReceiptPrintTask(this, bmp)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PrintCompleteCallback(this));

    }
}
