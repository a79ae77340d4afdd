/*
 * Shows one enquired package and pays it. onCreate reads the session, then copies all figures from
 * the EnquiryResult extra and the phone extra into public fields, shows them, and hides the pay
 * button when the balance is not payable; the back and pay listeners get this activity.
 * onPrinterReady, called by PrinterHelper once the Bluetooth printer is ready, draws the receipt
 * from those same fields and prints it on an IO thread, handing the result to PaymentDoneListener
 * on the main thread. onStop and onDestroy release the helper's static receiver and connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Gigat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.billing.EnquiryResult;
import app.payment.gigat.handlers.PayToEnquiryClickListener;
import app.payment.gigat.handlers.PaySubmitClickListener;
import app.payment.gigat.handlers.PaymentDoneListener;
import app.payment.gigat.handlers.PrintTask;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the package enquired on AddGigatEnquiry and pays it. When the Bluetooth printer reports
 * ready, it renders and prints the receipt.
 */
public class AddGigatPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {
  public TextView titleView, phoneView, invoiceValueView, serviceCostView, totalCostView;
  public LinearLayout backLayout;
  public Button payButton;
  public LoadingDialog loadingDialog, printDialog;
  public boolean isPrinting = false;
  public UserPreferences session;
  public ClockFormatter formatter;
  public DeviceInfo config;
  public PrinterHelper bluetoothPrinter;
  /**
   * billCode holds the commission from the enquiry; transactionNumber is not set in onCreate, so
   * the receipt prints whatever value it holds when printing starts.
   */
  public String userToken, centerNumber, centerName, connectionType, phoneNumber, invoiceValue, serviceCost,
      totalCost, billCode, transactionNumber;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_gigat_pay);
    backLayout = findViewById(R.id.back);
    titleView = findViewById(R.id.titleToolbar);
    phoneView = findViewById(R.id.phone_gigat);
    invoiceValueView = findViewById(R.id.bill_amount_gigat);
    serviceCostView = findViewById(R.id.serv_cost_gigat);
    totalCostView = findViewById(R.id.total_amount_gigat);
    payButton = findViewById(R.id.pay_gigat);
    titleView.setText(getResources().getString(R.string.add_gigat));

    formatter = new ClockFormatter();
    config = new DeviceInfo(this);
    bluetoothPrinter = new PrinterHelper(this);
    bluetoothPrinter.readyListener = this;
    session = new UserPreferences(this);
    userToken = session.getAuthToken();
    centerNumber = session.getUserId();
    centerName = session.getCenterName();
    connectionType = session.getConnectionType();

    // the enquiry result and the number from AddGigatEnquiry
    Intent intent = getIntent();
    // The BillDetails extra is required: without it billDetails is null and the getters below
    // throw.
    EnquiryResult billDetails = intent.getParcelableExtra("BillDetails");
    phoneNumber = intent.getStringExtra("Phone");
    invoiceValue = billDetails.getAmountInServiceProvider();
    serviceCost = billDetails.getServiceCost();
    totalCost = billDetails.getEndUserPay();
    billCode = billDetails.getCommission();
    phoneView.setText(phoneNumber);
    invoiceValueView.setText(invoiceValue);
    serviceCostView.setText(serviceCost);
    totalCostView.setText(totalCost);
    // the pay button shows only when the credit covers the total
    if (!billDetails.isBalancePayable()) {
      payButton.setVisibility(View.GONE);
    }

    backLayout.setOnClickListener(new PayToEnquiryClickListener(this));
    payButton.setOnClickListener(new PaySubmitClickListener(this));
  }

  @Override
  public void onPrinterReady() {
    printDialog = new LoadingDialog(this);
    // The print dialog is made cancelable but is not shown in this method.
    printDialog.setCancelable(true);
    // The header is decoded only for its width, which sets the receipt width.
    Bitmap header = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
    // A height of 520 leaves room for the support line at 505; a new line below it needs a taller
    // bitmap.
    Bitmap bm = Bitmap.createBitmap(header.getWidth(), 520, Bitmap.Config.ARGB_4444);
    ReceiptRenderer receipt = new ReceiptRenderer(new Canvas(bm), this);
    receipt.setBitmap(bm);
    receipt.setWidth(bm.getWidth());
    // Unlike WePayment, a logo is drawn across the bitmap width, and headings and rules are
    // centered.
    receipt.drawLogo(bm.getWidth());
    receipt.setTextSize(22);
    receipt.drawCenteredText("شحن جيجات", 170);
    receipt.setTextSize(20);
    // Text lines step by 30 from 205: phone, invoice value, total, then the transaction number at
    // 295.
    receipt.drawText("رقم التليفون : " + phoneNumber, 205);
    receipt.drawText("قيمة الفاتورة : " + invoiceValue, 235);
    receipt.drawText("اجمالي التكلفة : " + totalCost, 265);
    receipt.drawText("رقم العملية : " + transactionNumber, 295);
    receipt.drawCenteredText("-----------------------------------------", 325);
    receipt.drawText("الوقت : " + formatter.getTime(), 355);
    receipt.drawText("التاريخ : " + formatter.getDate(), 385);
    receipt.drawText("اسم المركز : " + centerName, 415);
    receipt.drawCenteredText("-----------------------------------------", 445);
    receipt.drawCenteredText("خدمة العملاء", 475);
    // The support line name and number share one row, separated by two spaces.
    receipt.drawCenteredText(config.getSupportLine() + "  " + config.getSupportNumber(), 505);
    // The drawing is converted by toBinaryBitmap before PrintTask sends it.
    Bitmap printable = bluetoothPrinter.toBinaryBitmap(bm);
    Observable.fromCallable(new PrintTask(AddGigatPay.this, printable))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PaymentDoneListener(AddGigatPay.this));
  }

  @Override
  public void onStop() {
    super.onStop();
    try {
      // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
      // for example when no printer search ran; the catch lets onStop finish.
      unregisterReceiver(PrinterHelper.discoveryReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Likewise, unbindService throws when the connection was never bound.
      unbindService(PrinterHelper.serviceConnection);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
