/*
 * Collects a governorate code, phone number, name and two picked images for a new land line
 * contract, then prints a receipt. The submit, upload and reset listeners are each constructed
 * with this activity, and image picks come back through onActivityResult with request codes 1 and
 * 2, which fill image1Data and image2Data with encoded strings and swap the upload icons for
 * previews. Both print paths share operationNumber, centerName, clockFormatter and deviceInfo:
 * printAndOpenResult prints line by line on ReceiptPrinter and then opens Result, while
 * onPrinterReady draws one bitmap and hands it to NewLineLandReceiptTask on an io thread.
 */
package com.drarevel.lornevan.Activities.PaymentServices.ElneNix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.elnenix.listeners.LandPaymentResultHandler;
import app.elnenix.listeners.NewLineLandBackClickListener;
import app.elnenix.listeners.NewLineLandFirstImageResetListener;
import app.elnenix.listeners.NewLineLandReceiptTask;
import app.elnenix.listeners.NewLineLandSecondImageResetListener;
import app.elnenix.listeners.NewLineLandSubmitClickListener;
import app.client.core.screens.payment.landphone.NewLineLandUpload1ClickListener;
import app.client.core.screens.payment.landphone.NewLineLandUpload2ClickListener;

import app.printer.ReceiptPrinter;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helper.ImageUtils;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.io.IOException;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * New land line contract screen: takes a gov code, a phone number, a name and two images, and
 * prints a receipt either on the built-in printer (printAndOpenResult) or over Bluetooth
 * (onPrinterReady).
 */
