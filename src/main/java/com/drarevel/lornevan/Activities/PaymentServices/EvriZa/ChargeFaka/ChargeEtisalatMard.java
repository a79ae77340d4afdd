/*
 * Runs the Etisalat mard charge screen: it fetches the "etisalat" service list, fills the phone
 * field from a picked contact, and prints a receipt. onCreate binds views, builds the printer and
 * formatting helpers, and loads the token, user code, center name and printer type. If the device
 * is online, it shows the progress layout and queues the list request. Back, contact and enquiry
 * taps go to listener classes that are given this activity. When the printer helper reports ready,
 * onPrinterReady draws the receipt into a bitmap. It then runs a wait task off the main thread and
 * hands the result to a callback.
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
import app.evriza.events.EtisalatChargeResultCallback;
import app.evriza.events.EtisalatChargeWaitTask;
import app.evriza.events.EtisalatContactPickClickListener;
import app.evriza.events.EtisalatPlansResponseCallback;
import app.evriza.events.EtisalatServicesClickListener;
import app.evriza.events.EtisalatSubmitClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements PrinterReadyListener and is assigned as the readyListener of the PrinterHelper built
 * in onCreate.
 */
public class ChargeEtisalatMard extends BaseActivity implements PrinterHelper.PrinterReadyListener {
    public boolean isBusy;
    public Dialog dialog;
    /**
     * Read once from UserPreferences in onCreate. centerName is also printed on the receipt.
     */
    public  String secretKey , userCode , centerName ,  printerType;
    /**
     * phoneNumber, chargeValue, totalCost and transactionId are concatenated into the receipt
     * text, where a null value prints as the word "null".
     */
    public String phoneNumber , chargeValue , transactionId , lastValue , pendingTime , pendingAmount , pendingValue , totalCost ;
    public EditText phoneEdit;
    public UserPreferences accountInfo;
    public ArrayList<ServiceEntry> items;
    public Spinner cardTypeSpinner;

    public Button enquiryButton;
    public Button chargeButton;

    public CardView chargeCard;
    public LinearLayout progressLayout;
    public LoadingDialog spinnerDialog;

    /**
     * The same id the Etisalat category screen uses to decide whether to hide its mard card.
     */
    public String mardServiceId = "292";

    public ApiService apiService;
	/**
	 * The same code is passed to startActivityForResult after the permission result and checked in
	 * onActivityResult. The two must stay equal for a picked contact to be read.
	 */
	public static final int contactPickRequest = 0;

    public ImageView contactImage;
    /**
     * Holds the numbers shown in the chooser dialog. The dialog reads phoneOptions[which] at click
     * time, so it indexes whatever array this field holds then.
     */
    public String[] phoneOptions;
	public ArrayList<String> phoneList;


    public boolean isRunning = false;

