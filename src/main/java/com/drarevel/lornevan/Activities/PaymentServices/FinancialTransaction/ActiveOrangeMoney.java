/*
 * Collects a phone number, a national ID, a name and two photos, and prints a receipt once the
 * printer helper reports ready. Photo picks return through onActivityResult, which checks the MIME
 * type, shows the image and stores it as Base64 text in frontImageData or backImageData. The
 * submit, upload and cancel listeners are built with this activity and reach its public fields
 * through it. onPrinterReady lays the receipt out row by row with a running y offset, skips a
 * number row whose value is the text "null", and prints off the main thread. onStop and onDestroy
 * release the helper's static receiver and service connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.payment.ui.ActiveOrangeMoneyDoneCallback;
import app.payment.ui.ActiveOrangeMoneyPrintTask;
import app.payment.ui.ActiveOrangeMoneySubmitClick;
import app.payment.ui.OrangeMoneyCategoryListener;
import app.payment.ui.OrangeMoneyClearListener;
import app.payment.ui.OrangeMoneyResetListener;
import app.payment.listeners.wallet.OrangeMoneyUploadBackListener;
import app.payment.listeners.wallet.OrangeMoneyUploadFrontListener;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.util.ActivityUtils;

import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.io.IOException;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ActiveOrangeMoney extends BaseActivity implements PrinterHelper.PrinterReadyListener{

    public LinearLayout back;
    /**
     * uploadPhoto1 is bound to R.id.upload2 and uploadPhoto2 to R.id.upload1; onActivityResult
     * depends on this pairing, since it hides uploadPhoto2 for request 1 and uploadPhoto1 for
     * request 2.
     */
    public ImageView uploadPhoto1, uploadPhoto2, cancalPhoto1, cancalPhoto2, phtoto1, phtoto2;
    public TextView title;
    public Button active;

    public EditText phone, name, nationalID;

    /**
     * Both stay empty until a photo is accepted; onActivityResult then replaces them with the
     * Base64 text of the picked bitmap, and a later pick overwrites the earlier text.
     */
    public String frontImageData = "" , backImageData = "";
    public String  centerName ="" , printerType = "" ;
    public PrinterHelper printerService;
    public LoadingDialog progressDialog , alternateDialog;

    public boolean isProcessing = false;
    public ClockFormatter dateProvider;
    public DeviceInfo footerHelper;

    public String accountId;
    public String secretKey;
    /**
     * Both start as "", which is not the text "null", so onPrinterReady prints their rows unless
     * other code stores "null" in them.
     */
    public String operationNumber = "" ;
    public String referenceNumber = "" ;


    public UserPreferences sessionInfo;
    /**
     * None of these is assigned in this class; onPrinterReady reads the EditText views directly,
     * and its local nationalIdValue hides the field of the same name.
     */
    public String mobileValue , nationalIdValue , customerNameValue;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_orange_money);

        title = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        phone = findViewById(R.id.phone_orange);
        name = findViewById(R.id.name_orange);
        nationalID = findViewById(R.id.nationalID_orange);
        active = findViewById(R.id.active_orange);

        phtoto1 = findViewById(R.id.image1_user);
        phtoto2 = findViewById(R.id.image2_user);
        uploadPhoto1 = findViewById(R.id.upload2);
        uploadPhoto2 = findViewById(R.id.upload1);
        cancalPhoto1 = findViewById(R.id.cancale1);
        cancalPhoto2 = findViewById(R.id.cancale2);
        printerService = new PrinterHelper(this);
        printerService.readyListener = this;
        dateProvider = new ClockFormatter();
        footerHelper = new DeviceInfo(this);

        title.setText(getResources().getString(R.string.activeOrangeMoney));

        sessionInfo = new UserPreferences(ActiveOrangeMoney.this);
        accountId = sessionInfo.getAccountId();
        // The token here comes from getToken(), while the invoice screens use getUserToken().
        secretKey = sessionInfo.getToken();
        centerName = sessionInfo.getCenterName() ;
        printerType = sessionInfo.getPrinterType() ;

        back.setOnClickListener(new OrangeMoneyCategoryListener(this));
        cancalPhoto1.setOnClickListener(new OrangeMoneyResetListener(this));
        cancalPhoto2.setOnClickListener(new OrangeMoneyClearListener(this));

        // uploadPhoto2 (view upload1) gets the front-upload listener and uploadPhoto1 (view
        // upload2) the back one, which matches the button that onActivityResult hides for
        // frontImageData and for backImageData.
        uploadPhoto2.setOnClickListener(new OrangeMoneyUploadFrontListener(this));
        uploadPhoto1.setOnClickListener(new OrangeMoneyUploadBackListener(this));
        active.setOnClickListener(new ActiveOrangeMoneySubmitClick(this));


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //First super method
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 1 fills the first preview and frontImageData, and code 2 fills the second
        // preview and backImageData; any other code, a cancelled pick or a null Intent changes
        // nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //Here is the local image data
                    Uri selectedImage = data.getData();
                    Bitmap bitmap;
                    // String.valueOf turns a null type into "null", which contains none of the
                    // accepted names and so gets the toast instead of throwing; "image/jpeg" and
                    // "image/png" pass, while "image/gif" is rejected.
                    String mimeType = String.valueOf(getContentResolver().getType(selectedImage)).toLowerCase();
                    if (!mimeType.contains("png") && !mimeType.contains("jpeg") && !mimeType.contains("jpg")) {
                        Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            // If loading fails, the IOException is only logged, and the preview,
                            // the upload button and the stored Base64 text keep their earlier
                            // state.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            phtoto1.setVisibility(View.VISIBLE);
                            uploadPhoto2.setVisibility(View.GONE);
                            phtoto1.setImageBitmap(bitmap);
                            frontImageData = dateProvider.bitmapToBase64(bitmap);
                            cancalPhoto1.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (requestCode == 2) {

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    Bitmap bitmap;
                    String mimeType = String.valueOf(getContentResolver().getType(selectedImage)).toLowerCase();

                    if (!mimeType.contains("png") && !mimeType.contains("jpeg") && !mimeType.contains("jpg")) {
                        Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                            phtoto2.setVisibility(View.VISIBLE);
                            uploadPhoto1.setVisibility(View.GONE);

                            phtoto2.setImageBitmap(bitmap);

                            // Mirrors request 1 for the second photo: the second preview is shown,
                            // uploadPhoto1 is hidden and cancalPhoto2 appears.
                            backImageData = dateProvider.bitmapToBase64(bitmap);
                            cancalPhoto2.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        }
    }


    @Override
    public void onPrinterReady() {
        // Kept in a public field so that it stays reachable through this activity after printing
        // moves to another thread.
        progressDialog = new LoadingDialog(this);
        progressDialog.show(true);


        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int bitmapWidth = bitmapOrg.getWidth();
        // Width is taken from the logo resource. The height is fixed at 685 px, one row below the
        // website line (655 with both numbers present).
        final Bitmap b = Bitmap.createBitmap(bitmapWidth, 685, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(b);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, this);

        receiptRenderer.drawBitmap(b);

        receiptRenderer.drawLogo(b.getWidth());

        String time = dateProvider.currentDate();

        // Draws the title row at y 170; the text it returns goes into the time row further down.
        String writeTime = ActivityUtils.readCodeAndWrite(dateProvider , receiptRenderer , 22 , "تفعيل محافظه اورانج موني" , 170);
        // Set once here for the body rows that are drawn directly below.
        receiptRenderer.setFontSize(20);

        // Read from the EditText at print time, so an edit made after submitting still appears on
        // the receipt.
        String nationalIdValue = nationalID.getText().toString() ;
        String numberValue = phone.getText().toString() ;

        // Each row moves offSet down by rowHeight from 205: the phone row is at 205 and the
        // national ID row at 235, which leaves offSet at 265.
        int rowHeight = 30 ;
            int offSet = 205 ;

        receiptRenderer.drawRightText("رقم التليفون : " + numberValue, offSet);

                    offSet += rowHeight ;
                    ActivityUtils.writeAndNewBuilder(new StringBuilder().append("الرقم القومي : ") , nationalIdValue , receiptRenderer , offSet );

                    offSet += rowHeight ;

                // The value is compared with the text "null", not with null. With operationNumber
                // "12" its row takes 265 and the success line moves to 295; with "null" the row is
                // skipped and the success line takes 265.
                if (!operationNumber.equals("null")) {
                    ActivityUtils.writeAndNewBuilder(ActivityUtils.newBuilderWith("رقم العملية : "), operationNumber, receiptRenderer, offSet);
                    offSet += rowHeight ;
                }

                receiptRenderer.drawLeftText("عملية ناجحة" , offSet);

                offSet += rowHeight ;

                // The helper returns the new offset, which replaces offSet; with both numbers
                // present the reference row sits at 325 and the divider below it at 355.
                if (!referenceNumber.equals("null")){
                    offSet = ActivityUtils.appendWriteSum(ActivityUtils.newBuilderWith("برقم مرجعي : "), referenceNumber, receiptRenderer, offSet, offSet, rowHeight);
                }

                receiptRenderer.drawLeftText("-----------------------------------------" , offSet);

                offSet += rowHeight ;

                // Each helper writes its rows rowHeight apart and returns the offset after them;
                // with both numbers present the time row is at 385, the date at 415, the centre
                // name at 445 with a divider at 475, the notice at 505 with a divider at 535, and
                // the two lines at 565 and 595.
                offSet = ActivityUtils.writeAndSum("الوقت : ", writeTime, receiptRenderer, offSet, offSet, rowHeight);

                offSet = ActivityUtils.writeAndSum("التاريخ : ", time, receiptRenderer, offSet, offSet, rowHeight);

                offSet = ActivityUtils.appendWriteTwice(ActivityUtils.newBuilderWith("اسم المركز : "), centerName, receiptRenderer, offSet, offSet
                        , rowHeight, "-----------------------------------------", rowHeight);

                offSet = ActivityUtils.writeTwice(receiptRenderer, "قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات"
                        , offSet, offSet, rowHeight, "-----------------------------------------", rowHeight);

                offSet = ActivityUtils.writeResourceSum(dateProvider, "By CP API" , receiptRenderer , offSet , offSet, rowHeight, "خدمة العملاء" , rowHeight);

                // The support line lands at 625 when both numbers are present, and the website row
                // comes one row lower; no rows follow, so each skipped row above leaves 30 px
                // blank at the foot of the fixed 685 px bitmap.
                receiptRenderer.drawLeftText(footerHelper.getSupportLine(), offSet);
                offSet += rowHeight;
                receiptRenderer.drawLeftText("www.receipts.example", offSet);

        Bitmap binaryBitmap = printerService.toBinaryBitmap(b);

        // The print task runs on the io scheduler, and its outcome comes back to
        // ActiveOrangeMoneyDoneCallback on the main thread.
        Observable.fromCallable(new ActiveOrangeMoneyPrintTask(this, binaryBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActiveOrangeMoneyDoneCallback(this));

    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        try{
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // the exception is only logged.
            unbindService(PrinterHelper.serviceConnection) ;}
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onStop(){
        super.onStop();
        try{
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it keeps a repeated onStop from crashing.
            unregisterReceiver(PrinterHelper.discoveryReceiver);}
        catch (Exception e){
            e.printStackTrace();
        }
    }


}
