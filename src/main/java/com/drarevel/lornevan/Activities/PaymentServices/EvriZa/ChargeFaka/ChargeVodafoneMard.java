/*
 * Drives a top-up screen built on the "Vodafone" service list. onCreate binds the views, including
 * a value spinner, loads agent code, center name, printer type and session token from
 * UserPreferences, and when online requests the list with a VodafonePlansResponseCallback. Back,
 * contact, submit and spinner selection each get a listener object that receives this activity and
 * works through its public fields. A granted permission under code 500 opens the contact picker,
 * whose result under code 0 fills the phone input. onPrinterReady renders a receipt and passes it
 * to VodafoneChargeWaitTask off the main thread, and onStop and onDestroy release PrinterHelper's
 * static receiver and connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.ActivityUtils;
import app.evriza.events.VodafoneChargeResultCallback;
import app.evriza.events.VodafoneChargeWaitTask;
import app.evriza.events.VodafoneContactPickClickListener;
import app.evriza.events.VodafonePlanSelectedListener;
import app.evriza.events.VodafonePlansResponseCallback;
import app.evriza.events.VodafoneServicesClickListener;
import app.evriza.events.VodafoneSubmitClickListener;
import app.helpers.ClockFormatter;
import app.helper.ConnectivityHelper;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.service.ServiceEntry;
import app.network.ApiClient;
import app.network.ApiService;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Being a PrinterReadyListener lets onCreate assign this activity to the PrinterHelper's
 * readyListener, so that helper's callback lands in onPrinterReady.
 */
