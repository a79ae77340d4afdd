/*
 * Shows the commercial register extract form and prints a receipt once a Bluetooth printer reports
 * ready. onCreateView binds the inputs, loads the stored user id, name, printer type and token,
 * and registers this fragment as the PrinterHelper ready listener. onPrinterReady draws the
 * receipt on an in-memory bitmap, prints it on an io thread and hands the result to an action on
 * the main thread. Teardown releases the static connection and receiver held on PrinterHelper.
 */
package app.donation.listeners;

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

import androidx.fragment.app.Fragment;

import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;
import app.util.ActivityUtils;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CommercialRegisterFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public EditText comm_reg_no, office_registry, address_commerical, name_reg, national_id_reg, activity_reg, gov_reg;
    public Button done_commerical, secondaryButton;
    public CommercialRegisterListener listener = null;
    /**
     * Only userPhone is initialised to an empty string; the other strings on this line start null.
     */
    public String userId, sessionToken, sessionUser, sessionRole, userName, userPhone = "";
    public LinearLayout back;
    public TextView titleToolbar;
    public boolean isSubmitting = false;
    public String pageCode = "12";
    public ClockFormatter clock;
    public DeviceInfo reportHelper;
    /**
     * Only printTitle starts empty; serviceCost stays null until assigned, and onPrinterReady
     * prints it as the fee.
     */
    public String serviceCost, printTitle = "";
    public String receiptDate, receiptTime, receiptClient, receiptOffice, receiptTitle, receiptFee, receiptCode;
    public boolean hasPrinted;
    public PrinterHelper btHelper;
    public ReceiptPrinter appStore = ReceiptPrinter.getInstance();
    public LoadingDialog pleaseWaitDialog;
    public UserPreferences settings;
    public LoadingDialog progressDialog;
    /**
     * onCreateView points these at the same view objects as the snake_case fields, so either name
     * reaches the same widget.
     */
    public EditText commRegNoInput, officeRegistryInput, addressInput, nameInput, nationalIdInput, activityInput, governorateInput;
    public LinearLayout backLayout;
    public Button cancelButton;
    public String secretKey, operationNumber;
    public boolean printing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_commerical_reg_extract, container, false);
        comm_reg_no = view.findViewById(R.id.comm_reg_no);
        office_registry = view.findViewById(R.id.office_registry);
        address_commerical = view.findViewById(R.id.address_commerical);
        name_reg = view.findViewById(R.id.name_reg);
        national_id_reg = view.findViewById(R.id.national_id_reg);
        activity_reg = view.findViewById(R.id.activity_reg);
        gov_reg = view.findViewById(R.id.gov_reg);
        back = view.findViewById(R.id.back);
        titleToolbar = view.findViewById(R.id.titleToolbar);
        commRegNoInput = comm_reg_no;
        officeRegistryInput = office_registry;
        addressInput = address_commerical;
        nameInput = name_reg;
        nationalIdInput = national_id_reg;
        activityInput = activity_reg;
        governorateInput = gov_reg;
        backLayout = back;
        done_commerical = view.findViewById(R.id.done_commerical);
        reportHelper = new DeviceInfo(getActivity());
        titleToolbar.setText(getResources().getString(R.string.Commercial_Register_Extractor));
        btHelper = new PrinterHelper(getActivity());
        btHelper.readyListener = this;
        clock = new ClockFormatter();

        settings = new UserPreferences(getActivity());
        userId = settings.getUserId();
        userName = settings.getUserName();
        userPhone = settings.getPrinterType();
        secretKey = settings.getToken();

        // Back and submit are handled by separate listener objects, each constructed with this
        // fragment.
        back.setOnClickListener(new OpenServicesClickListener(this));
        done_commerical.setOnClickListener(new SubmitPassportClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbindService throws IllegalArgumentException when the shared connection is not bound,
        // so the call is wrapped and the exception only printed.
        try {
            getActivity().unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Clears the discoveryReceiver if It is active
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, and the catch absorbs it.
        try {
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //For commercial_reg
    @Override
    public void onPrinterReady() {

        pleaseWaitDialog = new LoadingDialog(getActivity());
        pleaseWaitDialog.show(true);

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

        // The source image is decoded only for its width; the receipt canvas is that wide and a
        // fixed 490 pixels tall.
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), 490, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);

        ReceiptRenderer formatter = new ReceiptRenderer(c, getActivity());
        ActivityUtils.setBitmapWithWidth(formatter, bitmap);

        String dateTime = clock.getDate();

        // k is the baseline of the next line in pixels: title at 170, fee at 205, then 225, 245,
        // 265, 285, 305, and the footer at 325 and 345, all inside the 490-pixel height.
        int k = 170;
        String title = "مستخرج السجل التجارى";
        // title is replaced by the helper's return value, and that value, not the original text,
        // is what follows the time label below.
        title = ActivityUtils.readCodeAndWrite(clock, formatter, 22, title, k);
        k += 35;
        ActivityUtils.appendAndWrite(ActivityUtils.writeInt(formatter, 20, "تكلفة الخدمة : "), serviceCost, formatter, k);
        k += 20;
        // commissionString accumulates the time and date parts across the next two calls and is
        // only drawn, right-aligned, at 265.
        String commissionString = ActivityUtils.writeThenConcat(formatter, "-----------------------------------------", k, "الوقت : ", title);
        k += 20;
        commissionString = ActivityUtils.writeKeyThenConcat(formatter, commissionString, k, "التاريخ : ", dateTime);
        k += 20;
        formatter.drawRightText(commissionString, k);
        k += 20;
        formatter.drawLeftText("-----------------------------------------", k);
        k += 20;
        formatter.drawLeftText("خدمة العملاء", k);
        k += 20;
        ActivityUtils.writeFooter(reportHelper, formatter, k, "www.company.example", k + 20);

        // The printer is sent the binary bitmap produced by btHelper, not the ARGB_4444 canvas
        // bitmap.
        Bitmap rbm = btHelper.toBinaryBitmap(bitmap);


        // The blocking print runs on the io scheduler; PrintCommercialAction receives the result
        // on the main thread, where UI work is allowed.
        Observable.fromCallable(new PrintCommercialCallable(this, rbm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintCommercialAction(this));


    }

    /**
     * Declares no methods; the listener field of this type starts null.
     */
    public static interface CommercialRegisterListener {

    }
}
