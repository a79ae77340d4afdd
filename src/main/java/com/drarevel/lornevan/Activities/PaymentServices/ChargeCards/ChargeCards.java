/*
 * Sells recharge cards of one type, chosen by the launching intent's key_card extra, and turns the
 * card records into printed receipts, a receipt bitmap or a shared image. onCreate fixes the card
 * type, network code and session values, then asks the API service for cards with a callback that
 * holds this activity. The output paths read cardRecords. onPrinterReady draws the record at
 * selectedIndex into a bitmap and hands it to a background task. showCardsInOrder prints every
 * record in turn through the receipt printer and then opens the result screen. createCardImage
 * draws an image from the current card fields and offers it to a share chooser. The card fields
 * are shared scratch state, and each path overwrites them before drawing.
 */
package com.drarevel.lornevan.Activities.PaymentServices.ChargeCards;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.adapters.SpinnerItemsAdapter;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.cards.CardOperation;
import app.cards.list.CardKeyValue;
import app.helpers.ClockFormatter;
import app.helper.ConnectivityHelper;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.network.ApiClient;
import app.network.ApiService;
import app.payment.cards.listeners.BitmapDelayTask;
import app.payment.cards.listeners.CategoriesCallback;
import app.payment.cards.listeners.CategoryOpenClickListener;
import app.payment.cards.listeners.ChargeCardsDoneListener;
import app.payment.cards.listeners.ChargeSubmitClickListener;
import app.printer.ReceiptPrinter;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the printer-ready callback, so the PrinterHelper built in onCreate can call
 * onPrinterReady on this activity.
 */
public class ChargeCards extends BaseActivity implements PrinterHelper.PrinterReadyListener {

    /**
     * Progress dialog for rendering and printing. onCreate creates one, onPrinterReady replaces it
     * with a new shown instance, and the last pass of showCardsInOrder dismisses it.
     */
    public LoadingDialog sendingProgress;
    /**
     * Created and shown only when onCreate finds a connection. showCardsInOrder hides it on
     * printer status 0 or 2, or on any exception.
     */
    public LoadingDialog fetchProgress;
    public Spinner valueSpinner, cardCountSpinner;
    /**
     * Index into cardRecords of the single card that onPrinterReady renders. It starts at 0.
     */
    public int selectedIndex = 0;
    /**
     * Cursor for showCardsInOrder. It grows by one per printed card and nothing here resets it, so
     * a second run starts where the first one ended.
     */
    public int cardIndexValue = 0;
    /**
     * Shared scratch fields. Each output path copies a record's values into cardNumber,
     * serialNumber, totalCost and cardValueText before drawing, so createCardImage shows whatever
     * card was loaded last.
     */
    public String userLogin, userPassword, serialNumber, cardNumber, totalCost, cardValueText;
    /**
     * networkCode and cardTitle are set from cardType in onCreate. centerName and printerType come
     * from UserPreferences.
     */
    public String serviceCost, cardPin, networkCode, centerName, printerType, cardTitle, cardCount, cardNote;
    public String operationNumber;
    public PrinterHelper cardImageRenderer;
    public ArrayList<String> cardList;
    public UserPreferences sessionStorage;
    public TextView networkTypeView;
    /**
     * Compared against 5, 7, 10, 3 and 3.5 in both renderers. Being a Double, it is unboxed for
     * those comparisons, so it must be non-null before either renderer runs.
     */
    public Double cardValue;
    public DeviceInfo merchantInfo;
    public boolean isCardSent = false;
    public Button nextButton, detailsButton;
    public boolean sendingInProgress;
    public LinearLayout backLayout;
    public TextView titleView;
    public int spinnerPosition;
    /**
     * Fallback for both intent extras. A cardType of 0 matches no branch in onCreate, which leaves
     * networkCode and cardTitle null.
     */
    public static final int defaultCode = 0;
    public ApiService apiService;
    public int cardType;
    public Dialog confirmDialog;
    public ClockFormatter formatter;
    /**
     * Card records indexed by selectedIndex in onPrinterReady and by cardIndexValue in
     * showCardsInOrder. Its size also decides where onActivityResult navigates.
     */
    public ArrayList<CardOperation> cardRecords;
    public ArrayList<CardKeyValue> cardItems;
    public String pendingMessage = "";

