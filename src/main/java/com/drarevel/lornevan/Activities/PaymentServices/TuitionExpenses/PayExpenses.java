/*
 * Shows the result of a tuition-expense inquiry and prints a payment receipt by one of two routes.
 * onCreate reads the national ID, service data and a parcelable bill-details object from the
 * intent, fills the summary views and list, and hides the pay button when the balance is not
 * payable. onPrinterReady, called through the Bluetooth printer helper, draws the receipt into a
 * bitmap and sends it on a background thread. The static printReceipt prints similar content line
 * by line through the ReceiptPrinter singleton and then opens the Result screen. Both routes read
 * billDetails, amount, total and service, so they need the bill-details extra to have been
 * present.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExpensesAdapter;
import app.helpers.ClockFormatter;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.enquiry2.EnquiryExpenses;
import app.model.enquiry2.KeyValue;
import app.bluetooth.ReceiptRenderer;
import app.bluetooth.PrinterHelper;
import app.printer.ReceiptPrinter;
import app.tuition.listeners.BitmapSendTask;
import app.tuition.listeners.PayClickListener;
import app.tuition.listeners.PayToInquiryClickListener;
import app.tuition.listeners.PaymentDoneCallback;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PayExpenses extends BaseActivity implements PrinterHelper.PrinterReadyListener {


    public boolean isPayable;
    public TextView titleToolbar, nationalIDTXT, amountTXT,
            totalTXT, serviceTXT;
    public Button payBtn;
    public LinearLayout backBtn;
    public RecyclerView billDetailsRecycle;
    public LoadingDialog loadingDialog;
    public String serviceID, userName, serviceName, userNumber, nationalID, amount, service, total;

    public PrinterHelper bluetoothHelper;
    /**
     * dialogHelper is created in onPrinterReady and is not dismissed there; loadingDialog is never
     * assigned in this class, yet printReceipt is what dismisses it.
     */
    public LoadingDialog dialogHelper;
    public ClockFormatter clock;
    public UserPreferences user;
    /**
     * Starts empty; printReceipt skips the operation-number line while it is empty, whereas
     * onPrinterReady draws that row regardless.
     */
    public String expensesNumber = "";
    public boolean output = false;
    public ArrayList<KeyValue> billDetails;
    public String printerType;


    @Override
    public void onPrinterReady() {
        dialogHelper = new LoadingDialog(this);
        dialogHelper.show(Boolean.TRUE);
        // The height is fixed at 900. Detail rows start at y=275 and step 30, so with 3 details
        // the amount row starts at 365. Rows past 900 are clipped by the canvas, which limits how
        // many details can fit.
        int height = 900;
        Bitmap templateBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);
        Bitmap bitmap = Bitmap.createBitmap(templateBitmap.getWidth(), height, Bitmap.Config.ARGB_4444);
        ReceiptRenderer printer = new ReceiptRenderer(new Canvas(bitmap), this);
        printer.drawBitmap(bitmap);
        printer.drawLogo(bitmap.getWidth());
        printer.setFontSize(22);
        printer.drawLeftText("وزارة التربية والتعليم", 170);
        printer.drawLeftText("الدفع الفوري للمصاريف الدراسية", 205);
        printer.setFontSize(20);
        int line = 275;
        int rowHeight = 30;
        int line2 = 240;
        // The national-ID row sits at y=240, just above the detail rows that begin at 275.
        ActivityUtils.appendAndWrite(new StringBuilder().append("الرقم القومي : "), nationalID, printer, line2);
        // Each key-value pair gets its own right-aligned row, so after the loop line equals 275 +
        // 30 × the number of details.
        for (int i = 0; i < billDetails.size(); i++) {
            printer.drawRightText(billDetails.get(i).getKey() + " : " + billDetails.get(i).getValue(), line);
            line += 30;
        }
        // The helper's return value becomes the y of the paid-total row, so each later row follows
        // wherever the previous one ended.
        line2 = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith(" القيمة : ")
                , amount, printer, line, line, rowHeight);
        // This line prints the total and the service cost, as printReceipt does.
        String data = ActivityUtils.newBuilderWith("المدفوع : ").append(total).append(" بزيادة ").append(service).append(" ج فقط رسوم" ).toString();
        printer.drawRightText(data, line2);
        // The operation-number row goes 30 below the paid-total row, and that helper's return
        // value places the payment-time row.
        int line3 = line2 + 30;
        int line4 = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith(
                "عملية دفع فورية ناجحة برقم ")
                , expensesNumber, printer, line3, line3, rowHeight);
        String date = ActivityUtils.newBuilderWith("توقيت السداد : ").append(clock.getDate()).append("  ").append(clock.getTime()).toString();
        printer.drawRightText(date, line4);
        Bitmap printersBitmap = bluetoothHelper.toBinaryBitmap(bitmap);
        // observeOn(mainThread) delivers the result to PaymentDoneCallback on the main thread, so
        // the callback may update views.
        Observable.fromCallable(new BitmapSendTask(this, printersBitmap))
                // send in the background to keep the UI responsive
                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentDoneCallback(this));

    }

    /**
     * Static, taking the activity as its argument. It expects loadingDialog to be non-null because
     * status 0, status 2 and any caught exception all dismiss it. Whatever the status or failure,
     * it ends by starting Result with the service id under keyR.
     */
    public static void printReceipt(PayExpenses expenses) {
        ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
        try {
            int status = receiptPrinter.checkStatus();
            // Status 0 dismisses the dialog and then falls into the printing case, and 1 prints
            // with the dialog left as it is. Status 2 only dismisses the dialog, and any other
            // value does nothing before navigating.
            switch (status) {
                case 0:
                    expenses.loadingDialog.dismiss(expenses);
                    // falls through to printing
                case 1:
                    String date = expenses.clock.getDate();
                    String time = expenses.clock.getTime();
                    receiptPrinter.printLogo(R.drawable.logo_mobiwire, expenses);
                    receiptPrinter.printText("", 1, true);
                    receiptPrinter.printTitle("وزارة التربية والتعليم", false);
                    receiptPrinter.printTitle(expenses.serviceName, false);
                    receiptPrinter.printText("الرقم القومي : " + expenses.nationalID, 1, true);
                    for (int i = 0;i<expenses.billDetails.size() ;i++){
                        receiptPrinter.printText(expenses.billDetails.get(i).getKey()+" : "+expenses.billDetails.get(i).getValue(),1,true);

                    }
                    receiptPrinter.printText("القيمة : " + expenses.amount, 1, true);
                    receiptPrinter.printText("المدفوع : " + expenses.total + " بزيادة " + expenses.service + " ج فقط رسوم خدمة ", 1, true);
                    // The operation-number line is printed only when expensesNumber is non-empty.
                    if (!expenses.expensesNumber.equals(""))
                        receiptPrinter.printText("عملية دفع فورية ناجحة برقم " + expenses.expensesNumber, 1, true);
                    receiptPrinter.printText("توقيت السداد  " + time + "  " + date, 1, true);
                    // These three empty lines leave blank space below the last printed line.
                    receiptPrinter.printText("", 1, true);
                    receiptPrinter.printText("", 1, true);
                    receiptPrinter.printText("", 1, true);
                    break;
                case 2:
                    expenses.loadingDialog.dismiss(expenses);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // A failed status check or print is not rethrown, so after the dismiss the method
            // still goes on to open Result.
            expenses.loadingDialog.dismiss(expenses);
        }
        Intent intent = new Intent(expenses, Result.class);
        intent.putExtra("keyR", expenses.serviceID);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        expenses.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_expenses);

        titleToolbar = (TextView) findViewById(R.id.titleToolbar);
        backBtn = findViewById(R.id.back);
        payBtn = findViewById(R.id.payExpenses);
        amountTXT = findViewById(R.id.amountExp);
        totalTXT = findViewById(R.id.totalExp);
        serviceTXT = findViewById(R.id.serviceExp);
        billDetailsRecycle = (RecyclerView) findViewById(R.id.recycle_details);
        nationalIDTXT = (TextView) findViewById(R.id.nationalID);
        clock = new ClockFormatter();
        bluetoothHelper = new PrinterHelper(this);
        bluetoothHelper.readyListener = this;
        user = new UserPreferences(this);
        userName = user.getUserName();
        userNumber = user.getUserNumber();
        printerType = user.getPrinterType();
        nationalID = getIntent().getStringExtra("NationalID");
        serviceID = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        // The extra may be absent; then the summary views stay empty, billDetails stays null and
        // the pay button stays visible.
        EnquiryExpenses expenses = getIntent().getParcelableExtra("BillDetails");
        if (expenses != null) {
            amount = expenses.getAmountInServiceProvider();
            service = expenses.getServiceCost();
            total = expenses.getEndUserPay();
            isPayable = expenses.getBalancePayable();
            billDetails = expenses.getInvoiceDetails();
            nationalIDTXT.setText(nationalID);
            serviceTXT.setText(service);
            totalTXT.setText(total);
            amountTXT.setText(amount);
            titleToolbar.setText(serviceName);
            // A non-payable balance hides the pay button, so no payment can start from this
            // screen.
            if (!isPayable) {
                payBtn.setVisibility(View.GONE);
            }
            ExpensesAdapter adapters = new ExpensesAdapter(this,billDetails);
            ActivityUtils.setLinearLayoutManager(1, false, billDetailsRecycle);
            billDetailsRecycle.setAdapter(adapters);


        }

        backBtn.setOnClickListener(new PayToInquiryClickListener(this));
        payBtn.setOnClickListener(new PayClickListener(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the connection was never bound,
            // so the exception is caught and destruction completes.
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
            // registered, and catching it keeps onStop from crashing.
            this.unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
