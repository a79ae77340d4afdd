/*
 * Builds the mechanical death certificate form: deceased name, mother's name, death date, national
 * ID and client number inputs, a back area and a submit button. Back, submit and date clicks go to
 * helper listener classes that receive the whole fragment and read or write its public fields.
 * When printing starts, the receipt is drawn onto a bitmap and converted on the calling thread,
 * then MechanicalDeathPrintOnSubscribe runs on an io thread and MechanicalDeathPrintSubscriber
 * gets the result on the main thread. The view teardown unbinds the printer service and the final
 * teardown unregisters the discovery receiver through PrinterHelper's static members.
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

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Form for a mechanical death certificate request. It is the ready listener of the PrinterHelper
 * it creates, and onPrinterReady renders and prints the receipt.
 */
public class MechanicalDeathFragment extends Fragment implements PrinterHelper.PrinterReadyListener{

    public Listener listener;
    public PrinterHelper printerService;
    public LoadingDialog loader;
    public LinearLayout backLayout;
    public TextView titleView;
    public Button submitButton, secondButton;
    public EditText nameInput, motherNameInput, dateInput, nationalIdInput, clientNumInput;
    public LoadingDialog progressDialog;
    public String serviceCode = "13";
    /**
     * Public so a date click listener can keep the dialog it opens, as DatePickerClickListener
     * does for the divorce form.
     */
    public DatePickerDialog datePickerDialog;
    /**
     * Taken from ReceiptPrinter.getInstance() when the fragment object is constructed, before any
     * view exists.
     */
    public ReceiptPrinter appConfig = ReceiptPrinter.getInstance();
    public String receiptTitle, receiptDate, receiptFee, receiptTime, receiptOffice, receiptCode, receiptClient;
    /**
     * Of the account and form fields declared from here on, this class itself sets only userName,
     * userId, userPhone, secretKey and printerType; serviceCost is read when the receipt is drawn
     * and must already be filled then.
     */
    public String userName, userPhone, userId, serviceCost, clientName;
    public boolean isVerified;
    public String deceasedName, motherName, deathDate, nationalId, phoneNumber, secretKey, printerType;
    public String amountInServiceProvider, commission, endUserPay;
    public boolean balancePayable;
    public UserPreferences userSession;


    public DeviceInfo deviceInfo;
    public ClockFormatter timeHelper;
    public boolean isBusy = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The lookups must all succeed before the listener setup below, which calls methods on
        // these views.
        View root = inflater.inflate(R.layout.frg_mechnical_death, container, false);
        backLayout = (LinearLayout) root.findViewById(R.id.back);
        titleView = (TextView) root.findViewById(R.id.titleToolbar);
        nameInput = (EditText) root.findViewById(R.id.name_deceased);
        motherNameInput = (EditText) root.findViewById(R.id.mother_deceased);
        // The date input receives a click listener below, so the date can be chosen from a picker.
        dateInput = (EditText) root.findViewById(R.id.date_death);
        nationalIdInput = (EditText) root.findViewById(R.id.nationalID_deseased);
        clientNumInput = (EditText) root.findViewById(R.id.clientNum_in_death);
        submitButton = (Button) root.findViewById(R.id.done_death);

        titleView.setText(getResources().getString(R.string.mechanical_death_certificate));

        //----------------printer config-----------------//
        printerService = new PrinterHelper( getActivity());
        // Registers this fragment as the helper's ready listener, so the helper can reach
        // onPrinterReady.
        printerService.readyListener = this;

        //---------------- time-formatter config-----------//
        timeHelper = new ClockFormatter();

        //----------------user-info-config-----------------//
        deviceInfo = new DeviceInfo(getActivity());
        // Session values are copied once per view creation, so later changes to the stored session
        // are only seen after the view is rebuilt.
        userSession = new UserPreferences(getActivity());
        userName = userSession.getUserName();
        userId = userSession.getUserId();
        // userPhone and secretKey both receive the same stored token value.
        userPhone = userSession.getToken();
        secretKey = userSession.getToken();
        printerType = userSession.getPrinterType();

        //----------------on-click-backArrow----------------//
        backLayout.setOnClickListener(new MechanicalDeathBackClickListener(this));

        //----------------submit-------------------//
        submitButton.setOnClickListener(new MechanicalDeathSubmitClickListener(this));

        //----------------date-picker-----------//
        dateInput.setOnClickListener(new MechanicalDeathDateClickListener(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Context.unbindService throws IllegalArgumentException when nothing is bound, and
        // getActivity() can be null; the catch only prints, so teardown continues.
        try
        {
            getActivity().unbindService(PrinterHelper.serviceConnection);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered; it is caught and printed.
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {
        // The loading dialog opens before drawing and is not dismissed anywhere in this method.
        loader = new LoadingDialog(getActivity());
        loader.show(Boolean.TRUE);
        // The drawable is decoded only for its width; the receipt height stays fixed at 490.
        Bitmap alpha = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int b_width = alpha.getWidth();
        int b_height = 490;
        Bitmap bitmap = Bitmap.createBitmap(b_width, b_height, Bitmap.Config.ARGB_4444);
        // The canvas wraps the bitmap, so all drawing below ends up in it.
        Canvas canvas = new Canvas(bitmap);  // set the bitmap to the canvas
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());
        ActivityUtils.setBitmapWithWidth(receiptRenderer, bitmap);
        String receiptDate = timeHelper.getDate();
        // The title row sits at 150 and the cost row at 185, a gap of 35; each following row steps
        // by 30 up to 395, all under the 490 height.
        String receiptTime = ActivityUtils.readCodeAndWrite(timeHelper, receiptRenderer, 22, "شهادة وفاة مميكنة", 150);
        // The cost row prints the serviceCost field as it stands when printing starts.
        ActivityUtils.appendAndWrite(ActivityUtils.writeIntAndNewBuilder(receiptRenderer, 20, "تكلفة الخدمة : "),
                serviceCost, receiptRenderer, 185);
        // The separator-and-time text returned here goes into the next helper, which adds the date
        // part and returns the line drawn at 275.
        String id = ActivityUtils.writeThenConcat(receiptRenderer, "-----------------------------------------", 215,
                "الوقت : ", receiptTime);
        String bottom = ActivityUtils.writeKeyThenConcat(receiptRenderer, id, 245, "التاريخ : ", receiptDate);
        receiptRenderer.drawText(bottom, 275);
        // The centred separator and customer service rows close the receipt before the device
        // line.
        receiptRenderer.drawCenteredText("-----------------------------------------", 305);
        receiptRenderer.drawCenteredText("خدمة العملاء", 335);
        // write Device info
        ActivityUtils.writeDeviceLine(deviceInfo, receiptRenderer, 365, "www.receipts.example", 395);
        // convert canvas to binary Bitmap
        Bitmap binBitmap = printerService.toBinaryBitmap(bitmap);

/*** receipt printing using RxJava  ****/
        Observable.fromCallable(new MechanicalDeathPrintOnSubscribe(this, binBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MechanicalDeathPrintSubscriber(this));
    }

    /**
     * Declares no methods; the listener field is typed with it.
     */
    public interface Listener {
    }
}
