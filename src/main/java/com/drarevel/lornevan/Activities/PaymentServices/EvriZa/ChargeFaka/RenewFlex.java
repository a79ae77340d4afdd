/*
 * Runs a renewal charge screen. It picks a provider and package name from the service id, asks the
 * API for card types when the device is online, lets the user fill the phone field from a contact,
 * and prints a receipt once the printer is ready. Click handling lives in listener classes built
 * with this activity, which is why the state sits in public fields. The contact path runs in a set
 * order: a granted permission result for request 500, then a contact pick started with request
 * code statusCode, then onActivityResult reading that contact's numbers. Printing draws a 900 px
 * receipt, hands it to RenewBitmapTask on an IO thread and reports to RenewSuccessCallback on the
 * main thread.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka;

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
import app.evriza.events.RenewBitmapTask;
import app.evriza.events.RenewCategoryClickListener;
import app.evriza.events.RenewContactPickClickListener;
import app.evriza.events.RenewLookupCallback;
import app.evriza.events.RenewSubmitClickListener;
import app.evriza.events.RenewSuccessCallback;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RenewFlex extends BaseActivity implements PrinterHelper.PrinterReadyListener {
    public DeviceInfo footerProvider;
    public Button chargeButton;
    public ApiService apiService;
    public String accountNumber, userName, serviceId, phoneNumber, printerType, operationNumber, operationNumberLabel, serviceNumber, pendingCode, totalCost, chargeValue, providerName, packageName, cardType;
    public ArrayList<ServiceEntry> serviceItems;
    /**
     * Holds the numbers of the last picked contact so that the choice dialog's click handler can
     * index into them with which.
     */
    public String[] phoneOptions;
    public UserPreferences sessionManager;
    public boolean isLoading;
    public PrinterHelper bitmapProcessor;
    public ClockFormatter dateTimeHelper;
    public ImageView contactImage;
    public ArrayList<String> serviceNames;
    public EditText phoneInput;
    public boolean hasContactPicked = false;
    public Spinner cardTypeSpinner;
    public Dialog dialog;
    public Button enquiryButton;
    public TextView titleView;
    public String serviceName;
    public LinearLayout backLayout;
    public LoadingDialog progressDialog;
    /**
     * Starts empty rather than null; it is printed on the service-code row of the receipt.
     */
    public String serviceCode = "";
    public LinearLayout progressLayout;
    public CardView contentLayout;
    public LoadingDialog loadingDialog;
    /**
     * Request code for the contact pick; onActivityResult acts only on this code.
     */
    public static final int statusCode = 0;

    @Override
    public void onPrinterReady() {
        progressDialog = new LoadingDialog(this);
        progressDialog.show(Boolean.TRUE);
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The height is fixed at 900 px, which leaves room for the footer at y 790; the width
        // follows the logo drawable.
        Bitmap renderedImage = Bitmap.createBitmap(logoBitmap.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(renderedImage);
        ReceiptRenderer painter = new ReceiptRenderer(canvas, this);
        painter.drawBitmap(renderedImage);
        painter.drawLogo(renderedImage.getWidth());
        String currentDate = dateTimeHelper.getDate();
        String currentTime = dateTimeHelper.getTime();
        // The nesting works like the tickets receipt: each helper writes the value handed to it at
        // the given y and carries the next label. The arguments place the phone number at y 220,
        // the charge value at 270, the total at 320 and the operation number at 370, 50 px apart.
        ActivityUtils.appendAndWrite(
                ActivityUtils.appendWriteNewBuilder(
                        ActivityUtils.appendWriteNewBuilder(
                                ActivityUtils.appendWriteNewBuilder(
                                        ActivityUtils.writeFourValues(painter, 30, serviceName, 170, 25)
                                                .append("رقم التليفون : "), phoneNumber,
                                        painter, 220, "قيمة الشحن : "), chargeValue,
                                painter, 270, "اجمالي التكلفة : "), totalCost,
                        painter, 320, "رقم العملية : "), operationNumber,
                painter, 370);
        // Rows here are 40 px apart: a separator at y 420, then the time at 460, the date at 500,
        // the service code at 540 and the account number at 580.
        ActivityUtils.appendAndWrite(
                ActivityUtils.appendWriteNewBuilder(
                        ActivityUtils.writeAndNewBuilder(painter,
                                ActivityUtils.writeKeyThenConcat(painter,
                                        ActivityUtils.writeThenConcat(painter,
                                                "-----------------------------------------",
                                                420, "الوقت : ", currentTime),
                                        460, "التاريخ : ", currentDate), 500,
                                "كود الخدمه :  "),
                        serviceCode, painter, 540, "رقم الحساب : "),
                accountNumber, painter, 580);
        painter.drawLeftText("-----------------------------------------", 620);
        painter.drawLeftText("خدمة العملاء", 660);
        ActivityUtils.writeWebsite(footerProvider,painter, 700, "www.service-portal.example", 740);
        // No font change comes before the footer, so it is drawn at whatever size the renderer
        // holds at this point.
        painter.drawLeftText(footerProvider.getReceiptFooter(), 790);
        Bitmap finalBitmap = bitmapProcessor.toBinaryBitmap(renderedImage);
        RenewBitmapTask bathPrinter = new RenewBitmapTask(RenewFlex.this, finalBitmap);
        // The print task runs on an IO thread, and RenewSuccessCallback receives the result on the
        // main thread.
        Observable.fromCallable(bathPrinter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RenewSuccessCallback(RenewFlex.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case statusCode:
                // A cancelled pick does not return RESULT_OK and is ignored; data is read only
                // after this check.
                if (resultCode == RESULT_OK) {
                    Uri contactUri = data.getData();
                    // query the picked contact
                    Cursor cursor = managedQuery(contactUri, null, null, null, null);
                    // Only the first row is read; a cursor with no rows leaves the phone field
                    // unchanged.
                    if (cursor.moveToFirst()) {
                        // extract the phone number
                        String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // The contacts provider stores HAS_PHONE_NUMBER as "1" when the contact
                        // has at least one number; any other value skips the phone lookup.
                        if (hasPhoneNumber.equalsIgnoreCase("1")) {
                            // Selects every phone row whose CONTACT_ID equals the picked contact's
                            // id, formed by joining the column test with that id.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ActivityUtils.concatTwo(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ",
                                            contactId), null, null);
                            ArrayList<String> numbers = new ArrayList<>();
                            while (phones.moveToNext())
                                numbers.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            phones.close();
                            // Two or more numbers open a choice dialog, exactly one number fills
                            // the field directly, and none leaves the field as it was.
                            if (numbers.size() >= 2) {
                                phoneOptions = new String[numbers.size()];
                                for (int a = 0; a < numbers.size(); a++)
                                    phoneOptions[a] = numbers.get(a);
                                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                        .setTitle("Pick a Number").setItems(phoneOptions, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                String selectedNumber = phoneOptions[which];
                                                // Spaces and hyphens are stripped, so "010
                                                // 1234-5678" becomes "01012345678"; other
                                                // characters, such as a leading plus sign, are kept.
                                                selectedNumber = selectedNumber.replace(" ", "");
                                                selectedNumber = selectedNumber.replace("-", "");
                                                phoneInput.setText(selectedNumber);
                                            }
                                        });
                                builder.show();
                            } else if (numbers.size() == 1) {
                                String phoneNumber = numbers.get(0).toString();
                                // Same cleanup as in the dialog path, applied to the only number.
                                phoneNumber = phoneNumber.replace(" ", "");
                                phoneNumber = phoneNumber.replace("-", "");
                                phoneInput.setText(phoneNumber);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_flex);
        phoneInput = findViewById(R.id.airch_phnum);
        cardTypeSpinner = findViewById(R.id.spinnerCardType);
        enquiryButton = findViewById(R.id.enquiryCharge);
        progressLayout = findViewById(R.id.layoutProgress);
        contentLayout =  findViewById(R.id.layoutCharge);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        contactImage = findViewById(R.id.contact);
        dateTimeHelper = new ClockFormatter();
        footerProvider=new DeviceInfo(this);
        bitmapProcessor = new PrinterHelper(this);
        bitmapProcessor.readyListener = this;
        sessionManager = new UserPreferences(this);
        userName = sessionManager.getToken();
        accountNumber = sessionManager.getAccountNumber();
        sessionManager.getUserId();
        printerType = sessionManager.getPrinterType();
        // These extras use the keys "ServiceID" and "ServiceName"; serviceId must be present,
        // because equals is called on it directly.
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        titleView.setText(serviceName);
        // Only ids 550 and 526 set a provider and package; any other id leaves both null, and they
        // are still sent in the lookup below.
        if (serviceId.equals("550")) {
            providerName = "Vodafone";
            packageName = "Flex";
        }else if (serviceId.equals("526")) {
            providerName = "etisalat";
            packageName = "Package";
        }
        // ConnectivityHelper is initialised before its shared instance is queried. When offline,
        // only a toast appears and no card types are requested.
        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The progress layout is shown before the request is sent; RenewLookupCallback
            // receives the response along with this activity.
            progressLayout.setVisibility(View.VISIBLE);
            apiService = ApiClient.getInstance().createService();
            apiService.mardVodafoneCardTpePRO(providerName,packageName)
                    .enqueue(new RenewLookupCallback(this));
        }
        else
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        backLayout.setOnClickListener(new RenewCategoryClickListener(this));
        contactImage.setOnClickListener(new RenewContactPickClickListener(this));
        enquiryButton.setOnClickListener(new RenewSubmitClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Teardown tolerates a service that was never bound, because unbindService throws in
            // that case.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int id, String[] args, int[] grantCode) {
        switch (id) {
            case 500:
                // Only the first grant result is checked. On a grant the contact picker opens with
                // statusCode so that onActivityResult handles it; on a denial the event is only
                // logged.
                if (grantCode.length > 0 && grantCode[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i, statusCode);
                } else
                    Log.e("** permision", "can't take it");
                return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The same protection applies to the static discovery receiver when it is not
            // registered.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
