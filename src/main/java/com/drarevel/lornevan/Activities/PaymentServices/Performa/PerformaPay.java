/*
 * Shows one proforma invoice passed in the launching intent, lets the user start payment when the
 * invoice allows it, and prints a receipt once the printer helper reports it is ready. onCreate
 * fills the public fields from saved preferences and intent extras. The pay and back listeners
 * receive this activity and work from those fields. The printer helper calls back into
 * onPrinterReady through the listener set in onCreate, which draws the receipt, converts it and
 * prints it off the main thread. onStop and onDestroy release the helper's static receiver and
 * service connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Performa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.proforma.ProformaInvoice;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.base.core.ui.payment.performa.PayBackListener;
import app.base.core.ui.payment.performa.PaySubmitListener;
import app.base.core.ui.payment.performa.PrintResultSubscriber;
import app.base.core.ui.payment.performa.PrintTask;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PerformaPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public ClockFormatter clock ;
    public PrinterHelper printer ;
    public DeviceInfo footerHelper ;
    public LoadingDialog loader ;
    public LoadingDialog progress ;
    public TextView titleView, amountView, commissionView,
            totalView, phoneView, serviceCostView, packageView;
    public LinearLayout backLayout ;
    public Button payButton ;
    public UserPreferences session ;
    public String authToken , accountId , chargeValue , phoneNumber ,
            productDescription , governorate , commission , totalCost , productType ,
            productId, serviceCost , packageName, centerName , printerType ;
    public String productPrice ;
    /**
     * Copied from the invoice's balance-payable flag, and it decides whether the pay button starts
     * visible.
     */
    public boolean canPay ;
    public boolean ready = false ;

    /**
     * Runs when the printer helper reports ready. It builds the whole receipt on a canvas first,
     * then hands the converted bitmap to a background print task.
     */
    @Override
    public void onPrinterReady () {

        // A second dialog, separate from loader, is shown before drawing starts. The print result
        // subscriber receives this activity, so it can reach this dialog through the public field.
        progress = new LoadingDialog(PerformaPay.this);
        progress.show(true);

        // create a bitmap configured for ARGB 4-4-4-4
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(),
                520, Bitmap.Config.ARGB_4444);
        // create a canvas with the specified bitmap to draw into
        Canvas c = new Canvas(bitmap);
        ReceiptRenderer r = new ReceiptRenderer(c, this);

        r.drawBitmap(bitmap);
        r.drawLogo(bitmap.getWidth());

        String date = clock.getDate();
        // The returned value is kept as the time string and printed further down. The header text
        // is written at y 170.
        String time = ActivityUtils.readCodeAndWrite(clock, r, 22,
                "برفورما", 170);
        // The nested calls run innermost first, so the phone number, charge value and total cost
        // rows land at y 205, 235 and 265, each 30 pixels below the last.
        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder
                (ActivityUtils.appendWriteNewBuilder
                        (ActivityUtils.writeIntAndNewBuilder(r, 20, "رقم التليفون : "), phoneNumber, r, 205,
                                "قيمة الشحن : "), chargeValue, r, 235,
                        "اجمالي التكلفة : "), totalCost, r, 265);
        // Keeps the same 30-pixel step: a separator at 295, then time at 325, date at 355 and
        // center name at 385. The innermost call draws first, so the rows come out top to bottom.
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(r, ActivityUtils.writeKeyThenConcat(r, ActivityUtils.writeThenConcat(r,
                "-----------------------------------------", 295,
                "الوقت : ", time), 325,
                "التاريخ : ", date), 355,
                "اسم المركز : "), centerName, r,
                385);
        r.drawLeftText("-----------------------------------------", 415);
        r.drawLeftText("خدمة العملاء", 445);
        // The footer takes a line from the device info helper at y 475 and a fixed text line at y
        // 505, the last row that fits on the 520-pixel canvas.
        ActivityUtils.writeInfoLines(footerHelper, r, 475,
                "www.company.example", 505);

        final Bitmap finalB = printer.toBinaryBitmap(bitmap);
        // PrintTask runs on an IO scheduler thread so writing to the printer does not block the
        // UI. The subscriber is moved to the main thread so it can touch views and dialogs.
        Observable.fromCallable(new PrintTask(this, finalB)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PrintResultSubscriber(this));
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performa_pay);
        titleView             = (TextView)     findViewById(R.id.titleToolbar);
        backLayout            = (LinearLayout) findViewById(R.id.back);
        phoneView             = (TextView)     findViewById(R.id.phone_perform);
        amountView            = (TextView)     findViewById(R.id.amount_perform);
        commissionView        = (TextView)     findViewById(R.id.commision_perform);
        serviceCostView       = (TextView)     findViewById(R.id.serviceCost_perform);
        totalView             = (TextView)     findViewById(R.id.total_perform);
        packageView           = (TextView)     findViewById(R.id.package_perform);
        payButton             = (Button)       findViewById(R.id.pay_perform);

        clock = new ClockFormatter();
        loader = new LoadingDialog(PerformaPay.this);
        footerHelper = new DeviceInfo(PerformaPay.this);
        printer = new PrinterHelper(PerformaPay.this);
        // Set before any print can be triggered, so the helper has a target for its ready
        // callback.
        printer.readyListener = this;

        titleView.setText(getResources().getString(R.string.performa));
        session = new UserPreferences(PerformaPay.this);
        accountId = session.getAccountId();
        authToken = session.getAuthToken();
        centerName = session.getCenterName();
        printerType = session.getPrinterType();

        // The phone number is shown and printed on the receipt. The governorate is only kept in a
        // field for the listeners and is not displayed here.
        phoneNumber = getIntent().getStringExtra("phone");
        governorate = getIntent().getStringExtra("gov");

        // If BillDetails is missing, every invoice field stays null and the views keep their
        // layout text, but both listeners are still attached below.
        ProformaInvoice bills = getIntent().getParcelableExtra("BillDetails");
        if (bills != null) {
            chargeValue  = bills.getInvoiceDetails().getAmountInServiceProvider();
            totalCost  = bills.getInvoiceDetails().getEndUserPay();
            commission      = bills.getInvoiceDetails().getCommission();
            canPay     = bills.getInvoiceDetails().getBalancePayable();
            serviceCost  = bills.getInvoiceDetails().getServiceCost();
            // Only the first customer-details entry is read. The proforma number goes into
            // productDescription and the proforma date into productType.
            packageName = (bills.getCustomerDetails()).get(0).getPackageName();
            productId = (bills.getCustomerDetails()).get(0).getPackageId();
            productPrice = (bills.getCustomerDetails()).get(0).getPackageNetAmount();
            productDescription = (bills.getCustomerDetails()).get(0).getProformaNumber();
            productType = (bills.getCustomerDetails()).get(0).getProformaDate();

            totalView.setText(totalCost);
            commissionView.setText(commission);
            amountView.setText(chargeValue);
            phoneView.setText(phoneNumber);
            serviceCostView.setText(serviceCost);
            packageView.setText(packageName);

            if (canPay) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }
            // This check runs after the payable check, so a charge of exactly "0" hides the button
            // even when canPay is true. Because it compares strings, a value such as "0.00" leaves
            // the button as the payable flag set it.
            if (chargeValue.equals("0")) {
                payButton.setVisibility(View.GONE);
            }
        }

        backLayout.setOnClickListener(new PayBackListener(this));

        payButton.setOnClickListener(new PaySubmitListener(this));
    }

    @Override
    public void onDestroy () {
        super.onDestroy();

        // unbindService throws IllegalArgumentException when the connection is not bound, so the
        // catch keeps destroy from failing when no print ever bound the service.
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop () {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which the catch absorbs when discovery never started. Both this receiver and
        // the service connection are static fields on PrinterHelper.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
