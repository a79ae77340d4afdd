/*
 * Shows the cost breakdown of a company invoice passed in the starting Intent and, once the
 * printer helper reports ready, draws a receipt bitmap and prints it off the main thread. onCreate
 * fills the fields from the "BillDetails" and "Phone" extras and registers this activity as the
 * PrinterHelper's ready listener. onPrinterReady then reads those same fields, plus
 * operationNumber and the session values, to lay out the receipt. The print result comes back to
 * CompanyInvoicesPayDoneListener on the main thread, and onStop and onDestroy release the helper's
 * static receiver and service connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.billing.EnquiryResult;
import app.payment.invoices.listeners.CompanyInvoicesPayClickListener;
import app.payment.invoices.listeners.CompanyInvoicesPayDoneListener;
import app.payment.invoices.listeners.CompanyInvoicesPayHomeListener;
import app.payment.invoices.listeners.CompanyInvoicesPrintTask;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.util.ActivityUtils;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CompanyInvoicesPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public String invoiceValue , totalCost , serviceCostValue , commissionValue , phoneNumber;
    /**
     * operationNumber starts as an empty string rather than null, so the receipt code gets "" if
     * nothing sets it first.
     */
    public String operationNumber = "" , centerName , printerType;
    public LoadingDialog progressDialog , alternateDialog;
    public PrinterHelper printerService;


   public String accountId , secretKey ;


    public boolean isProcessing = false;
    public ClockFormatter dateProvider;


    public TextView amountText , totalText , phoneText , commissionText , serviceCostText , titleText;
    public LinearLayout backLayout;
    public Button payButton;

    public UserPreferences sessionInfo;
    public DeviceInfo footerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_company_invoices);

        amountText = findViewById(R.id.amount_companyInvoice);
        totalText = findViewById(R.id.total_companyInvoice);
        commissionText = findViewById(R.id.commision_companyInvoice);
        phoneText = findViewById(R.id.phone_companyInvoice);
        serviceCostText = findViewById(R.id.serviceCost_companyInvoice);
        payButton = findViewById(R.id.pay_companyInvoice);
        backLayout = findViewById(R.id.back);
        titleText = findViewById(R.id.titleToolbar);
        printerService = new PrinterHelper(this);
        // Registers this activity as the callback whose onPrinterReady builds and prints the
        // receipt.
        printerService.readyListener = this;
        dateProvider = new ClockFormatter();
        footerHelper = new DeviceInfo(this);

        titleText.setText(getResources().getString(R.string.companyInvoices));

        sessionInfo = new UserPreferences(CompanyInvoicesPay.this);
        accountId = sessionInfo.getAccountId();
        secretKey = sessionInfo.getUserToken();
        centerName = sessionInfo.getCenterName();
        printerType = sessionInfo.getPrinterType();

        // Both extras are optional: a missing "BillDetails" leaves every amount field null and the
        // text views as the layout set them, and a missing "Phone" leaves phoneNumber null.
        EnquiryResult billDetails = getIntent().getParcelableExtra("BillDetails");
        phoneNumber = getIntent().getStringExtra("Phone");

        if (billDetails != null) {
            invoiceValue = billDetails.getAmountInServiceProvider();
            totalCost = billDetails.getEndUserPay();
            serviceCostValue = billDetails.getServiceCost();
            commissionValue = billDetails.getCommission();
            phoneText.setText(phoneNumber);
            totalText.setText(totalCost);
            commissionText.setText(commissionValue);
            serviceCostText.setText(serviceCostValue);
            amountText.setText(invoiceValue);
        }

        backLayout.setOnClickListener(new CompanyInvoicesPayHomeListener(this));
        payButton.setOnClickListener(new CompanyInvoicesPayClickListener(this));

    }




    @Override
    public void onPrinterReady() {
        // Kept in a public field so that it stays reachable through this activity after the method
        // returns, while printing goes on on another thread.
        progressDialog = new LoadingDialog(this);
        progressDialog.show(true);


        // The logo resource is decoded only to take its width, so the receipt is exactly as wide
        // as the logo. The height is fixed at 580 px.
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int bitmapWidth = bitmapOrg.getWidth();
        final Bitmap b = Bitmap.createBitmap(bitmapWidth, 580, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(b);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, this);

        receiptRenderer.drawBitmap(b);

        receiptRenderer.drawLogo(b.getWidth());

        String time = dateProvider.currentDate();
        // Draws the title row at y 170 with the value 22; the text it returns is printed later in
        // the time row.
        String writeTime = ActivityUtils.readCodeAndWrite(dateProvider , receiptRenderer , 22 , "فواتير الشركات" , 170);

        // Java evaluates the innermost call first, so the values go out in the order phone,
        // invoice value, total cost and operation number at y 205, 235, 265 and 295, 30 px apart,
        // and each call also receives the label for the row after it.
        ActivityUtils.writeAndNewBuilder(
        ActivityUtils.appendThree(
                ActivityUtils.appendThree(
                        ActivityUtils.appendThree(
                                ActivityUtils.writeIntAndNewBuilder(receiptRenderer, 20, "الرقم : ")
                                , phoneNumber, receiptRenderer, 205, "قيمة الفاتورة : ")
                        , invoiceValue, receiptRenderer, 235, "اجمالي التكلفة : ")
                , totalCost, receiptRenderer, 265, "رقم العملية : "),
                        operationNumber , receiptRenderer , 295) ;


                        // Uses the same nesting for the lower block: a divider at 325, then
                        // writeTime, today's date and centerName carried down through the y values
                        // 355, 385 and 415.
                        ActivityUtils.writeAndNewBuilder(
                    ActivityUtils.writeThenNewBuilder(receiptRenderer,
                            ActivityUtils.writeKeyThenConcat(receiptRenderer,
                                    ActivityUtils.writeThenConcat(receiptRenderer, "-----------------------------------------", 325, "الوقت : ",
                                            writeTime), 355, "التاريخ : ", time), 385, "اسم المركز : ")
                            , centerName, receiptRenderer, 415);


        receiptRenderer.drawLeftText("-----------------------------------------", 445);
        receiptRenderer.drawLeftText("خدمة العملاء", 475);


        // The footer keeps the 30 px step, with rows at 505 and 535.
        ActivityUtils.writeFooterLine(footerHelper,receiptRenderer , 505, "www.receipts.example" , 535);


        // The font size set here stays in effect for the serial line at 565, the last row, which
        // sits 15 px above the 580 px bottom edge.
        receiptRenderer.setFontSize(18);

        receiptRenderer.drawLeftText(footerHelper.getSerialLine() , 565);

        // The print task receives the result of toBinaryBitmap rather than b itself.
        Bitmap binaryBitmap = printerService.toBinaryBitmap(b);


        // fromCallable runs the print task on the io scheduler, which keeps the printer write off
        // the main thread; observeOn brings the outcome back to the main thread, where the done
        // listener can touch views.
        Observable.fromCallable(new CompanyInvoicesPrintTask(this, binaryBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompanyInvoicesPayDoneListener(this));


    }



    @Override
    public void onDestroy(){
        super.onDestroy();
        // unbindService throws IllegalArgumentException when the connection is not bound, so the
        // exception is caught and only logged.
        try{
            unbindService(PrinterHelper.serviceConnection) ;}
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onStop(){
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets a later onStop run without crashing.
        try{
            unregisterReceiver(PrinterHelper.discoveryReceiver);}
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
