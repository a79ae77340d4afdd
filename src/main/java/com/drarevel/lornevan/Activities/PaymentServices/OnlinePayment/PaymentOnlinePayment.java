/*
 * Shows the bill for one online service, offers payment when the bill allows it, and draws a
 * receipt bitmap once a printer helper reports it is ready. onCreate fills the views from the
 * intent, the user session and an optional EnquiryResult parcel, then registers itself as
 * readyListener on a new PrinterHelper. onPrinterReady sizes a bitmap from the rows it will draw,
 * paints the receipt top to bottom while tracking the y position, resizes the bitmap, and passes
 * it to ReceiptBitmapTask on the io scheduler with ReceiptShareCallback on the main thread. onStop
 * and onDestroy release the helper's static receiver and service connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment;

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
import app.listener.payment.online.PaymentBackClickListener;
import app.listener.payment.online.PayClickListener;
import app.listener.payment.online.ReceiptBitmapTask;
import app.listener.payment.online.ReceiptShareCallback;
import app.model.billing.EnquiryResult;
import app.model.billing.NameValue;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PaymentOnlinePayment extends BaseActivity implements PrinterHelper.PrinterReadyListener {
    public TextView titleText ,nameLabel , commissionView , amountView , totalView , serviceCostView;
    public TextView nameView  , numberView;
    public LinearLayout backLayout , nameLayout;
    public LoadingDialog loader , dataManager;
    public Button payButton;
    public String serviceId, serviceName , serviceValue , serviceType , userId , userToken , userName , customerId ;
    public String shippingValue , serviceCost , commission , total , clientName  ,phoneNumber ,clientNumber  ;
    /**
     * Both start as "" and are compared with the literal string "null" when the receipt is drawn.
     * So "" counts as present and adds a 30 px line, and only the text "null" drops the line.
     */
    public String operationNumber = "", referenceNumber = "" , cardNumber, serialNumber;
    /**
     * showPayButton and hasSerial start false. Without bill details the pay button stays hidden,
     * and the receipt uses the shorter layout without the card/serial block.
     */
    public boolean showPayButton ,containList , hasSerial = false;
    /**
     * Starts empty so the receipt code can call size() before any bill is loaded. It is replaced
     * by the parcel's dynamic list when bill details arrive.
     */
    public ArrayList<NameValue> billItems = new ArrayList<>();
    public ClockFormatter dateTimeFormatter;
    public DeviceInfo footer;
    public UserPreferences session;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_online_payment);

        // Init Views
        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout)findViewById(R.id.back) ;
        nameLayout = (LinearLayout)findViewById(R.id.layoutName) ;
        amountView = (TextView)findViewById(R.id.amount) ;
        totalView = (TextView)findViewById(R.id.total) ;
        serviceCostView = (TextView)findViewById(R.id.serviceCost) ;
        nameView = (TextView)findViewById(R.id.name) ;
        numberView = (TextView)findViewById(R.id.number) ;
        payButton = (Button)findViewById(R.id.pay_online) ;
        nameLabel  = (TextView)findViewById(R.id.textName) ;
        commissionView  = (TextView)findViewById(R.id.commision) ;
        dataManager = new LoadingDialog(this);
        dateTimeFormatter  = new ClockFormatter();
        footer = new DeviceInfo(PaymentOnlinePayment.this);
        // Setting readyListener to this is what routes the printer-ready event into onPrinterReady
        // below.
        imageHelper = new PrinterHelper(PaymentOnlinePayment.this);
        imageHelper.readyListener = this;


        serviceId = getIntent().getStringExtra("serviceID");
        serviceValue = getIntent().getStringExtra("serviceValue");
        serviceName = getIntent().getStringExtra("serviceName");
        containList = getIntent().getBooleanExtra("containList",false);

        titleText.setText(serviceName);

        // serviceID must be present, because a switch on a null String throws
        // NullPointerException. Ids other than 237–239 keep the label from the layout.
        switch (serviceId){
            case "237":
                nameLabel.setText(getResources().getString(R.string.mobile_num));
                break;
            case "238":
                nameLabel.setText(getResources().getString(R.string.fawryCode));
                break;

            case "239":
                nameLabel.setText(getResources().getString(R.string.registrationNumber));
                break;
        }

        session = new UserPreferences(this);
        userId = session.getUserId();
        userToken = session.getUserToken();

        // The center name printed on the receipt.
        userName = session.getUserName();
        customerId = session.getCustomerId();

        EnquiryResult billDetails = getIntent().getParcelableExtra("BillDetails");

        // Without the parcel, every bill field stays null and showPayButton stays false, so the
        // amounts show empty text and the pay button is hidden.
        if (billDetails != null){
            shippingValue = billDetails.getAmountInServiceProvider();
            serviceCost = billDetails.getServiceCost();
            commission = billDetails.getCommission();
            total = billDetails.getEndUserPay();
            clientName = billDetails.getCustomerName();
            showPayButton = billDetails.isBalancePayable();
            billItems = billDetails.getDynamicList();
        }

        phoneNumber = getIntent().getStringExtra("Number");
        clientNumber = getIntent().getStringExtra("ClientNum");

        amountView.setText(shippingValue);
        nameView.setText(clientName);
        serviceCostView.setText(serviceCost);
        totalView.setText(total);
        commissionView.setText(commission);
        numberView.setText(phoneNumber);

        // A null customer name hides the whole name row instead of leaving an empty value.
        if (clientName == null){
            nameLayout.setVisibility(View.GONE);
        }else {
            nameView.setText(clientName);
        }

        if (showPayButton){
            payButton.setVisibility(View.VISIBLE);
        }else {
            payButton.setVisibility(View.GONE);
        }

        // Init Listeners
        backLayout.setOnClickListener(new PaymentBackClickListener(this));
        payButton.setOnClickListener(new PayClickListener(this));

    }





    public PrinterHelper imageHelper;
    public boolean isInitialized = false;

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {

            // unbindService throws IllegalArgumentException when the connection was never bound.
            // The exception is caught so the activity can still finish being destroyed.
            this.unbindService(PrinterHelper.serviceConnection);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // unregisterReceiver also throws when the receiver was not registered, for example if
            // discovery never started from this screen, so the exception is caught in the same
            // way.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {
        // A new loading dialog is shown for each receipt. It is not dismissed in this method.
        loader = new LoadingDialog(PaymentOnlinePayment.this);
        loader.show(Boolean.TRUE);
        Bitmap footerImage;
        // The rows that vary: 50 px per bill item or 30 for the client name, and 30 each for the
        // operation and reference numbers when present.
        int rows = (billItems.size() > 0 ? 50 * billItems.size() : 30)
                + (operationNumber.equals("null") ? 0 : 30) + (referenceNumber.equals("null") ? 0 : 30);
        // Example: two bill items, operationNumber "123" and referenceNumber "null" give rows =
        // 100 + 30 + 0 = 130. That makes the bitmap 845 px high without a serial, or 970 px with
        // one.
        if (hasSerial){
            // The width follows the newimage drawable. The height reaches past the footer row,
            // which lies 450 px plus the varying rows below the first shared line (360 with the
            // card/serial block, 235 without).
            footerImage = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.newimage).getWidth(),840 + rows, Bitmap.Config.ARGB_4444);

        }else {
            footerImage = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.newimage).getWidth(),715 + rows, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(footerImage);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas,this);
        renderer.setBitmap(footerImage);
        renderer.setWidth(footerImage.getWidth());
        String date = dateTimeFormatter.getDate();
        String time = dateTimeFormatter.getTime();
        String title = serviceName;

        int currentY;
        renderer.setTextSize(22);
        // The title and the first separator sit at fixed y positions above the part that varies.
        // Each later position is carried forward in currentY.
        renderer.drawLine(title, 170);
        renderer.drawLine("-----------------------------------------",205);

        // The serial block takes four rows, from 235 to 330, so the next content starts at 360
        // instead of 235. This is the 125 px gap between the two bitmap heights above.
        if (hasSerial){
            renderer.setTextSize(20);
            renderer.drawLine("رقم الكارت",235);
            renderer.setTextSize(22);
            renderer.drawLine(cardNumber,265);
            renderer.drawLine("-----------------------------------------",300);
            renderer.setTextSize(20);
            ActivityUtils.appendAndDraw(new StringBuilder().append("رقم المسلسل : "), serialNumber, renderer, 330);
            currentY = 360;
        }else {
            currentY = 235;
        }

        // The helper draws the phone line at currentY and returns the position 30 px lower. Each
        // following call continues from the value it returns.
        currentY = ActivityUtils.appendDrawAndAdvance( ActivityUtils.newBuilderWithSize(renderer,20,"رقم التليفون : "), phoneNumber, renderer, currentY, currentY, 30);

        // Bill items and the client name replace each other. Each item is drawn as "name : value"
        // and takes 50 px, matching the 50 × size term in rows.
        if (billItems.size() > 0 ){
            for (int i =0; i<billItems.size();i++){
                renderer.drawDetail( billItems.get(i).getName()+" : " +  billItems.get(i).getValue(), currentY);
                currentY += 50;
            }
        }else {

            // A name that dateTimeFormatter does not judge printable is converted with
            // formatForPrint before it is drawn.
            if (dateTimeFormatter.isPrintable(clientName)){
                renderer.drawDetail(clientName, currentY);
            }else {
                renderer.drawDetail(dateTimeFormatter.formatForPrint(clientName), currentY);
            }
            currentY += 30;
        }

        currentY = ActivityUtils.appendDrawAndAdvance(ActivityUtils.newBuilder( "قيمة الشحن : "), shippingValue, renderer, currentY, currentY, 30);
        currentY = ActivityUtils.appendDrawAndAdvance(ActivityUtils.newBuilder( "اجمالي التكلفة : "), total, renderer, currentY, currentY, 30);
        // This check and the referenceNumber check below must stay in step with the "null" tests
        // in the rows calculation. Otherwise the drawn lines no longer fit the bitmap height.
        if (!operationNumber.equals("null")){
            currentY = ActivityUtils.appendDrawAndAdvance(ActivityUtils.newBuilder( "رقم العملية : "), operationNumber, renderer, currentY, currentY, 30);
        }
        renderer.drawLine("عملية ناجحة", currentY);
        currentY += 30;
        if (!referenceNumber.equals("null")){
            currentY = ActivityUtils.appendDrawAndAdvance(ActivityUtils.newBuilder( "برقم مرجعي : "), referenceNumber, renderer, currentY, currentY, 30);
        }
        renderer.drawLine("-----------------------------------------", currentY);
        currentY += 30;
        currentY = ActivityUtils.concatDrawAndAdvance("الوقت : ", time, renderer, currentY, currentY, 30);
        currentY = ActivityUtils.concatDrawAndAdvance("التاريخ : ", date, renderer, currentY, currentY, 30);
        currentY = ActivityUtils.appendDrawAndSeparate(ActivityUtils.newBuilder("اسم المركز : "), userName, renderer, currentY, currentY, 30,"-----------------------------------------",30);
        currentY = ActivityUtils.drawAndSeparate(renderer, "قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", currentY, currentY, 30,"-----------------------------------------",30);
        currentY = ActivityUtils.drawFormattedAndSeparate(dateTimeFormatter,"By CP API",renderer,currentY,currentY,30,"خدمة العملاء",30);
        currentY = ActivityUtils.drawFooterLines(footer,renderer,currentY,currentY,30,"www.billing-service.example",30,18);
        renderer.drawLine(footer.getFooterText(),currentY);

        // The bitmap is resized before it leaves this method. ReceiptBitmapTask runs on the io
        // scheduler, and ReceiptShareCallback gets the result on the Android main thread, where it
        // can touch views.
        Bitmap finaleFooter = imageHelper.resizeBitmap(footerImage);
        Observable.fromCallable(new ReceiptBitmapTask(this,finaleFooter )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReceiptShareCallback(this));

    }


}
