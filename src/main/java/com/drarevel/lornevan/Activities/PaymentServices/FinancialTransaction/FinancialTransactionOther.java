/*
 * Runs an enquiry for a service chosen by the "serviceID" intent extra and prints its receipt;
 * only 791 maps to a title. onCreate binds the views, creates the helpers and reads the user's
 * data and token from preferences. It attaches the enquiry and back listeners and passes them the
 * activity, so they reach its public fields. When the printer helper signals ready, onPrinterReady
 * sizes the bitmap and draws the receipt from items or, failing that, customerName. Then come
 * amount, totalCost and the optional ids. The converted image is uploaded on an IO thread and the
 * result is handled on the main thread.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.billing.NameValue;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.payment.ui.CategoryNavigationListener;
import app.payment.ui.DelayedReceiptPrintTask;
import app.payment.ui.OtherInquiryClickListener;
import app.payment.ui.TransactionCompleteCallback;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FinancialTransactionOther extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public UserPreferences userInfo;
    public String serviceTitle;
    public ClockFormatter clock;
    public DeviceInfo footerInfo;
    public String userId, userName, centerName, serviceId, amount, secretKey, phoneNumber, customerName, customerMobile,
            adminFee, commission, totalCost;
    public Boolean renewFlag;
    public TextView mobileView;
    public Button enquiryButton, payButton;
    public LinearLayout backLayout;
    public LoadingDialog progressDialog;
    public PrinterHelper printer;
    /**
     * Name/value rows printed after the phone number; when empty, a single customer-name row may
     * take their place. onCreate starts it empty.
     */
    public ArrayList<NameValue> items;
    public LoadingDialog loadingDialog;
    public TextView titleView;
    public boolean busy = false;
    /**
     * Both ids default to empty. Their rows are dropped only for the text "null", so the defaults
     * still print labelled rows.
     */
    public String operationId = "";
    public String referenceId = "";

    @Override
    public void onPrinterReady() {
        loadingDialog = new LoadingDialog(FinancialTransactionOther.this);
        // Shown before drawing begins; this class does not dismiss it.
        loadingDialog.show(true);

        // The width comes from the logo drawable and the height is at least 550 px, grown to fit
        // every row. Rows are spaced 30 px apart starting at 235.
        int rowCount = items.size() > 0 ? items.size() : (customerName != null ? 1 : 0);
        // The +16 matches the rows drawn after the item/name block when both id rows appear, which
        // leaves one free 30 px row below the footer. Adding a receipt row needs this raised too.
        int canvasHeight = Math.max(550, 235 + (rowCount + 16) * 30);
        Bitmap canvasBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), canvasHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(canvasBitmap);
        ReceiptRenderer writer = new ReceiptRenderer(canvas, this);
        writer.drawBitmap(canvasBitmap);
        writer.drawLogo(canvasBitmap.getWidth());

        String transDate = clock.getDate();
        String transTime = clock.getTime();
        writer.setTextSize(22);
        writer.drawLeftText(serviceTitle, 170);
        writer.setTextSize(20);
        // Phone stays at a fixed 205. The variable rows start at 235 so they line up with the
        // height formula above.
        writer.drawRightText("رقم التليفون : " + phoneNumber, 205);

        int amountY = 235;



        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String item = items.get(i).getName() + " : " + items.get(i).getValue();
                writer.drawRightText(item, amountY);

                amountY = amountY + 30;
            }

        } else if (customerName != null) {
            // Quotes, commas, semicolons and colons in the name become line breaks. The layout
            // still moves down by only one 30 px row for the whole name.
            String nameBuilder = "الاسم : " + customerName.replace("\"", "\n").replace(",", "\n")
                    .replace(";", "\n").replace(":", "\n");
            writer.drawRightText(nameBuilder, amountY);
            amountY = amountY + 30;
        }

        writer.drawRightText("قيمة المبلغ : " + amount, amountY);
        // billsY and billsValue are just the next baselines: the total row is one row below the
        // amount, and the rest follow from there.
        int billsY = amountY + 30;

        writer.drawRightText("اجمالي التكلفة : " + totalCost, billsY);
        int billsValue = billsY + 30;

        // Compared against the text "null", so a null operationId would throw here rather than
        // skip the row.
        if (!operationId.equals("null")) {
            writer.drawRightText("رقم العملية : " + operationId, billsValue);
            billsValue = billsValue + 30;
        }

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
        // Only this converted image is uploaded; the colour bitmap is not used again.
        Bitmap converetdImage = printer.toBinaryBitmap(canvasBitmap);

        // The print task's call runs on an IO thread, and the completion callback gets its result
        // or error on the main thread.
        Observable.fromCallable(new DelayedReceiptPrintTask(FinancialTransactionOther.this, converetdImage)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransactionCompleteCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_transaction_other);
        mobileView = findViewById(R.id.mobileNumber);
        enquiryButton = findViewById(R.id.enquiry);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        TextView txtNum = findViewById(R.id.txtNum);


        clock = new ClockFormatter();
        footerInfo = new DeviceInfo(FinancialTransactionOther.this);
        items = new ArrayList<>();
        //Initialize printer
        printer = new PrinterHelper(FinancialTransactionOther.this);
        // Registers the activity as the helper's ready listener, the path by which onPrinterReady
        // gets called.
        printer.readyListener = FinancialTransactionOther.this;
        serviceId = getIntent().getStringExtra("serviceID");
        // Written as "791".equals so a missing extra does not throw. Any other id leaves
        // serviceTitle null for the toolbar and the receipt header.
        if ("791".equals(serviceId)) {
            serviceTitle = getResources().getString(R.string.renewOrangeBundles);
        }

        titleView.setText(serviceTitle);
        userInfo = new UserPreferences(FinancialTransactionOther.this);
        userId = userInfo.getUserId();
        userName = userInfo.getUserName();
        centerName = userInfo.getCenterName();
        secretKey = userInfo.getToken();

        backLayout.setOnClickListener(new CategoryNavigationListener(FinancialTransactionOther.this));

        // The enquiry listener gets the activity and so can reach fields such as items,
        // customerName, amount, totalCost and the ids that the receipt prints.
        enquiryButton.setOnClickListener((new OtherInquiryClickListener(FinancialTransactionOther.this)));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when nothing is bound; the catch lets
            // destruction complete.
            FinancialTransactionOther.this.unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Runs on each stop. Unregistering a receiver that is not registered throws, and the
            // exception is caught and logged.
            FinancialTransactionOther.this.unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
