/*
 * Shows an insurance inquiry that returns a list of invoices, and builds its receipt once the
 * printer is ready. onCreate copies the EnquiryResult into fields, fills an InvoicesAdapter list,
 * and gives this activity to the back and pay listeners. onInvoiceSelected, the
 * InvoicesAdapter.InvoiceSelectListener callback, records the chosen invoice and its payment
 * notes. onPrinterReady draws the receipt, adding invoice-date and name rows, and runs
 * InsuranceReceiptTask on the io scheduler, with InsuranceDoneAction taking the result on the main
 * thread.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Insurances;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.InvoicesAdapter;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.helpers.ClockFormatter;
import app.model.billing.BillInfo;
import app.model.billing.EnquiryResult;
import app.model.billing.NameValue;
import app.payment.insurance.InsuranceDoneAction;
import app.payment.insurance.InsuranceReceiptTask;
import app.payment.insurance.MasrAlhayaInquiryClickListener;
import app.payment.insurance.MasrAlhayaPayClickListener;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements both the printer-ready callback and the invoice-selection callback, so one instance
 * serves PrinterHelper and the adapter.
 */
public class PayMasrAlhayaInsurances extends BaseActivity
        implements PrinterHelper.PrinterReadyListener, InvoicesAdapter.InvoiceSelectListener {

    /**
     * The "" defaults hold when no bill arrives. They also keep the operationNumber and
     * referenceNumber "null" checks from running on null.
     */
    public String serviceName, serviceId, commission = "", totalCost = "", insuranceNumber, customerName,
            serviceCost = "", insuranceValue, invoiceNumber, agentId, extraInfo, secretKey,
            centerName, selectedInvoiceId = "", operationNumber = "", referenceNumber = "",
            printerType, invoiceDate = "";
    public BillInfo selectedInvoice;
    public TextView nameText, numberText, serviceText, totalText, titleText;
    public RecyclerView invoicesRecycler;
    public ArrayList<BillInfo> invoices;
    public LinearLayout backButton;
    public Button payButton;
    public LoadingDialog dialog, loadingDialog;
    public UserPreferences userInfo;
    public boolean processing = false;
    public ClockFormatter formatter;
    public DeviceInfo footerHelper;
    public ArrayList<NameValue> details;
    public PrinterHelper printerService;

    @Override
    public void onInvoiceSelected(BillInfo item) {
        // Every selection replaces the previous one; selectedInvoiceId takes the item's payment
        // notes and stays "" until the first selection.
        selectedInvoice = item;
        selectedInvoiceId = item.getPaymentNotes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_masr_alhaya_insurances);

        //region Declarations
        payButton = findViewById(R.id.payInsurance);
        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        nameText = findViewById(R.id.name);
        invoicesRecycler = findViewById(R.id.recycleInvoices);
        numberText = findViewById(R.id.insurancesNumber);
        totalText = findViewById(R.id.total_amount);
        serviceText = findViewById(R.id.service_cost);

        // The helper gets this activity as readyListener before any printer work, the same as in
        // PayInsurances.
        printerService = new PrinterHelper(this);
        printerService.readyListener = this;
        formatter = new ClockFormatter();
        footerHelper = new DeviceInfo(this);
        userInfo = new UserPreferences(this);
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
            invoices = billDetails.getBils();
            invoiceNumber = billDetails.getCprid();
            serviceCost = billDetails.getServiceCost();
            commission = billDetails.getCommission();
            totalCost = billDetails.getEndUserPay();
            details = billDetails.getDynamicList();

            // The customer name comes from the first invoice's payer; an empty invoice list leaves
            // customerName null.
            if (invoices.size() > 0)
                customerName = invoices.get(0).getPayerName();

            // The adapter receives this activity, which is also the InvoiceSelectListener.
            InvoicesAdapter invoicesAdapter = new InvoicesAdapter(this, invoices);
            ActivityUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, invoicesRecycler);
            invoicesRecycler.setAdapter(invoicesAdapter);
            titleText.setText(serviceName);
            numberText.setText(insuranceNumber);
            nameText.setText(customerName);
            totalText.setText(totalCost);
            serviceText.setText(serviceCost);

        }

        backButton.setOnClickListener(new MasrAlhayaInquiryClickListener(this));
        payButton.setOnClickListener(new MasrAlhayaPayClickListener(this));


    }

    @Override
    public void onDestroy() {
        // unbindService on the shared static connection throws if it is not bound here, so the
        // error is caught and logged.
        super.onDestroy();
        try {
            unbindService(PrinterHelper.serviceConnection);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws if the static receiver was not registered, so the error is
        // caught and logged.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        // The base height is larger than in PayInsurances because of the invoice-date and name
        // rows. Worked: two detail rows give 855 + 60 = 915 px.
        Bitmap temp = Bitmap.createBitmap(bmp.getWidth(), 855 + 30 * rows, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(temp);

        //create helper and draw items
        ReceiptRenderer receipt = new ReceiptRenderer(canvas, this);
        receipt.drawBitmap(temp);
        receipt.drawLogo(temp.getWidth());

        String date = formatter.getDate();
        String time = formatter.getTime();
        // rowDistance2 (205) is the y of the document-number row, and rowDistance1 (235) is where
        // the detail or name rows begin.
        int rowDistance1 = 235, rowDistance2 = 205;

        ActivityUtils.appendAndWrite(
                ActivityUtils.writeFourValues(receipt, 22, serviceName, 170, 20)
                        .append("رقم الوثيقة : "), insuranceNumber, receipt, rowDistance2);

        // Detail rows step down 30 px each from 235. Otherwise a name is drawn at 235 and
        // rowDistance1 moves to 265, and the amount chain starts from there.
        if (details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                receipt.drawRightText(details.get(i).getName() + " : " + details.get(i).getValue(), rowDistance1);
                rowDistance1 += 30;
            }

        } else if (customerName != null) {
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

        // Each helper returns the int used as the next row's y, so the value, cost, total, invoice
        // date and name rows chain downward. operation starts at nameRow for when the operation
        // row is skipped.
        int value = ActivityUtils.appendWriteSum(
                ActivityUtils.newBuilderWith("قيمة التأمين : "), insuranceValue, receipt, rowDistance1, rowDistance1, 30),
                cost = ActivityUtils.appendWriteSum(
                        ActivityUtils.newBuilderWith("تكلفة الخدمة : "), serviceCost, receipt, value, value, 30),
                total = ActivityUtils.appendWriteSum(
                        ActivityUtils.newBuilderWith("اجمالي التكلفة : "), totalCost, receipt, cost, cost, 30),
                invoiceDateIt = ActivityUtils.appendWriteSum(
                        ActivityUtils.newBuilderWith("تاريخ الفاتورة : "),invoiceDate,receipt,total,total,30),
                nameRow= ActivityUtils.appendWriteSum(
                        ActivityUtils.newBuilderWith("الاسم : "),customerName,receipt,invoiceDateIt,invoiceDateIt,30),
                 operation = nameRow,
                 ref,
                 currentTime,
                 currentDate,
                 centerRow,
                 centerTime;


        // Skipped only when the field holds the literal text "null". This call passes 50 where the
        // other rows pass 30.
        if (!operationNumber.equals("null")) {
            operation = ActivityUtils.appendWriteSum(
                    ActivityUtils.newBuilderWith("رقم العملية : "),operationNumber,receipt,nameRow,nameRow,50);
        }

        // The success line goes at operation and the reference row starts 30 px below it.
        receipt.drawLeftText("عملية ناجحة", operation);
        ref = operation + 30;

        if (!referenceNumber.equals("null")) {
            ref = ActivityUtils.appendWriteSum(
                    ActivityUtils.newBuilderWith("برقم مرجعي : "),referenceNumber,receipt,ref,ref,30);
        }

        // The separator, time, date, center and footer rows follow, each starting at the previous
        // call's result.
        receipt.drawLeftText("-----------------------------------------", ref);
        currentTime = ref + 30;
        currentDate = ActivityUtils.writeAndSum("الوقت : ", time, receipt, currentTime, currentTime, 30);
        centerRow = ActivityUtils.writeAndSum("التاريخ : ", date, receipt, currentDate, currentDate, 30);
        centerTime = ActivityUtils.appendWriteTwice(ActivityUtils.newBuilderWith("اسم المركز : "),
                centerName, receipt, centerRow, centerRow, 30, "-----------------------------------------", 30);


        int lastRow= ActivityUtils.writeTwice(receipt, "قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات",
                centerTime, centerTime, 30, "-----------------------------------------", 30);
        lastRow = ActivityUtils.writeResourceSum(formatter, "By CP API", receipt, lastRow, lastRow, 30, "خدمة العملاء", 30);
        lastRow = ActivityUtils.writeTriple(footerHelper, receipt, lastRow, lastRow, 30, "www.merchant-portal.example", 30, 18);
        receipt.drawLeftText(footerHelper.getFooterText(), lastRow);


        // The drawn bitmap is converted by the printer helper before it is handed to the task.
        Bitmap receiptBitmap = printerService.toBinaryBitmap(temp);

        // run the receipt task on the io scheduler and handle its result
        Observable.fromCallable(new InsuranceReceiptTask(this, receiptBitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new InsuranceDoneAction(this));
    }
}
