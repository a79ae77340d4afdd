/*
 * Shows the mechanical divorce certificate form and loads the session token, user id and printer
 * type from UserPreferences. The date field, back button and done button are wired to listener
 * objects that are each given this fragment. When PrinterHelper reports a ready printer,
 * onPrinterReady draws a receipt onto a bitmap, shows a progress dialog, and hands the print work
 * to a background thread. The printer service binding and discovery receiver, both held in static
 * PrinterHelper fields, are released when the view and then the fragment are destroyed.
 */
package app.donation.listeners;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarevel.lornevan.R;

import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;
import app.util.ActivityUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Form for a mechanical divorce certificate. Implementing PrinterReadyListener lets the printer
 * helper call onPrinterReady back once a printer is ready.
 */
public class MechanicalDivorceFragment extends Fragment implements PrinterHelper.PrinterReadyListener {


    public Listener listener;

    public TextView titleView;
    public LinearLayout backButton;
    public DatePickerDialog datePickerDialog;
    public Button doneButton;
    public Button sendButton;
    /**
     * Found by id in onCreateView, so they are null until the view has been created.
     */
    public EditText clientNumField, wifeNameField, husbandNameField, dateField, husbandNationalIdField, wifeNationalIdField,governorateField;

    /**
     * printerType, secretKey and userId are read from UserPreferences in onCreateView; serviceCode
     * and clientName are not set in this class.
     */
    public String printerType, secretKey, userId, serviceCode, clientName;
    public UserPreferences preferences;
    public LoadingDialog loadingDialog;
    public LoadingDialog progressDialog;
    public DeviceInfo dbHelper;
    public PrinterHelper printService;
    public ClockFormatter sessionStore;
    public String defaultCountryCode = "14";


    public interface Listener {
    }


    /**
     * getInstance runs when the fragment object is built, before onCreateView.
     */
    public ReceiptPrinter cacheManager = ReceiptPrinter.getInstance();
    public String serviceFee;
    public String husbandNationalId, wifeNationalId, governorate, dateValue, clientNum;
    /**
     * Of these, only totalCostText is printed, on the receipt's service cost row.
     */
    public String billText, serviceCostText, commissionText, totalCostText;

    public String receiptTitle, receiptCode, receiptTime, receiptDate, receiptStatus, receiptAmount, receiptOffice, receiptClient;


    public boolean connected;
    public boolean printing = false;

    public MechanicalDivorceFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frg_mechnical_divorce, container, false);


        backButton = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);
        husbandNameField = view.findViewById(R.id.husband_name_in_divorce);
        wifeNameField = view.findViewById(R.id.wifeName_in_Divorce);
        wifeNationalIdField = view.findViewById(R.id.nationalID_wife_divorce);
        husbandNationalIdField = view.findViewById(R.id.nationalID_husband_divorce);
        clientNumField = view.findViewById(R.id.client_num_in_divorse);
        dateField = view.findViewById(R.id.date_in_divorce);
        doneButton = view.findViewById(R.id.done_divorce);
        governorateField=view.findViewById(R.id.gov_divorce);







        titleView.setText(getResources().getString(R.string.mechanical_divorce_certificate));



        //======================================= Printer=====================================================
        printService = new PrinterHelper(getContext());
        // Without this assignment the helper has no listener to call, and onPrinterReady is never
        // reached.
        printService.readyListener = this;
        // Supplies the date and time text that onPrinterReady prints.
        sessionStore = new ClockFormatter();
        // Supplies the device details written in the receipt footer.
        dbHelper = new DeviceInfo(getContext());



        //================================================Preferences=====================================

        preferences = new UserPreferences(getContext());

        // Read once per view creation, so a token saved later is only seen after the view is
        // recreated.
        secretKey = preferences.getToken();
        userId = preferences.getUserId();
        printerType = preferences.getPrinterType();



        //===============================SetOnClick==========================================//
        dateField.setOnClickListener(new DatePickerClickListener(this));
        // Each listener gets this fragment and works on its public fields.
        backButton.setOnClickListener(new OpenServicesFromDateClickListener(this));
        doneButton.setOnClickListener(new SubmitClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            // unbindService throws IllegalArgumentException when the connection is not bound, and
            // the catch keeps that from stopping teardown.
            getContext().unbindService(PrinterHelper.serviceConnection);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so this try guards that case.
            getContext().unregisterReceiver(PrinterHelper.discoveryReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Draws the receipt and sends it to the printer once it is ready.
    @Override
    public void onPrinterReady() {
        // Shown before drawing starts. Each call to onPrinterReady creates a new dialog.
        progressDialog = new LoadingDialog(getContext());
        progressDialog.show(true);




        // The drawable is decoded only for its width, which sets the receipt width; its pixels are
        // never drawn onto the receipt.
        Bitmap backGroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int width = backGroundBitmap.getWidth();
        // The height is fixed at 490 pixels and the last row sits at y 415, so any added row needs
        // a taller bitmap.
        Bitmap image = Bitmap.createBitmap(width, 490, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(image);
        ReceiptRenderer receiptBuilder = new ReceiptRenderer(canvas, getContext());
        ActivityUtils.setBitmapWithWidth(receiptBuilder, image);
        // The date text comes from sessionStore, and the time text is returned by the next call,
        // which also writes the title row at y 170.
        String currentDateAndTime = sessionStore.format();
        String hoursAndMinutes = ActivityUtils.readCodeAndWrite(sessionStore, receiptBuilder, 22, "قيد طلاق مميكن", 170);
        // Writes the cost label and then totalCostText on the row at y 205.
        ActivityUtils.appendAndWrite( ActivityUtils.writeIntAndNewBuilder( receiptBuilder, 20, "تكلفة الخدمة : " ), totalCostText, receiptBuilder, 205 );
        // The nested helpers use y positions 235, 265 and 295, keeping the roughly 30 pixel
        // spacing; their arguments include the separator and the time and date labels.
        receiptBuilder.drawRightText( ActivityUtils.writeKeyThenConcat(receiptBuilder,ActivityUtils.writeThenConcat(receiptBuilder, "-----------------------------------------", 235, "الوقت : ", hoursAndMinutes),265, "التاريخ : ", currentDateAndTime), 295 );
        receiptBuilder.drawLeftText("-----------------------------------------", 325);
        receiptBuilder.drawLeftText("خدمة العملاء", 355);
        // The footer rows at y 385 and 415 hold the device details and a fixed footer string.
        ActivityUtils.writeDeviceInfo(dbHelper, receiptBuilder, 385, "www.company.example", 415);

        // The converted bitmap is what gets printed, not the ARGB_4444 image drawn above.
        Bitmap printImage = printService.toBinaryBitmap(image);

        // DelayedBitmapCall runs on an io thread so the main thread stays free, and
        // PrintSubscriber gets its result on the main thread, where views and dialogs can be
        // touched.
        Observable.fromCallable(new DelayedBitmapCall(this,printImage )).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintSubscriber(this));

    }





}