public class NewLineLand extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    public EditText phoneInput, governorateInput, nameInput;
    public ImageView upload1Button, upload2Button;
    public ImageView image1Preview, image2Preview;
    public ImageView cancel1Button, cancel2Button;
    /**
     * Empty until a picked image passes the type check in onActivityResult, then the encoded
     * string of the loaded bitmap; a later pick for the same slot replaces it.
     */
    public String image2Data = "";
    public String image1Data = "";

    public Button addButton;

    public TextView title;
    public LinearLayout back;
    public LoadingDialog loadingDialog;
    public LoadingDialog printErrorHandler;
    /**
     * agentCode is filled from the session token and serviceCode from the printer type in
     * onCreate; the empty default lasts only until then.
     */
    public String agentCode = "";
    public String centerName = "";
    public String agentId;
    public String serviceCode;

    public PrinterHelper printerService;

    public ClockFormatter clockFormatter;
    public UserPreferences session;
    public DeviceInfo deviceInfo;
    public boolean isPrinting = false;
    /**
     * Starts empty; printAndOpenResult omits its line only when it holds the text "null", so an
     * empty value still prints a blank operation number line, and onPrinterReady draws it in every
     * case.
     */
    public String operationNumber = "";
    /**
     * Obtained from ReceiptPrinter.getInstance() when the activity object is created, before
     * onCreate, and used only by printAndOpenResult.
     */
    public ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_line_land);

        governorateInput = (EditText) findViewById(R.id.gov_newLine);
        phoneInput = (EditText) findViewById(R.id.phone_newLine);
        nameInput = (EditText) findViewById(R.id.name_newLine);
        addButton = (Button) findViewById(R.id.add_newLine);

        image1Preview = (ImageView) findViewById(R.id.image1_user);
        image2Preview = (ImageView) findViewById(R.id.image2_user);
        upload2Button = (ImageView) findViewById(R.id.upload2);
        upload1Button = (ImageView) findViewById(R.id.upload1);
        cancel1Button = (ImageView) findViewById(R.id.cancale1);
        cancel2Button = (ImageView) findViewById(R.id.cancale2);

        title = (TextView) findViewById(R.id.titleToolbar);
        back = (LinearLayout) findViewById(R.id.back);

        session = new UserPreferences(this);
        clockFormatter = new ClockFormatter();
        deviceInfo = new DeviceInfo(this);
        printerService = new PrinterHelper(this);
        // Registering this activity lets PrinterHelper call onPrinterReady here once a printer is
        // ready.
        printerService.readyListener = this;

        title.setText(getResources().getString(R.string.newLine));

        agentId = session.getUserId();
        serviceCode = session.getPrinterType();
        centerName = session.getUserName();
        agentCode = session.getToken();


        back.setOnClickListener(new NewLineLandBackClickListener(this));
        cancel1Button.setOnClickListener(new NewLineLandFirstImageResetListener(this));
        cancel2Button.setOnClickListener(new NewLineLandSecondImageResetListener(this));
        upload1Button.setOnClickListener(new NewLineLandUpload1ClickListener(this));
        upload2Button.setOnClickListener(new NewLineLandUpload2ClickListener(this));
        addButton.setOnClickListener(new NewLineLandSubmitClickListener(this));

    }

    /**
     * Static and given the activity, so it reads that activity's inputs and fields. Status 1
     * prints the logo and text lines, 0 shows the no-paper toast and then prints the same way, 2
     * only dismisses printErrorHandler, and any other status prints nothing. printErrorHandler is
     * not assigned in this class, so it must be set before a status of 0 or 2 or a thrown
     * exception reaches it. After the switch, or after the catch, Result is started with the
     * clear-top and clear-task flags.
     */
    public static void printAndOpenResult(NewLineLand context) {
        try {
            int c = context.receiptPrinter.getStatus();
            switch (c) {
                case 0:
                    // Missing paper is reported, then printing is still attempted
                    context.printErrorHandler.dismiss(context);

                    Toast.makeText(context, context.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                case 1:
                    String date = context.clockFormatter.getDate();
                    String time = context.clockFormatter.getTime();
                    // The printed number is the governorate code followed by the phone number with
                    // nothing between, so "02" and "12345678" print as "0212345678".
                    String num = context.governorateInput.getText().toString() + context.phoneInput.getText().toString();
                    String Name = context.nameInput.getText().toString();
                    try {
                        // The logo is printed first from its raw bytes and pixel size; a missing
                        // drawable or a failure while printing it is only logged, and the text
                        // lines still print.
                        Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_mobiwire);
                        if (myBitmap != null) {
                            byte[] img = ImageUtils.toBytes(myBitmap);
                            int h = myBitmap.getHeight();
                            int w = myBitmap.getWidth();
                            context.receiptPrinter.printImage(img, w, h);

                        } else {
                            Log.e("Print Photo error", "the file isn't exists");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("PrintTools", "the file isn't exists");
                    }
                    context.receiptPrinter.printText("         تعاقد خط ارضي", 1, true);

                    context.receiptPrinter.printLine("رقم التليفون  : " + num);
                    context.receiptPrinter.printLine("الاسم  : " + Name);
                    // The check is against the four-letter text "null", not a null reference; a
                    // value of "null" drops this line.
                    if (!context.operationNumber.equals("null")) {
                        context.receiptPrinter.printText(" رقم العملية : " + context.operationNumber, 1, true);
                    }
                    context.receiptPrinter.printText("-------------------------------", 1, true);
                    context.receiptPrinter.printText("الوقت                       " + time, 1, true);
                    context.receiptPrinter.printText("التاريخ                 " + date, 1, true);
                    context.receiptPrinter.printText("اسم المركز : " + context.centerName, 1, true);
                    context.receiptPrinter.printText("-------------------------------", 1, true);
                    context.receiptPrinter.printText("             خدمة العملاء", 1, true);
                    // The service phone and the following line pass through clockFormatter.format
                    // before printing, unlike the same values in the bitmap receipt.
                    context.receiptPrinter.printText("           " + context.clockFormatter.format(context.deviceInfo.getServicePhone()), 1, true);
                    context.receiptPrinter.printText("         " + context.clockFormatter.format("www.billpay.example"), 1, true);
                    // Three empty lines end the receipt after the customer service block.
                    context.receiptPrinter.printText("", 1, true);
                    context.receiptPrinter.printText("", 1, true);
                    context.receiptPrinter.printText("", 1, true);
                    break;
                case 2:
                    context.printErrorHandler.dismiss(context);
                    break;

            }

        } catch (Exception e) {
            context.printErrorHandler.dismiss(context);
        }
        // Reached after any handled status and after a caught exception, so the Result screen
        // opens even when nothing was printed.
        Intent it = new Intent(context, Result.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(it);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 fills the first image slot and code 2 the second; a cancelled pick or a
        // null intent changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                String mimeType = getContentResolver().getType(selectedImageUri);
                Log.e("** mimeType", String.valueOf(mimeType));
                // The first slot checks the MIME type exactly as given: a null type, or one
                // containing none of png, jpeg or jpg, shows the confirmImage toast and leaves the
                // slot as it was.
                if (mimeType != null && (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg"))) {
                    try {
                        // If loading throws IOException the stack trace is printed and no view or
                        // data field changes, so the upload icon stays visible.
                        Bitmap imageBit = clockFormatter.loadBitmap(this, selectedImageUri, 300);
                        image1Preview.setVisibility(View.VISIBLE);
                        upload1Button.setVisibility(View.GONE);
                        image1Preview.setImageBitmap(imageBit);
                        // The encoded string replaces any earlier value for this slot, so the
                        // latest accepted pick is the one kept.
                        image1Data = clockFormatter.encodeImage(imageBit);
                        cancel1Button.setVisibility(View.VISIBLE);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();

                }
            }

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                String mimeType = getContentResolver().getType(selectedImageUri);
                // Here a null type becomes an empty string, which fails the check and shows the
                // toast, and the type is lowercased, so "image/PNG" is accepted.
                String type = mimeType == null ? "" : mimeType.toLowerCase();

                if (type.contains("png") || type.contains("jpeg") || type.contains("jpg")) {
                    try {
                        Bitmap imageBit = clockFormatter.loadBitmap(this, selectedImageUri, 300);
                        image2Preview.setVisibility(View.VISIBLE);
                        upload2Button.setVisibility(View.GONE);
                        image2Preview.setImageBitmap(imageBit);
                        image2Data = clockFormatter.encodeImage(imageBit);
                        cancel2Button.setVisibility(View.VISIBLE);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();

                }
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding when nothing is bound throws IllegalArgumentException; it is printed and
            // ignored so the activity still finishes destroying.
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception h) {
            h.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws; the exception is printed and
        // ignored.
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception h) {
            h.printStackTrace();
        }
    }

    // Draws the contract receipt and sends it to the printer
    @Override
    public void onPrinterReady() {
        loadingDialog = new LoadingDialog(NewLineLand.this);
        loadingDialog.setShowing(true);

        int s = 170;
        // Width follows the decoded newimage drawable; height is fixed at 490 pixels.
        int width = BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth();
        int height = 490;
        Bitmap bitmap1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap1);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas);

        receiptRenderer.setBitmap(bitmap1);

        // The logo is drawn at the top-left corner before any text, with the title baseline at y
        // 170 below it; any exception while drawing it is printed and the receipt continues
        // without the logo.
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_bluetooth);
        try {
            canvas.drawBitmap(logo, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String date = clockFormatter.getDate();
        String time = clockFormatter.getTime();

        // The bitmap receipt joins the governorate code and phone number the same way as the
        // direct print path.
        String num = governorateInput.getText().toString() + phoneInput.getText().toString();
        String Name = nameInput.getText().toString();


        receiptRenderer.setTextSize(22);
        receiptRenderer.drawCenteredText("تعاقد خط ارضي", s);

        s += 35;
        receiptRenderer.setTextSize(20);
        // Phone and name use drawRowText while the other lines are centred.
        receiptRenderer.drawRowText("رقم التليفون : " + num, s);
        s += 30;
        receiptRenderer.drawRowText("الاسم : " + Name, s);
        s += 30;
        // Unlike printAndOpenResult, this line is drawn even when operationNumber holds the text
        // "null".
        receiptRenderer.drawCenteredText("رقم العملية : " + operationNumber, s);
        s += 30;
        receiptRenderer.drawCenteredText("-----------------------------------------", s);
        s += 30;
        receiptRenderer.drawCenteredText("الوقت : " + time, s);
        s += 30;
        receiptRenderer.drawCenteredText("التاريخ : " + date, s);
        s += 30;
        receiptRenderer.drawCenteredText("اسم المركز : " + centerName, s);

        s += 30;
        receiptRenderer.drawCenteredText("-----------------------------------------", s);
        s += 30;
        receiptRenderer.drawCenteredText("خدمة العملاء", s);

        s += 30;
        receiptRenderer.drawCenteredText(deviceInfo.getServicePhone(), s);
        s += 30;
        receiptRenderer.drawCenteredText("www.billpay.example", s);


        // The task gets the bitmap returned by toPrintableBitmap rather than bitmap1.
        Bitmap bitmap = printerService.toPrintableBitmap(bitmap1);
        NewLineLandReceiptTask task = new NewLineLandReceiptTask(NewLineLand.this, bitmap);
        // RxJava runs the task's call on an io scheduler thread and delivers its result to
        // LandPaymentResultHandler on the main thread, so the handler may touch views.
        Observable.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LandPaymentResultHandler(this));
    }

}