public class ChargeVodafoneMard extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Keeps the picked contact's numbers for the chooser dialog. The dialog's click listener reads
     * it by index after onActivityResult has returned, and each multi-number pick overwrites it.
     */
    public String[] selectedPhone;
    /**
     * serviceCode defaults to "291". phoneNumber, chargeValue, totalCost and transactionId are
     * read here only by onPrinterReady, so they must be set before that callback fires. ownerName
     * receives the session token.
     */
    public String serviceCode = "291", agentCode, phoneNumber,
            chargeValue, centerName, ownerName, totalCost, cardType,
            transactionId, operationStatus, operationHint, reference;
    public EditText phoneInput;
    public Spinner cardTypeSpinner;
    public Button chargeButton, actionButton;
    public LinearLayout progressLayout;
    public CardView layoutCharge;
    public TextView titleToolbar;
    public LinearLayout back;
    public UserPreferences userPreferences;
    public ClockFormatter printUtils;
    public LoadingDialog loader;
    public ApiService apiService;
    public DeviceInfo supportInfo;
    public ArrayList<String> contactNumbers, valueList;
    public ArrayList<ServiceEntry>  transactionList, pendingList;
    public PrinterHelper imageProcessor;
    public Dialog dialog;
    public ImageView contact;
    public Spinner valueSpinner;
    public String printerType;
    public LoadingDialog alertHelper;
    public boolean isPending;
    public boolean contactsReady = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge_vodafone_mard);

        phoneInput = findViewById(R.id.airch_phnum);
        cardTypeSpinner = findViewById(R.id.spinnerCardType);
        chargeButton = findViewById(R.id.enquiryCharge);
        progressLayout = findViewById(R.id.layoutProgress);
        layoutCharge = findViewById(R.id.layoutCharge);
        contact = findViewById(R.id.contact);
        valueSpinner = findViewById(R.id.spinnerValues);
        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);

        printUtils = new ClockFormatter();

        supportInfo = new DeviceInfo(this);
        imageProcessor = new PrinterHelper(this);
        imageProcessor.readyListener = this;

        userPreferences = new UserPreferences(this);

        // These are copies taken once at creation, so later preference changes are not seen by
        // this screen.
        ownerName = userPreferences.getToken();
        agentCode = userPreferences.getAgentCode();
        centerName = userPreferences.getCenterName();
        printerType = userPreferences.getPrinterType();

        titleToolbar.setText(getResources().getString(R.string.chargeMardVod));


        ConnectivityHelper.init(getApplicationContext());
        // The progress layout is made visible before the list request goes out. Offline, only the
        // toast helper runs: apiService is left null, but all four listeners below are still
        // installed.
        if (ConnectivityHelper.instance.isConnected()) {
            progressLayout.setVisibility(View.VISIBLE);
            apiService = ApiClient.getInstance().createService();
            apiService.getServiceList("Vodafone").enqueue(new VodafonePlansResponseCallback(this));
        } else {
            ActivityUtils.showResourceToast(this, R.string.notConnect_internet,this , DEFAULT_CODE);
        }

        back.setOnClickListener(new VodafoneServicesClickListener(this));
        contact.setOnClickListener(new VodafoneContactPickClickListener(this));

        chargeButton.setOnClickListener(new VodafoneSubmitClickListener(this));
        // Spinner selections go to VodafonePlanSelectedListener, which receives this activity and
        // so can reach its fields directly.
        valueSpinner.setOnItemSelectedListener(new VodafonePlanSelectedListener(this));

    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Code 0 is DEFAULT_CODE, which onRequestPermissionsResult passes when starting the
        // contact picker. A pick that is not RESULT_OK leaves the input untouched, and other
        // request codes fall through.
        switch (reqCode) {
            case (0):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Only contacts flagged "1" in HAS_PHONE_NUMBER are looked up. Any other
                        // value leaves the phone input as it was.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // The selection matches phone rows by contact_id, for example
                            // "contact_id = 7" for the contact whose _ID is 7.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ActivityUtils.concatTwo("contact_id = ", id), null, null);
                            ArrayList<String> numbers = new ArrayList<>();
                            while (phones.moveToNext()) {
                                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                numbers.add(number);
                            }
                            phones.close();
                            // Two or more rows show a chooser, a single row is written straight
                            // into the input, and no rows change nothing.
                            if (numbers.size() >= 2) {
                                selectedPhone = new String[numbers.size()];
                                for (int i = 0; i < numbers.size(); i++) {
                                    selectedPhone[i] = numbers.get(i);
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Pick a Number");
                                builder.setItems(selectedPhone, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Strips spaces and hyphens before filling the input: "012
                                        // 34-56" becomes "0123456". Any "+" or brackets remain.
                                        String num = selectedPhone[which].replace(" ", "").replace("-", "");
                                        phoneInput.setText(num);
                                    }
                                });
                                builder.show();
                            } else if (numbers.size() == 1) {
                                String num = numbers.get(0).toString().replace(" ", "").replace("-", "");
                                phoneInput.setText(num);
                            }
                        }


                    }
                }
                break;


        }


    }

    @Override
    public void onPrinterReady() {
        loader = new LoadingDialog(this);
        loader.show(true);


        // Only the width of this decoded drawable is used, to size the receipt canvas. The
        // drawable itself is not drawn here.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

        // Width follows the decoded drawable and height is fixed at 595 px. ARGB_4444 halves
        // memory compared with ARGB_8888.
        Bitmap droidLogo = Bitmap.createBitmap(bm.getWidth(), 595, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(droidLogo);

        ReceiptRenderer r = new ReceiptRenderer(canvas, this);
        r.drawBitmap(droidLogo);
        r.drawLogo(droidLogo.getWidth());

        String date = printUtils.getDate();

        // The title is written at y 170. The time string returned here is printed further down, at
        // y 355.
        String time = ActivityUtils.readCodeAndWrite(printUtils, r, 22,"شحن هوا فودافون", 170);
        // The nesting resolves innermost first, placing phoneNumber at y 205, chargeValue at 235,
        // totalCost at 265 and transactionId at 295. These are 30 px apart and sit 5 px lower than
        // on the Orange receipt.
        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.writeIntAndNewBuilder(r, 20, "رقم التليفون : "),phoneNumber,r, 205, "قيمة الشحن : "),chargeValue,r, 235, "اجمالي التكلفة : "), totalCost, r, 265, "رقم العملية : "), transactionId,r, 295);
        // Separator at 325, time at 355, date at 385 and centerName at 415. The next lines follow
        // at 445 and 475, and the footer at 505 and 535.
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(r, ActivityUtils.writeKeyThenConcat(r,ActivityUtils.writeThenConcat(r, "-----------------------------------------", 325, "الوقت : ", time), 355, "التاريخ : ", date), 385, "اسم المركز : "), centerName, r, 415);
        r.drawLeftText("-----------------------------------------", 445);
        r.drawLeftText("خدمة العملاء", 475);
        ActivityUtils.writeFooterLink(supportInfo,r,505, "www.topup-service.example",  535);
        r.setFontSize(18);

        // Drawn at font size 18 at y 565, 30 px above the 595 px canvas bottom. Any extra line
        // needs the canvas height raised by the same amount.
        r.drawLeftText(supportInfo.getSupportInfo(), 565);

        // Send the rendered receipt to the printer off the main thread
        Bitmap bitmapFinal = imageProcessor.toBinaryBitmap(droidLogo);
        // The binary conversion happens on the main thread before subscribing.
        // VodafoneChargeWaitTask then runs on the io scheduler, and VodafoneChargeResultCallback
        // receives its outcome on the main thread.
        Observable.fromCallable(new VodafoneChargeWaitTask(this, bitmapFinal))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VodafoneChargeResultCallback(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // If the static PrinterHelper connection is not bound to this context, unbindService
        // throws IllegalArgumentException. The catch lets onDestroy complete regardless.
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onStop() {
        super.onStop();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered
        // here. The catch keeps onStop from failing in that case.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case 500:
                // Only the first grant is inspected. An empty array, which Android returns when
                // the request is interrupted, is treated as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, DEFAULT_CODE);
                } else {

                    // A refusal is only logged: no message is shown and the contact picker stays
                    // closed.
                    Log.e("** permision", "can't take it");
                }
                break;
        }
    }
}