    public TextView titleView;
    public LinearLayout backLayout;
    public ClockFormatter printUtils;
    public DeviceInfo supportInfo;
    public PrinterHelper bitmapProcessor;
    public LoadingDialog loadingDialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_etisalat_mard);

        phoneEdit = (EditText) findViewById(R.id.airch_phnum);
        cardTypeSpinner = (Spinner) findViewById(R.id.spinnerCardType);
        enquiryButton = (Button) findViewById(R.id.enquiryCharge);
        progressLayout = (LinearLayout) findViewById(R.id.layoutProgress);
        chargeCard = (CardView) findViewById(R.id.layoutCharge);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        contactImage = (ImageView) findViewById(R.id.contact);

        printUtils = new ClockFormatter();
        supportInfo = new DeviceInfo(this);
        bitmapProcessor = new PrinterHelper(this);
        bitmapProcessor.readyListener = this;

        accountInfo = new UserPreferences(this);
        secretKey = accountInfo.getToken();
        userCode = accountInfo.getUserCode();
        centerName = accountInfo.getCenterName();
        printerType = accountInfo.getPrinterType();


        titleView.setText(getResources().getString(R.string.chargeMardEtisalat));


        // init runs before instance is read, so the static helper is set up for the connectivity
        // check.
        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The progress layout appears only when the request is actually sent. Offline, the
            // list is never fetched and only a toast is shown.
            progressLayout.setVisibility(View.VISIBLE);
            apiService = ApiClient.getInstance().createService();
            apiService.getServiceList("etisalat").enqueue(new EtisalatPlansResponseCallback(this));

        } else {
            Toast.makeText(this , getResources().getString(R.string.notConnect_internet) , Toast.LENGTH_SHORT).show();
        }



        backLayout.setOnClickListener(new EtisalatServicesClickListener(this));

		contactImage.setOnClickListener(new EtisalatContactPickClickListener(this));

        enquiryButton.setOnClickListener(new EtisalatSubmitClickListener(this));

    }


	@Override
	public void onStop() {
		super.onStop();
		try {
			// unregisterReceiver throws if this receiver is not registered with the activity, so
			// the catch lets onStop finish in that case.
			unregisterReceiver(PrinterHelper.discoveryReceiver);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// unbindService likewise throws for a connection that is not bound. The exception is
			// only printed.
			unbindService(PrinterHelper.serviceConnection);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// Only a successful return from the contact picker is handled. A cancelled pick leaves the
		// phone field as it was.
		if ((requestCode == contactPickRequest) && (resultCode == Activity.RESULT_OK)) {
			String no = "";

			//the data from the content provider
			Uri pickedUri = data.getData();

			//a Cursor interface to the query result
			Cursor cursor = managedQuery(pickedUri, null, null, null, null);

			//move to first row of query result cursor
			if (cursor.moveToFirst()) {

				//retrieve the contact id on that position
				String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));


				// HAS_PHONE_NUMBER is read as text. Anything other than "1" counts as no number,
				// and nothing is filled in.
				String hasNum = cursor.getString(
						cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

				if (hasNum.equalsIgnoreCase("1"))
					hasNum = "true";
				else
					hasNum = "false";

				//if the retrieved contact has a number
				if (Boolean.parseBoolean(hasNum)) {

					// The selection matches phone rows to the picked contact by putting its id
					// directly into the query string.
					Cursor phones = getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

					ArrayList<String> phoneNo = new ArrayList<>();

					while (phones.moveToNext()) {
						phoneNo.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					}
					phones.close();

					// Two or more numbers open a chooser, exactly one is copied straight in, and
					// zero leaves the field unchanged.
					if (phoneNo.size() >= 2) {
						//output is 2 or more no, create a string array
						phoneOptions = new String[phoneNo.size()];

						//put phones in array that will be displayed
						for (int i = 0; i < phoneNo.size(); i++) {
							phoneOptions[i] = phoneNo.get(i);
						}


						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("Pick a Number");

						builder.setItems(phoneOptions, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// Spaces and hyphens are removed, so "012 34-56" becomes
								// "0123456".
								String phone = phoneOptions[which].replace(" ", "").replace("-", "");
								phoneEdit.setText(phone);

							}
						});
						builder.show();

					} else {
						if (phoneNo.size() == 1) {
							no = phoneNo.get(0).toString().replace(" ", "").replace("-", "");

							phoneEdit.setText(no);

						}
					}
				}
			}

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case 500: {
				// Code 500 opens the contacts picker only when the first result is a grant. A
				// denial or an empty result is just logged.
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					Intent i = new Intent(
							Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(i,contactPickRequest);

				} else {
					// permission was not granted
					Log.e("** permision", "can't take it");
				}

			}
		}
	}

    @Override
    public void onPrinterReady() {
        loadingDialog = new LoadingDialog(this);
        // The loading dialog is shown before any drawing starts.
        loadingDialog.show(true);
        Bitmap bg = BitmapFactory.decodeResource(getResources(),
                R.drawable.newimage);
        // Receipt width follows the background drawable, while the height is fixed at 595 px.
        int width = bg.getWidth();
        int height = 595;

        // ARGB_4444 uses two bytes per pixel. This colour bitmap is converted to a binary image
        // before it is passed on.
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas mCanvas = new Canvas(mBitmap);
        ReceiptRenderer rr = new ReceiptRenderer(mCanvas, this);
        rr.drawBitmap(mBitmap);
        rr.drawLogo(width);

        String dateDetails = printUtils.getDate();
        String timeDetails = printUtils.getTime();
        rr.setFontSize(22);
        // Rows sit at fixed y positions: the title at 170, then the body lines from 205 to 565.
        // That leaves 30 px below the footer within the 595 px height, so adding a row means
        // raising the height or moving the offsets.
        rr.drawLeftText("شحن هوا اتصالات", 170);

        rr.setFontSize(20);
        rr.drawLeftText("رقم التليفون : " + phoneNumber, 205);
        rr.drawLeftText("قيمة الشحن : " + chargeValue, 235);
        rr.drawLeftText("اجمالي التكلفة : " + totalCost, 265);
        rr.drawLeftText("رقم العملية : " + transactionId, 295);
        rr.drawLeftText("-----------------------------------------", 325);
        rr.drawLeftText("الوقت : " + timeDetails, 355);
        rr.drawLeftText("التاريخ : " + dateDetails, 385);
        rr.drawLeftText("اسم المركز : " + centerName, 415);
        rr.drawLeftText("-----------------------------------------", 445);
        rr.drawLeftText("خدمة العملاء", 475);
        rr.drawLeftText(supportInfo.getSupportNumber(), 505);
        rr.drawLeftText("www.charge-service.example", 535);
        rr.setFontSize(18);
        rr.drawLeftText(supportInfo.getFooterText(), 565);
        // The wait task receives only the binary image, not the canvas bitmap.
        Bitmap bitmap = bitmapProcessor.toBinaryBitmap(mBitmap);
        // The task runs on the io scheduler, and its result is observed on the main thread, where
        // the callback can update views.
        Observable.fromCallable(new EtisalatChargeWaitTask(this,bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EtisalatChargeResultCallback(this));

    }



}
