/*
 * Runs a mobile top-up screen for the Orange service list. onCreate binds the views, reads agent
 * code, center name, printer type and session token from UserPreferences, and when online requests
 * the "Orange" service list with a ChargeLookupCallback. The back, contact and charge buttons get
 * listener objects that hold this activity and work through its public fields. Picking a contact
 * takes two steps: a permission result under code 500 opens the system picker, and that picker's
 * result under code 0 fills the phone field. onPrinterReady draws a receipt bitmap and hands it to
 * a background task, and onStop and onDestroy release PrinterHelper's shared receiver and
 * connection.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.util.ActivityUtils;
import app.evriza.events.ChargeBitmapTask;
import app.evriza.events.ChargeCategoryClickListener;
import app.evriza.events.ChargeContactPickClickListener;
import app.evriza.events.ChargeLookupCallback;
import app.evriza.events.ChargeSubmitClickListener;
import app.evriza.events.ChargeSuccessCallback;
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
 * Implementing PrinterReadyListener lets onCreate install this activity as the PrinterHelper's
 * readyListener, which routes that helper's callback to onPrinterReady.
 */
public class ChargeOrangeAhsnNas extends BaseActivity implements PrinterHelper.PrinterReadyListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * serviceCode starts at "376". This class only reads phoneNumber, chargeValue, totalCost and
     * operationNumber, in onPrinterReady, so they must hold the transaction's values before that
     * callback runs. ownerName is filled from the session token, not from a name.
     */
    public String serviceCode = "376", agentCode, ownerName, pendingId,
            phoneNumber, chargeValue, printerType, center_name, totalCost, cardType, operationNumber;
    public EditText phoneInput;
    public Spinner cardTypeSpinner;
    public Button chargeButton, actionButton;
    public LinearLayout progressLayout;
    public CardView contentLayout;
    public TextView titleToolbar;
    public LinearLayout back;
    public ImageView contact;
    public UserPreferences userSession;
    public ClockFormatter clockFormatter;
    public LoadingDialog loader;
    public ApiService apiService;
    public DeviceInfo deviceInfo;
    public ArrayList<String> serviceNames;
    public ArrayList<ServiceEntry> transactionList;
    public PrinterHelper imageProcessor;
    public Dialog dialog;
    public LoadingDialog alertHelper;
    public String memo, dateText;
    public boolean balancePayable;
    public boolean contactsLoaded = false;
    /**
     * Holds the numbers shown in the pick dialog. It is a field so that the dialog's click
     * listener can still index it with which after onActivityResult has returned. Each new
     * multi-number pick replaces it.
     */
    public String[] contacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge_orange_ahsn_nas);
        phoneInput = findViewById(R.id.airch_phnum);
        cardTypeSpinner = findViewById(R.id.spinnerCardType);

        chargeButton = findViewById(R.id.enquiryCharge);
        progressLayout = findViewById(R.id.layoutProgress);
        contentLayout = findViewById(R.id.layoutCharge);
        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        contact = findViewById(R.id.contact);
        clockFormatter = new ClockFormatter();

        deviceInfo = new DeviceInfo(this);
        imageProcessor = new PrinterHelper(this);
        imageProcessor.readyListener = this;

        userSession = new UserPreferences(this);

        // Session values are copied once here, so a later change in UserPreferences does not reach
        // this screen until it is created again.
        printerType = userSession.getPrinterType();
        agentCode = userSession.getAgentCode();
        center_name = userSession.getCenterName();
        ownerName = userSession.getToken();

        titleToolbar.setText(getResources().getString(R.string.orangeAhsnNas));

        ConnectivityHelper.init(getApplicationContext());
        // The progress layout is shown before the request so that it is visible while the lookup
        // is pending. When offline, only a toast appears: apiService stays null and no list is
        // requested, but the three click listeners below are still attached.
        if (ConnectivityHelper.instance.isConnected()) {
            progressLayout.setVisibility(View.VISIBLE);
            apiService = ApiClient.getInstance().createService();
            apiService.getServiceList("Orange").enqueue(new ChargeLookupCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }

        back.setOnClickListener(new ChargeCategoryClickListener(this));
        contact.setOnClickListener(new ChargeContactPickClickListener(this));
        chargeButton.setOnClickListener(new ChargeSubmitClickListener(this));

    }


    @Override
    public void onPrinterReady() {
        loader = new LoadingDialog(this);
        loader.show(true);


        // This drawable is decoded only to take its width for the receipt canvas. It is not drawn
        // onto the canvas here.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

        // The canvas is as wide as the decoded drawable and 590 px tall. ARGB_4444 uses half the
        // memory of ARGB_8888.
        Bitmap droidLogo = Bitmap.createBitmap(bm.getWidth(), 590, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(droidLogo);

        ReceiptRenderer r = new ReceiptRenderer(canvas, this);
        r.drawBitmap(droidLogo);
        r.drawLogo(droidLogo.getWidth());

        String date = clockFormatter.getDate();

        // The header title goes at y 170. The returned time string is printed later, at y 350.
        String time = ActivityUtils.readCodeAndWrite(clockFormatter, r, 22,"اورانج احسن ناس", 170);
        // The nested calls run innermost first, so the values come out top to bottom: phoneNumber
        // at y 200, chargeValue at 230, totalCost at 260 and operationNumber at 290, one 30 px
        // step each.
        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.writeIntAndNewBuilder(r, 20, "رقم التليفون : "),phoneNumber,r, 200, "قيمة الشحن : "),chargeValue,r, 230, "اجمالي التكلفة : "), totalCost, r, 260, "رقم العملية : "), operationNumber,r, 290);
        // Continues the 30 px steps: separator at 320, time at 350, date at 380 and center_name at
        // 410. The lines at 440 and 470 and the footer at 500 and 530 follow.
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(r, ActivityUtils.writeKeyThenConcat(r,ActivityUtils.writeThenConcat(r, "-----------------------------------------", 320, "الوقت : ", time), 350, "التاريخ : ", date), 380, "اسم المركز : "), center_name, r, 410);
        r.drawLeftText("-----------------------------------------", 440);
        r.drawLeftText("خدمة العملاء", 470);
        ActivityUtils.writeFooterLink(deviceInfo,r,500, "www.topup-service.example",  530);
        r.setFontSize(18);

        // The support line is drawn at font size 18 at y 560, which leaves 30 px before the 590 px
        // bottom edge. Adding a line means raising the canvas height by the same step.
        r.drawLeftText(deviceInfo.getSupportInfo(), 560);

        // Send the rendered receipt to the printer off the main thread
        Bitmap bitmapFinal = imageProcessor.toBinaryBitmap(droidLogo);
        // toBinaryBitmap runs on the main thread before subscribing. Only ChargeBitmapTask runs on
        // the io scheduler, and ChargeSuccessCallback gets its result back on the main thread.
        Observable.fromCallable(new ChargeBitmapTask(this, bitmapFinal))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChargeSuccessCallback(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbindService throws IllegalArgumentException when the connection is not bound to this
        // context, and the catch lets destroy finish either way. The connection is a static
        // PrinterHelper field that the Vodafone screen uses too.
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onStop() {
        super.onStop();

        // unregisterReceiver throws IllegalArgumentException if the static discovery receiver is
        // not registered with this context. Catching it keeps onStop from crashing in that case.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Request code 0 equals DEFAULT_CODE, the code that onRequestPermissionsResult uses to
        // launch the contact picker, and other codes are ignored. A cancelled pick fails the
        // RESULT_OK check and changes nothing.
        switch (reqCode) {
            case (0):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Fetches every phone row whose contact_id equals the picked contact's
                            // _ID, for example "contact_id = 42". A contact whose HAS_PHONE_NUMBER
                            // is not "1" skips this step and leaves the field as it was.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ActivityUtils.concatTwo("contact_id = ", id), null, null);
                            ArrayList<String> numbers = new ArrayList<>();
                            while (phones.moveToNext()) {
                                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                numbers.add(number);
                            }
                            phones.close();
                            // Two or more numbers open a chooser, exactly one is filled in
                            // directly, and zero rows leave the phone field unchanged.
                            if (numbers.size() >= 2) {
                                contacts = new String[numbers.size()];
                                for (int i = 0; i < numbers.size(); i++) {
                                    contacts[i] = numbers.get(i);
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Pick a Number");
                                builder.setItems(contacts, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Spaces and hyphens are removed, so "012 34-56" becomes
                                        // "0123456". Other characters, such as "+" or parentheses,
                                        // are kept.
                                        String num = contacts[which].replace(" ", "").replace("-", "");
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case 500:
                // Only the first result is checked. An empty grantResults array, which Android
                // delivers when the request is interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, DEFAULT_CODE);
                } else {

                    // On denial, only a log line is written: the user sees no message and the
                    // picker is not opened.
                    Log.e("** permision", "can't take it");
                }
                break;
        }
    }
}
