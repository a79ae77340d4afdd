/*
 * Displays a BeIN Sport bill received as an EnquiryResult in the "BillDetails" extra, with the
 * "Phone" extra, and prints a receipt once the printer is ready. onCreate copies the bill fields
 * into strings and views, and hides the service-type row or the pay button when the bill calls for
 * it. The pay click goes to PaySubmitClick. When onPrinterReady runs, the receipt is drawn onto a
 * bitmap and sent through PrintBitmapTask on an I/O thread, and PayResultCallback gets the result
 * on the main thread. onStop and onDestroy release the printer receiver and the service binding.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Channels;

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
import app.core.main.listener.payment.channels.PayCategoryClick;
import app.core.main.listener.payment.channels.PayResultCallback;
import app.core.main.listener.payment.channels.PaySubmitClick;
import app.core.main.listener.payment.channels.PrintBitmapTask;
import app.model.billing.EnquiryResult;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BeinSportPay extends BaseActivity implements PrinterHelper.PrinterReadyListener {
  public TextView billAmountView, commissionView, totalAmountView, programNameView, serviceTypeView, billDescriptionView, serviceCostView;
  public LinearLayout backLayout, typeLayout;
  public LoadingDialog requestHandler, paymentHandler;
  public Button payButton;
  public boolean isPrinting = false;
  public UserPreferences preferences;
  public PrinterHelper printService;
  /**
   * pendingText is printed as the operation number and is public, so whatever assigns it before
   * onPrinterReady decides the value of that row.
   */
  public String billAmount, commissionCost, totalAmount, serviceType, programName, billDescription, serviceCost,
          pendingText = "", printerType, centerName, authToken, userId, channelCode, phoneNumber;
  public Boolean isPayable;
  public TextView titleView;
  /**
   * printerHelper is a ClockFormatter that supplies the receipt's date and time. receiptFormatter
   * is a DeviceInfo used for the footer and the device name line.
   */
  public ClockFormatter printerHelper;
  public DeviceInfo receiptFormatter;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bein_sport_pay);
    serviceTypeView = findViewById(R.id.serviceType);
    programNameView = findViewById(R.id.programName);
    billDescriptionView = findViewById(R.id.bill_dis);
    payButton = findViewById(R.id.paybill);
    billAmountView = findViewById(R.id.bill_amount);
    serviceCostView= findViewById(R.id.serv_cost);
    commissionView = findViewById(R.id.comm_cost);
    totalAmountView = findViewById(R.id.total_amount);
    backLayout = findViewById(R.id.back);
    titleView = findViewById(R.id.titleToolbar);
    typeLayout = findViewById(R.id.layoutType);
    printerHelper = new ClockFormatter();
    receiptFormatter = new DeviceInfo(this);

    printService = new PrinterHelper(this);
    // This sets the activity as the PrinterReadyListener, the interface through which
    // onPrinterReady is reached.
    printService.readyListener = this;
    titleView.setText(getResources().getString(R.string.beinSport));
    preferences = new UserPreferences(this);
    userId = preferences.getUserId();
    authToken = preferences.getAuthToken();
    centerName = preferences.getCenterName();
    printerType = preferences.getPrinterType();

    Intent inquiryIntent = getIntent();
    // استقبال تفاصيل الفاتورة من النشاط السابق // Received bill details from previous activity
    EnquiryResult billDetails = inquiryIntent.getParcelableExtra("BillDetails");
    phoneNumber = inquiryIntent.getStringExtra("Phone");

    // When the extra is missing, every bill field keeps its null default.
    if(billDetails != null) {
      billAmount = billDetails.getAmountInServiceProvider();
      commissionCost = billDetails.getCommission();
      totalAmount = billDetails.getEndUserPay();
      serviceType = billDetails.getServiceType();
      programName = billDetails.getProgramName();
      billDescription = billDetails.getDescription();
      serviceCost = billDetails.getServiceCost();
      isPayable = billDetails.isBalancePayable();

    }
    // رقم القناة لـ BEIN // BEIN channel code
    channelCode = "127";
    // ملء العناصر بالمعلومات استقبلت // Populate UI elements with bill info
    billAmountView.setText(billAmount);
    serviceCostView.setText(serviceCost);
    commissionView.setText(commissionCost);
    totalAmountView.setText(totalAmount);
    programNameView.setText(programName);
    billDescriptionView.setText(billDescription);

    // A missing service type hides the whole type row instead of showing an empty label.
    if (serviceType == null){
      typeLayout.setVisibility(View.GONE);
    } else {
      serviceTypeView.setText(serviceType);
    }
    // إظهر أو إخفاء زر الدفع بناءً على حالة الرصيد // Show or hide pay button based on payable balance
    if (!isPayable){
      payButton.setVisibility(View.GONE);
    } else {
      payButton.setVisibility(View.VISIBLE);
    }
    // معالجات نقرات للزر الخلفي و زر الدفع // Click listeners for back and pay buttons
    backLayout.setOnClickListener(new PayCategoryClick(  BeinSportPay.this));
    payButton.setOnClickListener(new PaySubmitClick(BeinSportPay.this));
  }
  // الطباعة: بناء محتوى الإيصال كصورة // Printing implementation: constructing the receipt bitmap
  @Override
  public void onPrinterReady() {
    // -------------------------      طباعة الفاتورة     ------------------------------

    paymentHandler = new LoadingDialog(this);
    paymentHandler.setCancelable(Boolean.TRUE);
    String timeOfPayment;
    // The decoded drawable is used only for its width, so the receipt is as wide as that image.
    Bitmap newBmp = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
    // The width follows the newimage drawable, and the height is fixed at 595 px. The lowest row
    // is drawn at y=565, so adding rows means raising this height.
    int BMP_WIDTH = newBmp.getWidth();
    int BMP_HEIGHT = 595;
    Bitmap bm = Bitmap.createBitmap(BMP_WIDTH, BMP_HEIGHT, Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(bm);
    // بناء صورة الإيصال // Build the receipt bitmap
    ReceiptRenderer receipt = new ReceiptRenderer(canvas,this);
    receipt.setBitmap(bm);
    receipt.setWidth(bm.getWidth());
    String paymentDate = printerHelper.getDate();
    // The title ("BeIN Sport invoice") goes through a helper that also returns the time string
    // used later in the time row. The date is read just before it.
    timeOfPayment = ActivityUtils.printTitleGetTime(printerHelper, receipt, 22, "فاتورة بن سبورت", 170);

    // The rows step down 30 px at a time: phone at 205, bill value at 235, total cost at 265,
    // operation number at 295, a separator at 325, then time, date and center name at 355, 385 and
    // 415. Each nested helper draws at the y it is given, so inserting a row means shifting every
    // later y.
    receipt.drawText(
            ActivityUtils.printAndStartLine(ActivityUtils.startLine(receipt,20, "الرقم : "),phoneNumber,receipt, 205, "قيمة الفاتورة : ")
                    .append(billAmountView.getText()).toString(), 235);
    ActivityUtils.printWithValue(
            ActivityUtils.printAndStartLine(new StringBuilder().append("اجمالي التكلفة : "),totalAmount,receipt,265,"رقم العملية : ")
            , pendingText, receipt, 295);
    ActivityUtils.printWithValue(
            ActivityUtils.printLineAndStart(
                    receipt,
                    ActivityUtils.printWithLabel(
                            receipt,
                            ActivityUtils.printCenteredWithLabel(
                                    receipt,
                                    "-----------------------------------------",
                                    325, "الوقت : ",timeOfPayment),
                            355, "التاريخ : ",paymentDate),
                    385,"اسم المركز : "),
            centerName,receipt, 415);
    // Below the center name come a separator at 445, the customer-service heading at 475, footer
    // lines at 505 and 535, and the device name in size-18 text at 565.
    receipt.drawCenteredText("-----------------------------------------", 445);
    receipt.drawCenteredText("خدمة العملاء", 475);
    ActivityUtils.printFooter(receiptFormatter,receipt, 505, "www.service-portal.example", 535);
    receipt.setTextSize(18);
    receipt.drawCenteredText(receiptFormatter.getDeviceName(), 565);
    // subscribeOn moves the PrintBitmapTask call to the I/O scheduler, and observeOn delivers its
    // result or error to PayResultCallback on the main thread, where UI updates must happen.
    Bitmap imageSend = printService.toPrintableBitmap(bm);
    Observable.fromCallable(new PrintBitmapTask(BeinSportPay.this, imageSend))
            .subscribeOn(Schedulers.io())// Run on background thread
            .observeOn(AndroidSchedulers.mainThread())// Post back to UI thread
            .subscribe(new PayResultCallback(BeinSportPay.this));
    // -------------------------      نهاية الجزء الخاص بالطباعة      ------------------------------

  }

  @Override
  public void onStop() {
    super.onStop();
    // unregisterReceiver throws IllegalArgumentException when the receiver is not registered, so
    // that failure is caught and logged.
    try {
      unregisterReceiver(PrinterHelper.discoveryReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Likewise, unbindService throws when the service is not bound, and catching it lets the
    // activity finish being destroyed.
    try {
      unbindService(PrinterHelper.serviceConnection);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
