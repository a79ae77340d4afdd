/*
 * Shows an insurance bill inquiry and builds its receipt after payment. onCreate copies the
 * EnquiryResult and the Intent extras into public fields and views, and gives this activity to the
 * listeners on the back and pay buttons. When PrinterHelper reports ready, onPrinterReady draws
 * the receipt on a bitmap, converts it, and runs PayBitmapUploadTask on the io scheduler, with
 * PayResultListener taking the result on the main thread. The static printReceipt is a second path
 * that reads the same fields through the passed instance, sends them line by line to the
 * ReceiptPrinter singleton, and then opens Result.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Insurances;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NameValueAdapter;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.helpers.ClockFormatter;
import app.model.billing.EnquiryResult;
import app.model.billing.NameValue;
import app.payment.insurance.PayBitmapUploadTask;
import app.payment.insurance.PayInsurancesInquiryClickListener;
import app.payment.insurance.PayResultListener;
import app.payment.insurance.PaySubmitClickListener;
import app.printer.ReceiptPrinter;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements PrinterReadyListener so that the PrinterHelper created in onCreate can call
 * onPrinterReady on this activity.
 */
public class PayInsurances extends BaseActivity
        implements PrinterHelper.PrinterReadyListener {

    /**
     * operationNumber and referenceNumber start as empty strings, so the equals("null") checks in
     * both receipt paths never run on null. An empty value passes those checks and prints its row
     * with an empty number.
     */
    public String serviceName, serviceId,insuranceNumber, customerName,
            operationNumber = "", referenceNumber = "",serviceCost, totalCost,printerType, agentId,
            commission, insuranceValue , centerName, secretKey;
    /**
     * payable is copied from the bill and decides whether the pay button shows; processing starts
     * false.
     */
    public boolean payable, processing = false;
    public TextView customerText, numberText, serviceText, totalText, amountText, titleText, commissionText;
    public Button payButton;
    public LinearLayout backButton;
    public UserPreferences userInfo;
    public DeviceInfo deviceInfo;
    public ClockFormatter formatter;
    public LoadingDialog progressDialog, loadingDialog;
    public RecyclerView detailsRecycler;
    public ArrayList<NameValue> details;
    public PrinterHelper printerService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_insurances);

        //region Declarations
        customerText = findViewById(R.id.insuranceCustomerName);
        numberText = findViewById(R.id.numberInsurances);
        serviceText = findViewById(R.id.serviceInsur);
        totalText = findViewById(R.id.totalInsur);
        amountText = findViewById(R.id.amountInsur);
        payButton = findViewById(R.id.payInsurance);
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        commissionText = findViewById(R.id.commission);
        detailsRecycler = findViewById(R.id.recycleDetails);

        // The helper must get its readyListener before any printer work starts, or onPrinterReady
        // has no target.
        printerService = new PrinterHelper(this);
        printerService.readyListener = this;
        formatter = new ClockFormatter();
        deviceInfo = new DeviceInfo(this);
        userInfo = new UserPreferences(this);

        // Token, user id, center name and printer type are read once from UserPreferences;
        // centerName is later printed on the receipt.
        secretKey = userInfo.getUserToken();
        agentId = userInfo.getUserId();
        centerName = userInfo.getCenterName();
        printerType = userInfo.getPrinterType();
        //endregion

        //                   Start Get Data from previous Intent                   //
        EnquiryResult billDetails = getIntent().getParcelableExtra("BillDetails");
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");
        insuranceNumber = getIntent().getStringExtra("InsuranceNumber");
        if (billDetails != null) {
            serviceCost = billDetails.getServiceCost();
            customerName = billDetails.getCustomerName();
            insuranceValue = billDetails.getAmountInServiceProvider();
            totalCost = billDetails.getEndUserPay();
            payable = billDetails.isBalancePayable();
            commission = billDetails.getCommission();
            details = billDetails.getDynamicList();
            // A missing customer name becomes "". After a loaded bill, customerName is therefore
            // never null, so a receipt with no detail rows always draws the name row, even when it
            // is empty.
            if (customerName != null) {
                customerText.setText(customerName);
            } else {
                customerName = "";
            }
            numberText.setText(insuranceNumber);
            amountText.setText(insuranceValue);
            totalText.setText(totalCost);
            serviceText.setText(serviceCost);
            commissionText.setText(commission);
            titleText.setText(serviceName);

            // The pay button is hidden unless the inquiry says the balance is payable.
            if (!payable)
                payButton.setVisibility(View.GONE);
            else
                payButton.setVisibility(View.VISIBLE);

            // Only service id "419" fills and shows the detail list; for every other id the
            // recycler keeps its layout state.
            if (serviceId.equals("419")){
                NameValueAdapter detailsAdapter = new NameValueAdapter(PayInsurances.this, details);
                ActivityUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, detailsRecycler);
                detailsRecycler.setAdapter(detailsAdapter);
                detailsRecycler.setVisibility(View.VISIBLE);
            }
        }

        // Both listeners receive the activity itself and work through its public fields.
        backButton.setOnClickListener(new PayInsurancesInquiryClickListener(this));
        payButton.setOnClickListener(new PaySubmitClickListener(this));


    }//end onCreate

    @Override
    public void onPrinterReady() {
        // The loading dialog is shown before drawing starts and is not dismissed in this method.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show(true);

        //create bitmap
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // Canvas height grows with the detail rows, one row below the footer. The newimage
        // resource is decoded only to take its width.
        int rows = details.size() > 0 ? details.size() : (customerName != null ? 1 : 0);
        // Worked height: three detail rows give 775 + 30 * 3 = 865; no details but a name give
        // 805. ARGB_4444 stores 2 bytes per pixel.
        Bitmap temp = Bitmap.createBitmap(bmp.getWidth(), 775 + 30 * rows, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(temp);

        //create helper and draw items
        ReceiptRenderer receipt = new ReceiptRenderer(canvas, this);
        // The background is drawn first and the logo second, so every text row drawn afterwards
        // lies on top of both.
        receipt.drawBitmap(temp);
        receipt.drawLogo(temp.getWidth());


        String date = formatter.getDate();
        String time = formatter.getTime();
        // rowDistance2 (205) is the y of the document-number row, and rowDistance1 (235) is the
        // first row below it.
        int rowDistance1 = 235, rowDistance2 = 205;

        ActivityUtils.appendAndWrite(
                ActivityUtils.writeFourValues(receipt, 22, serviceName, 170, 20)
                        .append("رقم الوثيقة : "), insuranceNumber, receipt, rowDistance2);

        // Each detail row goes 30 px lower. With two rows they land at 235 and 265, and
        // rowDistance1 ends at 295, which is where the amounts start.
        if (details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                receipt.drawRightText(details.get(i).getName() + " : " + details.get(i).getValue(), rowDistance1);
                rowDistance1 += 30;
            }

        } else if (customerName != null) {
            // Quotes, commas, semicolons and colons in the name become line breaks. The name is
            // drawn at 235 and rowDistance1 moves to 265; when neither branch runs, rowDistance1
            // stays 235.
            String name = ActivityUtils.newBuilderWith("الاسم : ")
                    .append(customerName
                            .replace("\"", "\n")
                            .replace(",", "\n")
                            .replace(";", "\n")
                            .replace(":", "\n"))
                    .toString();
            receipt.drawRightText(name, 235);
            rowDistance1 = 265;
        }

        // Each appendWriteSum call returns an int that becomes the y of the next call, so the
        // amount rows chain downward. operation defaults to total, so the success line still has a
        // position when the operation row is skipped.
        int value = ActivityUtils.appendWriteSum(
                ActivityUtils.newBuilderWith("قيمة التأمين : "), insuranceValue, receipt, rowDistance1, rowDistance1, 30),
                cost = ActivityUtils.appendWriteSum(
                        ActivityUtils.newBuilderWith("تكلفة الخدمة : "), serviceCost, receipt, value, value, 30),
                total = ActivityUtils.appendWriteSum(
                        ActivityUtils.newBuilderWith("اجمالي التكلفة : "), totalCost, receipt, cost, cost, 30),
                operation = total,
                ref,
                currentTime,
                currentDate,
                centerRow,
                centerTime;


        // The row is left out only when the field holds the literal text "null".
        if (!operationNumber.equals("null")) {
            operation = ActivityUtils.appendWriteSum(
                    ActivityUtils.newBuilderWith("رقم العملية : "),operationNumber,receipt,total,total,30);
        }

        // The success line is drawn at operation, and the reference row or separator goes 30 px
        // below it.
        receipt.drawLeftText("عملية ناجحة", operation);
        ref = operation + 30;

        if (!referenceNumber.equals("null")) {
            ref = ActivityUtils.appendWriteSum(
                    ActivityUtils.newBuilderWith("برقم مرجعي : "),referenceNumber,receipt,ref,ref,30);
        }

        // The separator is drawn at ref, and the time, date and center rows follow, each starting
        // from the previous call's result.
        receipt.drawLeftText("-----------------------------------------", ref);
        currentTime = ref + 30;
        currentDate = ActivityUtils.writeAndSum("الوقت : ", time, receipt, currentTime, currentTime, 30);
        centerRow = ActivityUtils.writeAndSum("التاريخ : ", date, receipt, currentDate, currentDate, 30);
        centerTime = ActivityUtils.appendWriteTwice(ActivityUtils.newBuilderWith("اسم المركز : "),
                centerName, receipt, centerRow,  centerRow, 30, "-----------------------------------------", 30);


        // The remaining footer rows are chained through lastRow in the same way, and the footer
        // text is drawn at the last returned position.
        int lastRow = ActivityUtils.writeTwice(receipt, "قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات",
                centerTime, centerTime, 30, "-----------------------------------------", 30);
        lastRow = ActivityUtils.writeResourceSum(formatter, "By CP API", receipt, lastRow, lastRow, 30, "خدمة العملاء", 30);
        lastRow = ActivityUtils.writeTriple(deviceInfo, receipt, lastRow, lastRow, 30, "www.merchant-portal.example", 30, 18);
        receipt.drawLeftText(deviceInfo.getFooterText(), lastRow);



        // The drawn ARGB bitmap is converted by the printer helper before it is handed to the
        // task.
        Bitmap receiptBitmap = printerService.toBinaryBitmap(temp);

        // run the receipt task on the io scheduler and handle its result
        Observable.fromCallable(new PayBitmapUploadTask(this,receiptBitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new PayResultListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException if the shared static connection is not
        // bound here. The catch keeps onDestroy from failing.
        try {
            unbindService(PrinterHelper.serviceConnection);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws if the static discovery receiver was not registered, so
            // the error is caught and logged.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints through the ReceiptPrinter singleton using the fields of u, then always opens Result,
     * whatever the printer status or any exception.
     */
    public static void printReceipt(PayInsurances u) {
        final ReceiptPrinter printer = ReceiptPrinter.getInstance();
        try {
            // only statuses 0 and 1 print the receipt
            boolean print;
            // Status 0 dismisses the progress dialog and prints, 1 prints without dismissing, 2
            // dismisses without printing, and any other value does neither.
            switch (printer.getStatus()) {
                case 0:
                    u.progressDialog.dismiss(u);
                    print = true;
                    break;
                case 1:
                    print = true;
                    break;
                case 2:
                    u.progressDialog.dismiss(u);
                    print = false;
                    break;

                default:
                    print = false;
                    break;
            }
            if (print) {
                String date = u.formatter.getDate();
                String time = u.formatter.getTime();
                String serviceName = u.serviceName;

                int logo = R.drawable.logo_mobiwire;

                printer.printLogo(logo, u);
                printer.printLine(serviceName, false);
                printer.printTitle("رقم الوثيقة : "+u.insuranceNumber);
                if (u.details.size() > 0){
                    for (int i = 0; i < u.details.size(); i++) {
                        // Colons are stripped from each name before " : " is added, so "Type:"
                        // prints as "Type : value" and not with two colons.
                        printer.printText(u.details.get(i).getName().replace(":", "") + " : " + u.details.get(i).getValue(), 1, true);
                    }
                } else if (u.customerName != null) {
                    printer.printText("الاسم : " + u.customerName.replace("\"", "\n")
                            .replace(",", "\n")
                            .replace(";", "\n")
                            .replace(":", "\n"), 1, true);
                }
                printer.printText(" قيمة الفاتورة : "+u.insuranceValue, 1, true);
                printer.printText("تكلفة الخدمة : "+u.serviceCost, 1, true);
                printer.printText( "اجمالي التكلفة : "+u.totalCost, 1, true);

                // The same literal "null" checks as in the bitmap path decide whether the
                // operation and reference lines print.
                if (!u.operationNumber.equals("null"))
                    printer.printText( "رقم العملية : "+u.operationNumber, 1, true);
                printer.printLine("عملية ناجحة", true);
                if (!u.referenceNumber.equals("null"))
                    printer.printText( "برقم مرجعي : "+u.referenceNumber, 1, true);
                printer.printLine("-------------------------------", true);
                printer.printText( "الوقت : "+ time, 1, true);
                printer.printText( "التاريخ : "+ date, 1, true);
                printer.printText( "اسم المركز : "+u.centerName, 1, true);
                printer.printLine("-------------------------------", true);
                printer.printLine("قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", true);
                printer.printLine("-------------------------------", true);
                printer.printLine(u.formatter.formatText("By CP API"), true);
                printer.printLine("خدمة العملاء", false);
                printer.printLine( u.formatter.formatText(u.deviceInfo.getCustomerServiceNumber()), true);
                printer.printLine( u.formatter.formatText("www.merchant-portal.example"), true);
                // A footer the formatter reports as formatted is printed as it is; any other
                // footer goes through formatText first.
                if (u.formatter.isFormatted(u.deviceInfo.getFooterText())) {
                    printer.printLine( u.deviceInfo.getFooterText(), true);
                } else {
                    printer.printLine( u.formatter.formatText(u.deviceInfo.getFooterText()), true);
                }

                // print space
                printer.printText("", 1, true);
                printer.printText("", 1, true);
                printer.printText("", 1, true);
            }

        }catch (Exception e){
            // Any printing exception dismisses the progress dialog and is logged, and control
            // falls through to the navigation below.
            u.progressDialog.dismiss(u);
            Log.e("**err", e.toString());
        }

        // Result is started with CLEAR_TOP and CLEAR_TASK after every status, including the ones
        // that print nothing.
        Intent result = new Intent(u,Result.class);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        u.startActivity(result);
    }

}