    /**
     * Draws the template, the logo and six centered lines onto a white bitmap, writes it under the
     * public Downloads folder and passes the file to shareCardImage. Storage failures show a retry
     * toast instead of sharing.
     */
    public final void createCardImage() {
        Bitmap templateHeader = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The canvas is the template's size, so every centered x below is computed against
        // templateHeader.getWidth().
        Bitmap cardImage = Bitmap.createBitmap(templateHeader.getWidth(), templateHeader.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas drawer = new Canvas(cardImage);
        String cardNumberLabel = ActivityUtils.newBuilderWith("رقم الكارت  :  ").append(cardNumber).toString();
        String serialLabel = ActivityUtils.newBuilderWith("رقم المسلسل  :  ").append(serialNumber).toString();
        String operationLabel = ActivityUtils.newBuilderWith("رقم العملية  :  ").append(operationNumber).toString();
        String centerLabel = cardTitle;
        String amountLabel = ActivityUtils.newBuilderWith("تكلفة الخدمة  :  ").append(serviceCost).toString();
        String totalLabel = ActivityUtils.newBuilderWith("اجمالي التكلفة  :  ").append(totalCost).toString();
        drawer.drawColor(Color.WHITE);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        // Screens narrower than 450 px get 16-unit text and 40-unit line gaps; wider screens get
        // 30 and 55.
        if(getScreenWidth() < 450){
            textPaint.setTextSize(16);
        } else {
            textPaint.setTextSize(30);
        }
        // The template is drawn over the white fill, and the logo is then centered on top at y 0.
        drawer.drawBitmap(templateHeader, 0, 0, null);
        Bitmap logoImage = BitmapFactory.decodeResource(getResources(), R.drawable.logo_bluetooth);
        // The first baseline sits 10 px above the logo's bottom edge. With a 120 px logo and a 400
        // px screen, lines land at 110, 170, 210, 250, 290 and 330, and the divider at 370.
        int yPosition = (logoImage.getHeight()) - 10;
        try {
            drawer.drawBitmap(logoImage, (templateHeader.getWidth() - logoImage.getWidth())/2, 0, null);
        } catch (Exception e){
            e.printStackTrace();
        }
        float groupWidth = textPaint.measureText(centerLabel);
        // Horizontal centering: with a 384 px template and a 200 px label, x = (384 - 200) / 2 =
        // 92.
        drawer.drawText(centerLabel, ((float) (templateHeader.getWidth()) - groupWidth) / 2, yPosition, textPaint);
        // The title gets a fixed 60 px gap whatever the screen width. The later lines use the 40
        // or 55 step.
        yPosition = yPosition + 60;
        float numberWidth = textPaint.measureText(cardNumberLabel);
        drawer.drawText(cardNumberLabel, ((float) (templateHeader.getWidth()) - numberWidth) / 2, yPosition, textPaint);
        if(getScreenWidth() < 450){
            yPosition = yPosition + 40;
        } else {
            yPosition = yPosition + 55;
        }
        float serialWidth = textPaint.measureText(serialLabel);
        drawer.drawText(serialLabel, ((float) (templateHeader.getWidth()) - serialWidth) / 2, yPosition, textPaint);
        if(getScreenWidth() < 450){
            yPosition = yPosition + 40;
        } else {
            yPosition = yPosition + 55;
        }
        float amountWidth = textPaint.measureText(amountLabel);
        drawer.drawText(amountLabel, ((float) (templateHeader.getWidth()) - amountWidth) / 2, yPosition, textPaint);
        if(getScreenWidth() < 450){
            yPosition = yPosition + 40;
        } else {
            yPosition = yPosition + 55;
        }
        float totalWidth = textPaint.measureText(totalLabel);
        drawer.drawText(totalLabel, ((float) (templateHeader.getWidth()) - totalWidth) / 2, yPosition, textPaint);
        if(getScreenWidth() < 450){
            yPosition = yPosition + 40;
        } else {
            yPosition = yPosition + 55;
        }
        float operWidth = textPaint.measureText(operationLabel);
        drawer.drawText(operationLabel, ((float) (templateHeader.getWidth()) - operWidth) / 2, yPosition, textPaint);
        if(getScreenWidth() < 450){
            yPosition = yPosition + 40;
        } else {
            yPosition = yPosition + 55;
        }
        String decorLine = "_____________________________";
        float decorWidth = textPaint.measureText(decorLine);
        drawer.drawText("_____________________________", ((float) (templateHeader.getWidth()) - decorWidth) / 2, yPosition, textPaint);
        getScreenWidth();
        try {
            // The folder is the app name with "Cards" appended, inside the public Downloads
            // directory, and it is created on first use.
            File cardDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+getResources().getString(R.string.app_name)+"Cards");
            if(!cardDir.exists())
            {
                cardDir.mkdirs();
                Log.e("** IsCreated","False");
            }
            String dirPath=String.valueOf(cardDir);
            // A random suffix below 1000000 is added so that repeat saves of the same card number
            // get distinct file names.
            String imageName = "card"+cardNumber+new Random().nextInt(1000000)+".png";
            File imgFile = new  File(dirPath+"/"+imageName);
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                cardImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            // Sharing starts only after the file has been fully written and closed.
            shareCardImage(dirPath+"/"+imageName);
        }catch (IOException ex){
            Log.e("** err",ex.toString());
            Toast.makeText(ChargeCards.this, getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the default display's width in pixels. createCardImage compares it against 450 to
     * choose text size and spacing.
     */
    public final int getScreenWidth() {
        DisplayMetrics screenDisplay = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenDisplay);
        return screenDisplay.widthPixels;
    }

    /**
     * Prints the card at cardIndexValue, then calls itself after a pause until the last record is
     * done, and finally opens Result. Three records print as indexes 0, 1 and 2, with two 5 s
     * pauses, and then Result opens.
     */
    public final void showCardsInOrder(){
        // The shared ReceiptPrinter instance. Its status decides whether this pass prints.
        ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
        String operationDate;
        String operationTime;
        String cardTermsList;
        try {
            // Status 1 prints; status 0 prints after a warning; status 2 only hides the loader.
            // Any other value does nothing, and the index still advances below.
            int outputStatus= receiptPrinter.getStatus();
            String networkServiceWallet;
            switch(outputStatus) {
                case 0:
                    fetchProgress.hideLoading(this);
                    Toast.makeText(ChargeCards.this,getResources().getString(R.string.nopaper),Toast.LENGTH_SHORT).show();
                    // warns about the paper, then prints anyway
                case 1:
                    operationDate = formatter.getDate();
                    operationTime = formatter.getTime();
                    // The card type chooses the heading text and the recharge instructions. Some
                    // values of types 1 and 3 get multi-line instructions, and the rest get one
                    // line.
                    int chargeCardType = cardType;
                    if (chargeCardType == 1) {
                        networkServiceWallet = "كارت فودافون";
                        if (cardValue == 5) {
                            cardTermsList = "لشحن رصيد   #" + " كود الشحن " + "*858*" + " \n" +
                                    "لشحن 160 دقيقة صالحة لمدة 3 ايام \n" +
                                    "#" + " كود الشحن " + "*1*858*" + " \n" +
                                    "لشحن 160 فليكس صالحة لمدة 3 ايام \n" +
                                    "#" + " كود الشحن " + "*2*858*" + " \n";
                        } else if (cardValue == 10) {
                            cardTermsList = "لشحن رصيد   #" + " كود الشحن " + "*858*" + " \n" +
                                    "لشحن 450 دقيقة صالحة لمدة 7 ايام \n" +
                                    "#" + " كود الشحن " + "*1*858*" + " \n" +
                                    "لشحن 450 فليكس صالحة لمدة 7 ايام \n" +
                                    "#" + " كود الشحن " + "*2*858*" + " \n";
                        } else {
                            cardTermsList = "للشحن اضغط" + " : " + "#" + " كود الشحن " + "*858*" + " ";
                        }
                    } else if (chargeCardType == 2) {
                        networkServiceWallet = "كارت أورنج";
                        cardTermsList = "للشحن اضغط" + " : " + "#" + " كود الشحن " + "*102#" + " ";
                    } else if (chargeCardType == 3) {
                        networkServiceWallet = "كارت اتصالات";
                        if (cardValue == 5) {
                            cardTermsList = "لشحن رصيد   #" + " كود الشحن " + "*556*" + " \n" +
                                    "لشحن 160 مكس صالحة لمدة 2 ايام \n" +
                                    "#" + " كود الشحن " + "*1*556*" + " \n" +
                                    "لشحن 160 دقيقة صالحة لمدة 2 ايام \n" +
                                    "#" + " كود الشحن " + "*2*556*" + " \n";
                        } else if (cardValue == 7) {
                            cardTermsList = "لشحن رصيد   #" + " كود الشحن " + "*556*" + " \n" +
                                    "لشحن 300 مكس صالحة لمدة 7 ايام \n" +
                                    "#" + " كود الشحن " + "*1*556*" + " \n" +
                                    "لشحن 300 دقيقة صالحة لمدة 7 ايام \n" +
                                    "#" + " كود الشحن " + "*2*556*" + " \n";
                        } else if (cardValue == 10) {
                            cardTermsList = "لشحن رصيد   #" + " كود الشحن " + "*556*" + " \n" +
                                    "لشحن 450 مكس صالحة لمدة 7 ايام \n" +
                                    "#" + " كود الشحن " + "*1*556*" + " \n" +
                                    "لشحن 450 دقيقة صالحة لمدة 7 ايام \n" +
                                    "#" + " كود الشحن " + "*2*556*" + " \n";
                        } else {
                            cardTermsList = "للشحن اضغط" + " : " + "#" + " كود الشحن " + "*556*" + " ";
                        }
                    } else if (chargeCardType == 4) {
                        networkServiceWallet = "كارت  وي";
                        cardTermsList = "للشحن اضغط" + " : " + "#" + " كود الشحن " + "*555*" + " ";
                    } else {
                        networkServiceWallet = "";
                        cardTermsList = "";
                    }
                    // The fields are refreshed from the current record so that the printed lines
                    // and the total passed to Result match this card.
                    cardNumber = cardRecords.get(cardIndexValue).chargeCode;
                    serialNumber = cardRecords.get(cardIndexValue).cardSerial;
                    cardValueText = cardRecords.get(cardIndexValue).totalAmount;
                    totalCost = cardRecords.get(cardIndexValue).totalAmount;
                    operationNumber = cardRecords.get(cardIndexValue).operationId;
                    // Print order: logo, heading, card number at size 2, then serial, value, total
                    // and the optional operation number, each at size 1.
                    receiptPrinter.printLogo(R.drawable.logo_mobiwire, ChargeCards.this);
                    receiptPrinter.printHeading(networkServiceWallet, false);
                    receiptPrinter.printLine("رقم الكارت", 1, true);
                    receiptPrinter.printLine(cardNumber, 2, false);
                    receiptPrinter.printLine("رقم المسلسل : " + serialNumber, 1, true);
                    receiptPrinter.printLine("قيمة الشحن : " + cardValueText, 1, true);
                    receiptPrinter.printLine("اجمالي التكلفة : " + totalCost, 1, true);
                    // The operation line is skipped when the stored id is the literal text "null".
                    if(!operationNumber.equals("null"))
                        receiptPrinter.printLine("رقم العملية : " + operationNumber, 1, true);
                    receiptPrinter.printLine("--------------------------------", 1, true);
                    receiptPrinter.printLine("الوقت : " + operationTime, 1, true);
                    receiptPrinter.printLine("التاريخ : " + operationDate, 1, true);
                    receiptPrinter.printLine("اسم المركز : " + centerName, 1, true);
                    receiptPrinter.printLine(cardTermsList, 1, true);
                    receiptPrinter.printLine("--------------------------------", 1, true);
                    receiptPrinter.printHeading("خدمة العملاء", false);
                    receiptPrinter.printHeading(formatter.formatForPrinter(merchantInfo.getPrimaryContact()), true);
                    receiptPrinter.printHeading(formatter.formatForPrinter("www.topup-service.example"), true);
                    // Printable contacts go out as they are; otherwise the value is first passed
                    // through formatForPrinter.
                    if(formatter.isPrintable(merchantInfo.getSecondaryContact()))
                        receiptPrinter.printHeading(merchantInfo.getSecondaryContact(), true);
                    else
                        receiptPrinter.printHeading(formatter.formatForPrinter(merchantInfo.getSecondaryContact()), true);
                    // Three empty lines close each receipt.
                    receiptPrinter.printLine("", 1, true);
                    receiptPrinter.printLine("", 1, true);
                    receiptPrinter.printLine("", 1, true);
                    break;
                case 2:
                    fetchProgress.hideLoading(this);
                    break;
            }
        } catch (Exception e) {
            fetchProgress.hideLoading(this);
            Log.e("**err",e.toString());
            Toast.makeText(ChargeCards.this, getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
        }
        // Continues while cards remain after the current one. cardIndexValue is advanced only
        // after the pause.
        if(cardIndexValue< cardRecords.size()-1){
            try {
                // Sleeps 5 s on whichever thread called this method, blocking that thread for the
                // whole pause.
                Thread.sleep(5000);
                cardIndexValue+=1;
                showCardsInOrder();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // On the last card the dialog is dismissed and Result opens with the last printed
            // card's total, clearing the back stack.
            sendingProgress.dialog.dismiss();
            Intent paymentResultIntent = new Intent(ChargeCards.this, Result.class);
            paymentResultIntent.putExtra("total", totalCost);
            paymentResultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(paymentResultIntent);
        }
    }

    /**
     * Sends the saved image to a share chooser. Request code 200 lets onActivityResult recognise
     * the return.
     */
    public final void shareCardImage(String cardFilePath){
        Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
        shareImageIntent.setType("image/*");
        File attachFile = new File(cardFilePath);
        Uri imageUri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            imageUri = FileProvider.getUriForFile(ChargeCards.this, "com.drarevel.lornevan.provider", attachFile);
            shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(attachFile);
        }
        shareImageIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivityForResult(Intent.createChooser(shareImageIntent, "Share card with"), 200);
    }

    @Override
    public void onPrinterReady() {
        this.sendingProgress = new LoadingDialog(this);
        this.sendingProgress.showLoading(true);
        // Copies the selected record into the shared fields, so a later createCardImage call shows
        // this card.
        serialNumber = cardRecords.get(selectedIndex).cardSerial;
        cardNumber = cardRecords.get(selectedIndex).chargeCode;
        totalCost = cardRecords.get(selectedIndex).totalAmount;
        cardValueText = cardRecords.get(selectedIndex).totalAmount;
        operationNumber = cardRecords.get(selectedIndex).operationId;
        String networkServiceWallet;
        // Step texts stay empty unless a multi-step branch fills them; only those branches set
        // hasMultipleSteps.
        String cardTermsText = "";
        String stepOneInstructions = "";
        String stepTwoInstructions = "";
        String stepThreeInstructions = "";
        String stepFourInstructions = "";
        boolean hasMultipleSteps = false;
        if (cardType == 1) {
            networkServiceWallet = "كارت فودافون";
            if (cardValue == 5) {
                cardTermsText = "*858*code#" + " لشحن رصيد";
                stepOneInstructions = "لشحن 160د قيقة لكل الشبكات صالحة";
                stepTwoInstructions = "*858*1*code#" + " لمدة 3 ايام";
                stepThreeInstructions = "لشحن 160 فلكس صالحة لمدة 3 ايام";
                stepFourInstructions = "*858*2*code#";
                hasMultipleSteps = true;
            } else if (cardValue == 10) {
                cardTermsText = "*858*code#" + " لشحن رصيد";
                stepOneInstructions = "لشحن 450د قيقة لكل الشبكات صالحة";
                stepTwoInstructions = "*858*1*code#" + " لمدة 7 ايام";
                stepThreeInstructions = "لشحن 450 فلكس صالحة لمدة 7 ايام";
                stepFourInstructions = "*858*2*code#";
                hasMultipleSteps = true;
            } else {
                cardTermsText = "*858*code#" + " : للشحن اضغط ";
            }
        } else if (cardType == 2) {
            networkServiceWallet = "كارت أورنج";
            cardTermsText = "للشحن اضغط" + " : " + "#" + " كود الشحن " + "*102#" + " ";
        } else if (cardType == 3) {
            networkServiceWallet = "كارت اتصالات";
            // For type 3 the balance line is set up front. Values 5, 7 and 10 add steps, and other
            // values except 3 and 3.5 replace it with a one-line prompt.
            cardTermsText = "*556*code#" + " لشحن رصيد";
            if (cardValue == 5) {
                stepOneInstructions = "لشحن 160 مكس صالحة لمدة 3 ايام";
                stepTwoInstructions = "*556*1*code#";
                stepThreeInstructions = "لشحن 160 دقيقة صالحة لمدة 3 ايام";
                stepFourInstructions = "*556*2*code#";
                hasMultipleSteps = true;
            } else if (cardValue == 7) {
                stepOneInstructions = "لشحن 300 مكس صالحة لمدة 7 ايام";
                stepTwoInstructions = "*556*1*code#";
                stepThreeInstructions = "لشحن 300 دقيقة صالحة لمدة 7 ايام";
                stepFourInstructions = "*556*2*code#";
                hasMultipleSteps = true;
            } else if (cardValue == 10) {
                stepOneInstructions = "لشحن 450 مكس صالحة لمدة 7 ايام";
                stepTwoInstructions = "*556*1*code#";
                stepThreeInstructions = "لشحن 450 دقيقة صالحة لمدة 7 ايام";
                stepFourInstructions = "*556*2*code#";
                hasMultipleSteps = true;
            } else if (cardValue != 3 && cardValue != 3.5) {
                // 3 and 3.5 cards keep the balance code line
                cardTermsText = "*556*code#" + " : للشحن اضغط ";
            }
        } else if (cardType == 4) {
            networkServiceWallet = "كارت وي";
            cardTermsText = "للشحن اضغط" + " : " + "#" + " كود الشحن " + "*555*" + " ";
        } else {
            networkServiceWallet = "";
            cardTermsText = "";
        }
        Bitmap headerImageHolder = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // Multi-step cards need 150 extra pixels for the divider and five instruction lines.
        int layoutHeight = 680;
        if(hasMultipleSteps) {
            layoutHeight = 830;
        }
        // The width follows the template but the height is fixed, so content past 680 or 830 px is
        // cut off.
        Bitmap instructionImage = android.graphics.Bitmap.createBitmap(headerImageHolder.getWidth(), layoutHeight, Bitmap.Config.ARGB_4444);
        Canvas instructionDrawer = new Canvas(instructionImage);
        ReceiptRenderer instructionRenderer = new ReceiptRenderer(instructionDrawer, this);
        instructionRenderer.setBitmap(instructionImage);
        instructionRenderer.setWidth(instructionImage.getWidth());
        String operationDate = formatter.getDate();
        // The helper draws the header at text size 22 with the heading at y 170 and returns the
        // time string used later.
        String operationTime = ActivityUtils.readCodeAndWrite(formatter, instructionRenderer, 22,
                networkServiceWallet, 170);
        instructionRenderer.drawText("-----------------------------------------", 200);
        // The charge code heading and the code itself are drawn at y 230 and 260 between dividers.
        instructionRenderer.setTextSize(25);instructionRenderer.drawText("كود الشحن", 230);instructionRenderer.setTextSize(25);
        instructionRenderer.drawText(cardNumber, 260);
        instructionRenderer.drawText("-----------------------------------------", 290);
        instructionRenderer.setTextSize(20);instructionRenderer.drawLabeledText("رقم المسلسل : " + serialNumber, 320);
        instructionRenderer.setTextSize(20);instructionRenderer.drawLabeledText("قيمة الكارت : " + cardValueText, 350);
        instructionRenderer.setTextSize(20);
        // Draws the total at y 380 and the operation number at y 412 through chained helpers.
        ActivityUtils.appendAndDraw(ActivityUtils.appendDrawAndBegin(new StringBuilder()
                .append("اجمالي التكلفة : "), totalCost, instructionRenderer,
                380, "رقم العملية : "), operationNumber, instructionRenderer, 412);
        // Start of the instruction block. Multi-step layouts put a divider at 442 and five lines
        // at 472, 502, 532, 562 and 592, leaving newLineCount at 622.
        int newLineCount = 472;
        if(cardType == 3) {
            if(cardValue == 10 || cardValue == 5 || cardValue == 7) {
                instructionRenderer.drawText("-----------------------------------------", 442);
                instructionRenderer.drawText(cardTermsText, newLineCount);
                newLineCount = newLineCount + 30;
                instructionRenderer.drawText(stepOneInstructions, newLineCount);
                newLineCount = newLineCount + 30;
                instructionRenderer.drawText(stepTwoInstructions, newLineCount);
                newLineCount = newLineCount + 30;
                instructionRenderer.drawText(stepThreeInstructions, newLineCount);
                newLineCount = newLineCount + 30;
                instructionRenderer.drawText(stepFourInstructions, newLineCount);
                newLineCount = newLineCount + 30;
            } else {
                // Single-line cases draw the instruction at 442, and newLineCount stays 472 for
                // the divider.
                instructionRenderer.drawText(cardTermsText, 442);
            }
        } else if(cardType == 1) {
            if(cardValue == 5 || cardValue == 10) {
                instructionRenderer.drawText("-----------------------------------------", 442);
                instructionRenderer.drawText(cardTermsText, newLineCount);
                newLineCount = newLineCount + 30;
                instructionRenderer.drawText(stepOneInstructions, newLineCount);
                newLineCount = newLineCount + 30;
                instructionRenderer.drawText(stepTwoInstructions, newLineCount);
                newLineCount = newLineCount + 30;
                instructionRenderer.drawText(stepThreeInstructions, newLineCount);
                newLineCount = newLineCount + 30;
                instructionRenderer.drawText(stepFourInstructions, newLineCount);
                newLineCount = newLineCount + 30;
            } else {
                instructionRenderer.drawText(cardTermsText, 442);
            }
        } else {
            instructionRenderer.drawText(cardTermsText, 442);
        }
        // The divider sits at 472 for single-line cards or 622 for multi-step ones, and each
        // following row moves down 30 px.
        instructionRenderer.drawText("-----------------------------------------", newLineCount);
        newLineCount = newLineCount + 30;
        // Each helper returns the next y, which is threaded through the time, date and center-name
        // rows.
        newLineCount = ActivityUtils.drawLabelValue("الوقت : ", operationTime, instructionRenderer,
                newLineCount, newLineCount, 30);
        newLineCount = ActivityUtils.drawLabelValue("التاريخ : ", operationDate, instructionRenderer,
                newLineCount, newLineCount, 30);
        newLineCount = ActivityUtils.drawLabelValueDivider(ActivityUtils.newBuilderWith("اسم المركز : "), centerName,
                instructionRenderer, newLineCount, newLineCount, 30, "-----------------------------------------", 30);
        instructionRenderer.drawText("خدمة العملاء", newLineCount);
        newLineCount = newLineCount + 30;
        newLineCount = ActivityUtils.drawContactLines(merchantInfo, instructionRenderer, newLineCount, newLineCount,
                30, "www.topup-service.example", 30, 18);
        instructionRenderer.drawText(merchantInfo.getSecondaryContact(), newLineCount);
        // The ARGB_4444 image goes through toBinaryBitmap before being handed on.
        Bitmap printableBitmap = cardImageRenderer.toBinaryBitmap(instructionImage);
        Observable.fromCallable(new BitmapDelayTask(this, printableBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChargeCardsDoneListener(ChargeCards.this));
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent intent) {
        super.onActivityResult(reqCode, resCode, intent);
        if (reqCode == 200 && cardRecords.size() == 1) {
            Intent homeIntent = new Intent(ChargeCards.this, Home.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_cards);
        this.backLayout  = (LinearLayout) findViewById(R.id.back);
        this.titleView = (TextView)findViewById(R.id.titleToolbar);
        this.detailsButton = (Button)findViewById(R.id.btn_showDetails_cardCh);
        this.networkTypeView = (TextView) findViewById(R.id.typeNetwork);
        this.valueSpinner = (Spinner) findViewById(R.id.spinner_value_cardCh);
        this.cardCountSpinner = (Spinner)findViewById(R.id.spinnerNumCards);
        // The service built here issues the card request below.
        this.apiService = ApiClient.getInstance().createService();
        this.sendingProgress = new LoadingDialog(this);
        this.formatter = new ClockFormatter();
        this.merchantInfo = new DeviceInfo(ChargeCards.this);
        this.cardImageRenderer = new PrinterHelper(this);
        // Registers this activity so that the helper's ready signal reaches onPrinterReady.
        cardImageRenderer.readyListener = this;
        this.sessionStorage = new UserPreferences(this);
        // The token is stored as userLogin and the user id as userPassword, and both are passed to
        // GetNewCard.
        this.userLogin = sessionStorage.getToken();
        this.userPassword = sessionStorage.getUserId();
        this.centerName = sessionStorage.getCenterName();
        this.printerType = sessionStorage.getPrinterType();
        this.spinnerPosition = getIntent().getIntExtra("SpinnerPosition", defaultCode);
        this.cardType = getIntent().getIntExtra("key_card", defaultCode);
        // Types 1 to 4 each set the label, title and network code. Any other value leaves
        // networkCode null in the request below.
        if (cardType == 1) {
            ActivityUtils.setResourceText(ChargeCards.this, R.string.card_vod, this.networkTypeView);
            networkCode = "10";
            cardTitle = getResources().getString(R.string.card_vod);
        } else if (cardType == 2) {
            this.networkTypeView.setText(getResources().getString(R.string.card_orange));
            cardTitle = getResources().getString(R.string.card_orange);
            networkCode = "42";
        } else if (cardType == 3) {
            this.networkTypeView.setText(getResources().getString(R.string.card_etislat));
            cardTitle = getResources().getString(R.string.card_etislat);
            networkCode = "43";
        } else  if (cardType == 4) {
            cardTitle = getResources().getString(R.string.card_we);
            ActivityUtils.setResourceText(ChargeCards.this, R.string.card_we, this.networkTypeView);
            networkCode = "44";
        }
        this.titleView.setText(getResources().getString(R.string.Shipping_Cards));
        ArrayList<String> numberList = new ArrayList<>();
        // The count spinner offers 1 through 5.
        for (int i =1; i <= 5; i++) {
            numberList.add(""+i);
        }
        SpinnerItemsAdapter cardCountAdapter = new SpinnerItemsAdapter(ChargeCards.this, numberList);
        this.cardCountSpinner.setAdapter(cardCountAdapter);
        ConnectivityHelper.init(getApplicationContext());
        // Only a connected device shows fetchProgress and sends the request, whose callback
        // receives this activity.
        if(ConnectivityHelper.instance.isConnected()) {
            this.fetchProgress = new LoadingDialog(ChargeCards.this);
            this.fetchProgress.showLoading(false);
            apiService.GetNewCard(userLogin, userPassword, networkCode).enqueue(new CategoriesCallback(ChargeCards.this));
        } else {
            // Offline, only a toast is shown and fetchProgress stays unset.
            ActivityUtils.showCardsToast(this, R.string.notConnect_internet,ChargeCards.this,0);
        }
        // Back navigation and the details button are both handled by listener classes that hold
        // this activity.
        this.backLayout.setOnClickListener(new CategoryOpenClickListener(ChargeCards.this));
        this.detailsButton.setOnClickListener(new ChargeSubmitClickListener(ChargeCards.this));
    }

    @Override
    public void onDestroy() {
        // Unbinds the shared printer service connection. Failures such as never having bound are
        // logged and ignored.
        super.onDestroy();
        try {
            unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String favPermissions[], int[] grantResult) {
        // When the result for request code 100 arrives, the card image is built and shared.
        if (reqCode == 100) {
            createCardImage();
        }
    }

    @Override
    public void onStop() {
        // Unregisters the printer discovery receiver. Failures such as it never being registered
        // are logged and ignored.
        super.onStop();
        try {
            unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
