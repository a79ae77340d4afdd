/*
 * Runs one prepaid charge screen chosen by the integer "key" extra, fills the phone field from the
 * contacts picker, and prints a receipt bitmap once the printer reports ready. onCreate maps the
 * key to a title and a service code, then wires the contact, submit and back listeners. A grant
 * for permission request 500 starts the picker under request code 0, and onActivityResult handles
 * its result. onPrinterReady draws phoneNumber, chargeAmount, totalCost and operationNumber from
 * this activity's public fields with the date, time and center name, then hands the scaled bitmap
 * to a background print task. onStop and onDestroy release the receiver and connection held in
 * PrinterHelper's static members.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evriza.actions.ChargeResultCallback;
import app.evriza.actions.PickContactClick;
import app.evriza.actions.PrintBitmapTask;
import app.evriza.actions.RouteCategoryClick;
import app.evriza.actions.SubmitChargeClick;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * onCreate sets this activity as printHelper.readyListener for the PrinterReadyListener callback.
 */
public class EvriZa extends BaseActivity implements PrinterHelper.PrinterReadyListener {
    public TextView titleView;
    public Dialog progressDialog;
    public LinearLayout backLayout;
    public ImageView    contactImage;
    public Button       actionButton;
    public EditText     phoneInput;
    public EditText     valueInput;
    public Button       detailsButton;

    public String   chargeAmount;
    public String   phoneNumber;
    /**
     * Filled only when a picked contact has two or more numbers; the chooser's listener indexes it
     * by the tapped row, so it must not change while that dialog is open.
     */
    public String[] phoneNumbers;
    public boolean  sentFlag  = false;
    /**
     * serviceType and selectedService both hold the "key" extra; onPrinterReady reads only
     * selectedService, to pick the receipt header.
     */
    public int      serviceType;
    public int      selectedService;
    /**
     * Stays "" unless the key is 1 to 4, because onCreate sets it only in those branches.
     */
    public String   serviceCode        = "";
    public LoadingDialog  loader;
    public LoadingDialog  loadingHelper;

    public String printerType;
    public PrinterHelper   printHelper;
    public UserPreferences userInfo;
    public DeviceInfo      receiptPrinter;
    public ClockFormatter dateTimeHelper;
    public String          errorText;
    public String          statusText;
    public boolean         isReady;
    public String          serviceTitle;
    public String          centerName, agentId, agentCode;
    /**
     * Used when the launching intent has no "key" extra; 0 matches none of onCreate's branches, so
     * serviceTitle stays null, serviceCode stays "" and the receipt header is empty.
     */
    public static final int defaultServiceId = 0;
    public String operationNumber = "";
    public String          totalCost;
    public String          pendingText;



    public EvriZa(){
    }

