/*
 * Payment screen of the activation flow, which also prints a receipt. onCreate reads the bill
 * details, phone and selected area from the intent. It shows the pay button only when the bill
 * marks the balance payable and, when online, requests router payment options through
 * PaymentAreasCallback. The activity registers itself as the PrinterHelper's ready listener;
 * onPrinterReady draws a receipt bitmap and hands it to PrintReceiptTask on an I/O thread,
 * delivering the result to PrintResultListener on the main thread. onStop and onDestroy detach the
 * printer's shared receiver and service connection, ignoring any failure.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.util.ActivityUtils;
import app.helpers.ClockFormatter;
import app.helper.ConnectivityHelper;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.billing.EnquiryResult;
import app.model.packages.PackageItem;
import app.payment.way.RouterPaymentItem;
import app.network.ApiClient;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.payment.vodadsl.OpenActivationRequestListener;
import app.payment.vodadsl.PaymentAreasCallback;
import app.payment.vodadsl.PrintReceiptTask;
import app.payment.vodadsl.PrintResultListener;
import app.payment.vodadsl.SubmitPaymentListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.List;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ActivationRequestPayment extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public TextView titleText;
    public LinearLayout backLayout;
    public PrinterHelper printerConnection ;

    public LinearLayout progressLayout;
    public CardView resultCard;

    public UserPreferences sessionHelper ;
    public String userId ;
    public String userToken ;
    public String printerType ;
    public String centerName ;
    public ClockFormatter dateTimeHelper ;
    public DeviceInfo appInfoHelper ;

    public LoadingDialog alertHelper;


    public Spinner paymentWaySpinner;
    public Button payButton;
    public Spinner packagesSpinner;

    public String phoneNumber;
    public String chargeValue;
    public List<PackageItem> billItemList;
    public  List<RouterPaymentItem> packageList;
    public  String totalCost;
    public  String commission;
    public  String endUserPay;
    public  boolean payEnabled;
    public boolean receiveRouter;

    public boolean lineTypeFlag;

    /**
     * Not assigned in this class. It is printed on the receipt in the row at y 295, so it reaches
     * the receipt helper as null unless set before onPrinterReady runs.
     */
    public  String receiptNumber;

    public boolean isPrinting = false;

    public  LoadingDialog loadingDialog;

    public String clientFullName;
    public String landLineOwnerName;
    public String nationalId;
    public String mobileNumber;
    public String additionalContactNumber;
    public String address;
    public String otherInfo;
    public String routerPayment;
    public String ratePlanId;

    public EditText fullNameInput ;
    public EditText ownerNameInput ;
    public EditText mobileNumInput ;
    public EditText additionalContactInput ;
    public EditText nationalIdInput ;
    public EditText addressInput ;
    public EditText otherInfoInput ;
    public CheckBox receiveRouterBox ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_request_payment);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        fullNameInput = (EditText) findViewById(R.id.fullName);
        otherInfoInput = (EditText) findViewById(R.id.otherInfo);
        ownerNameInput = (EditText) findViewById(R.id.ownerName);
        mobileNumInput = (EditText) findViewById(R.id.mobileNum);
        additionalContactInput = (EditText) findViewById(R.id.additionalContactNumber);
        nationalIdInput = (EditText) findViewById(R.id.nationalID);
        addressInput = (EditText) findViewById(R.id.address);

        payButton = (Button) findViewById(R.id.pay);
        paymentWaySpinner = (Spinner) findViewById(R.id.paymentWay);
        packagesSpinner = (Spinner) findViewById(R.id.spinnerPackages);
        receiveRouterBox = (CheckBox) findViewById(R.id.receiveRouter);
        progressLayout = (LinearLayout) findViewById(R.id.layoutProgress);
        resultCard = (CardView) findViewById(R.id.layoutView);
        // Setting readyListener right after construction makes this activity the target of the
        // helper's ready notification, which is how onPrinterReady is reached.
        printerConnection = new PrinterHelper(this);
        printerConnection.readyListener = this;

        alertHelper = new LoadingDialog(this);

        sessionHelper = new UserPreferences(this);
        dateTimeHelper = new ClockFormatter();
        appInfoHelper = new DeviceInfo(this);
        userId  = sessionHelper.getUserId();
        userToken = sessionHelper.getToken();
        printerType = sessionHelper.getPrinterType();
        // centerName is printed on the receipt's center-name row.
        centerName = sessionHelper.getCenterName();


        // When "BillDetails" is absent, totalCost, commission and endUserPay stay null
        // and payEnabled stays false, so the pay button is hidden.
        EnquiryResult billDetails = getIntent().getParcelableExtra("BillDetails");
        phoneNumber = getIntent().getStringExtra("Phone");
        chargeValue = getIntent().getStringExtra("SelectedArea");
        // Defaults to false when the extra is missing.
        lineTypeFlag = getIntent().getBooleanExtra("lineType",false);

        if(billDetails != null) {
            totalCost = billDetails.getAmountInServiceProvider();
            commission = billDetails.getCommission();
            endUserPay = billDetails.getEndUserPay();
            payEnabled = billDetails.isBalancePayable();
        }


        // payEnabled is false both when the bill is not payable and when no bill was passed. In
        // either case the button is GONE and takes no layout space.
        if (payEnabled) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }
        titleText.setText(getResources().getString(R.string.vodDslActivation));
        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            progressLayout.setVisibility(View.VISIBLE);

            // enqueue returns immediately, so onCreate goes on to attach the listeners while the
            // response is pending; the response goes to a PaymentAreasCallback built with this
            // activity.
            ApiClient.getInstance().createService().getRouterPayment().enqueue(new PaymentAreasCallback(this));
        } else {
            Toast.makeText(this
                    , getResources().getString(R.string.notConnect_internet)
                    , Toast.LENGTH_SHORT).show();
        }

        backLayout.setOnClickListener(new OpenActivationRequestListener(this));
        payButton.setOnClickListener(new SubmitPaymentListener(this));
    }


    // Renders the receipt and sends it to the printer
    @Override
    public void onPrinterReady() {
        // A new LoadingDialog is created on each call and kept in loadingDialog, separate from
        // alertHelper; it is shown before drawing starts.
        loadingDialog = new LoadingDialog(ActivationRequestPayment.this);

        loadingDialog.show(true);

            // The receipt width is the decoded pixel width of that drawable. The height is fixed
            // at 580, which leaves 15 pixels below the last row drawn at y 565.
            final int width = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.newimage).getWidth();
            final int height = 580;

            // ARGB_4444 uses 2 bytes per pixel. For example, a 384-pixel width gives 384 × 580 × 2
            // = 445,440 bytes.
            Bitmap myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

            // The Canvas draws straight into myBitmap, so every renderer call below changes the
            // bitmap that is later printed.
            Canvas monitorCanvas = new Canvas(myBitmap);
            ReceiptRenderer receiptRenderer = new ReceiptRenderer(monitorCanvas, this);

            receiptRenderer.drawBitmap(myBitmap);
            receiptRenderer.drawLogo(myBitmap.getWidth());


            String date = dateTimeHelper.getDate();
            String time = dateTimeHelper.getTime();
            String type = getResources().getString(R.string.vodDslActivation);
            receiptRenderer.setFontSize(22);
            // The title is drawn after the logo at font size 22, at y 170.
            receiptRenderer.drawLeftText(type, 170);
            // The nested ActivityUtils calls write the label and value rows top to bottom. Their y
            // values step by 30 from 205 to 415, and the rows after them keep that spacing: 445,
            // 475, 505, 535 and 565.
            ActivityUtils.appendAndWrite(
                    ActivityUtils.appendWriteNewBuilder(
                            ActivityUtils.appendWriteNewBuilder(
                                    ActivityUtils.appendWriteNewBuilder(
                                            ActivityUtils.writeIntAndNewBuilder(receiptRenderer,
                                                    20, "رقم التليفون : ")
                                                    .append(phoneNumber)
                                                    .append("-")
                                            , chargeValue,receiptRenderer, 205, "قيمة الشحن : ")
                                    , totalCost,receiptRenderer, 235, "اجمالي التكلفة : ")
                            , endUserPay,receiptRenderer, 265, "رقم العملية : ")
                    , receiptNumber,receiptRenderer, 295);
            ActivityUtils.appendAndWrite(
                    ActivityUtils.writeAndNewBuilder(receiptRenderer,
                            ActivityUtils.writeAndJoin(receiptRenderer,
                                    ActivityUtils.writeAndConcat(receiptRenderer,
                                            "-----------------------------------------", 325, "الوقت : ", time)
                                    , 355, "التاريخ : ", date)
                            , 385, "اسم المركز : ")
                    , centerName,receiptRenderer, 415);
            receiptRenderer.drawLeftText("-----------------------------------------", 445);
            receiptRenderer.drawLeftText("خدمة العملاء", 475);
            ActivityUtils
                    .writeContactLines(appInfoHelper,receiptRenderer,505,"www.billcenter.example", 535);
            // The font drops from 22 to 18 for the final line only.
            receiptRenderer.setFontSize(18);
            receiptRenderer.drawLeftText(
                    appInfoHelper.getAppInfoText(), 565);

            // The bitmap returned by prepareForPrint is the one sent to the printer; myBitmap is
            // not used again here.
            Bitmap bitmapFromRenderer = printerConnection.prepareForPrint(myBitmap);
            // fromCallable defers PrintReceiptTask until subscription. subscribeOn runs it on the
            // I/O scheduler, off the UI thread, and observeOn hands its result to
            // PrintResultListener on the main thread, where views may be touched.
            Observable.fromCallable(new PrintReceiptTask(this,bitmapFromRenderer))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PrintResultListener(this));
    }

    /**
     * The service connection is a static PrinterHelper field. unbindService throws
     * IllegalArgumentException when it is not bound, and the catch absorbs that so onDestroy still
     * finishes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering the static discovery receiver throws IllegalArgumentException if it is not
     * registered; the catch keeps that from escaping onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