    @Override
    public void onPrinterReady() {
        // The loading dialog is shown before any drawing starts, and nothing in this method
        // dismisses it.
        loadingHelper = new LoadingDialog(EvriZa.this);
        loadingHelper.setShowing(true);
        // Decoded only to read its width; this image is not drawn onto the receipt here.
        Bitmap tempBmp = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The receipt is as wide as R.drawable.newimage and a fixed 595 px tall.
        int[] arr = {tempBmp.getWidth(), 595};
        // ARGB_4444 uses two bytes per pixel, so an image 384 px wide gives 384 * 595 * 2 =
        // 456,960 bytes.
        Bitmap bmp = Bitmap.createBitmap(arr[0], arr[1], Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        ReceiptRenderer receiptBuilder = new ReceiptRenderer(canvas, this);

        receiptBuilder.setBitmap(bmp);
        receiptBuilder.setWidth(bmp.getWidth());


        String date = dateTimeHelper.getDate();
        String time = dateTimeHelper.getTime();


 // The header text follows selectedService 1 to 4; any other value, including the default 0,
 // leaves the header as the empty string.
 String _t = "";
 int _r = selectedService;
      if (_r==1){
 _t = "شحن هوا فودافون";
     }
     else if (_r==2){
 _t = "شحن هوا أورنج";
     }
     else if (_r==3){
 _t = "شحن هوا اتصالات";
     }
     else if (_r==4){
 _t = "شحن هوا وي";
     }
            // Java evaluates the nested calls from the innermost out, so writeFourValues draws the
            // header at y 170 first, and the label and value rows follow at 205, 235, 265 and 295.
            ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.writeFourValues(receiptBuilder, 22,_t, 170, 22)
                     .append("رقم التليفون : "),phoneNumber, receiptBuilder, 205, "قيمة الشحن : "), chargeAmount, receiptBuilder, 235, "اجمالي التكلفة : "), totalCost, receiptBuilder, 265, "رقم العملية : "), operationNumber, receiptBuilder, 295);
            // Continues in 30 px steps from y 325 to 415 for the separator line, then the time,
            // date and center name rows.
            ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(receiptBuilder, ActivityUtils.writeKeyThenConcat(receiptBuilder, ActivityUtils.writeThenConcat(receiptBuilder, "-----------------------------------------", 325, "الوقت : ", time), 355, "التاريخ : ", date), 385, "اسم المركز : "), centerName, receiptBuilder, 415);


        receiptBuilder.drawText("-----------------------------------------",445);
        receiptBuilder.drawText("خدمة العملاء",475);
        // With the device id row at 565, the lowest line sits 30 px above the bottom edge of the
        // 595 px bitmap.
        ActivityUtils.writeFooterLink(receiptPrinter, receiptBuilder, 505, "www.receipts.example", 535);
        // The text size changes only here, so every row drawn above keeps the earlier size.
        receiptBuilder.setTextSize(18);
        receiptBuilder.drawText(receiptPrinter.getDeviceId(),565);

        // The print task receives the scaled bitmap, not bmp; fromCallable defers PrintBitmapTask
        // until the subscription below.
        Bitmap scaledBmp = printHelper.toPrintableBitmap(bmp);
        Observable observable = Observable.fromCallable(new PrintBitmapTask(EvriZa.this, scaledBmp));


        // Subscribing starts the job: the callable runs on an RxJava io thread, and
        // ChargeResultCallback gets its result or error on the main thread, where views may be
        // touched.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChargeResultCallback(EvriZa.this));

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only request code 0 is handled, which is the contact pick started from
        // onRequestPermissionsResult. Other codes, and any result other than RESULT_OK, leave
        // phoneInput unchanged.
        switch (reqCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        // HAS_PHONE_NUMBER is "1" when the contact has at least one number; any
                        // other value skips the phone lookup.
                        String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        String num = "";
                        if (hasNumber.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    "contact_id = " + contactId, null, null);
                            ArrayList<String> contactNumbers = new ArrayList<>();
                            while (phones.moveToNext()) {
                                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                contactNumbers.add(number);
                            }
                            phones.close();
                            // Two or more numbers open a chooser, one number is used directly, and
                            // none leaves phoneInput as it was.
                            if(contactNumbers.size()>=2) {
                                phoneNumbers = new String[contactNumbers.size()];
                                for (int i = 0; i < contactNumbers.size(); i++) {
                                    phoneNumbers[i] = contactNumbers.get(i);
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Pick a Number");
                                builder.setItems(phoneNumbers, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Spaces and dashes are stripped, so "012 345-678" becomes
                                        // "012345678".
                                        String picked = phoneNumbers[which].replace(" ", "").replace("-", "");
                                        phoneInput.setText(picked);
                                    }
                                });
                                builder.show();
                            }
                            else if(contactNumbers.size()==1){
                                num = contactNumbers.get(0).toString();
                                num = num.replace(" ","").replace("-","");
                                phoneInput.setText(num);

                            }

                        }

                    }
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_charge);
        contactImage = (ImageView) findViewById(R.id.contact);
        phoneInput = (EditText) findViewById(R.id.airch_phnum);
        valueInput = (EditText) findViewById(R.id.airch_val);
        detailsButton = (Button) findViewById(R.id.show_details_airCharging);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        // onPrinterReady depends on dateTimeHelper, receiptPrinter and printHelper, and all three
        // are created here.
        dateTimeHelper = new ClockFormatter();
        receiptPrinter = new DeviceInfo(this);
        printHelper = new PrinterHelper(this);
        printHelper.readyListener = this;
        userInfo = new UserPreferences(this);
        // These values are read once per creation; of them, only centerName is printed on the
        // receipt.
        agentId = userInfo.getAgentId();
        agentCode = userInfo.getToken();
        centerName = userInfo.getCenterName();
        printerType = userInfo.getPrinterType();
        int serviceId = getIntent().getIntExtra("key", defaultServiceId);
        serviceType = serviceId;
        selectedService = serviceId;

        // Each key from 1 to 4 sets a title string and a serviceCode. The code "38" for key 4 is
        // the same id that EvriZaCategory checks before hiding weCard.
        if (serviceId == 1) {

            serviceTitle = getResources().getString(R.string.charge_vod);
            serviceCode = "7";

        } else if (serviceId == 2) {
            serviceTitle = getResources().getString(R.string.charge_orange);
            serviceCode = "37";

        } else if (serviceId == 3) {
            serviceTitle = getResources().getString(R.string.charge_etisalt);
            serviceCode = "39";
        } else if (serviceId == 4) {
            serviceTitle = getResources().getString(R.string.charge_we);
            serviceCode = "38";

        }
        titleView.setText(serviceTitle);

        contactImage.setOnClickListener(new PickContactClick(this));
        detailsButton.setOnClickListener(new SubmitChargeClick(this));
        backLayout.setOnClickListener(new RouteCategoryClick(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // that failure is caught and logged instead of crashing teardown.
            unbindService(PrinterHelper.serviceConnection);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 500: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant for request 500 opens the contacts picker under request code 0; a
                    // denial or an empty result array only logs.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);

                } else {
                    Log.e("** permision", "can't take it");
                }
                return;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it lets onStop finish either way.
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
