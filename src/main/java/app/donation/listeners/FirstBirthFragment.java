/*
 * Collects first-time birth certificate details and prints a receipt once a Bluetooth printer
 * reports ready. onCreateView binds the form, wires the date field, back and pay buttons to their
 * listeners, loads the stored token, user name and id, and registers this fragment with
 * PrinterHelper for the ready callback. onPrinterReady renders the receipt onto a bitmap, converts
 * it for the printer and prints it on an io thread, delivering the result to an action on the main
 * thread. Teardown releases PrinterHelper's static service connection and discovery receiver.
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

public class FirstBirthFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public String pageCode = "18";
    public EditText nationalD_in_firstBirth, name_in_firstBirth, date_in_firstBirth, gov_in_firstBirth, mothername_In_firstBirth, clientNum_in_firstBirth;
    public DatePickerDialog date_in_firstBirth_DatePicker;
    public Button pay_in_firstBirth, secondaryButton;
    public LinearLayout back;
    public TextView titleToolbar;
    public FirstBirthListener listener = null;
    public ClockFormatter clock;
    public DeviceInfo reportHelper;
    public UserPreferences settings;
    /**
     * Boxed Boolean, so it is null rather than false until set.
     */
    public Boolean isPaid;
    public ReceiptPrinter appStore = ReceiptPrinter.getInstance();

    public String endUserPay;
    public String motherName, clientNumber, receiptTime, receiptFee, receiptOffice, governorate, receiptClient, receiptName;
    public LoadingDialog pleaseWaitDialog;
    public boolean hasPrinted = false;
    public PrinterHelper btHelper;
    public String secretKey;
    public String userName;
    public String userId;
    public String rechargedPhone;
    public LoadingDialog progressDialog;
    /**
     * Assigned in onCreateView to the same widgets as the snake_case fields above.
     */
    public EditText nationalDInput, nameInput, dateInput, governorateInput, motherNameInput, clientNumInput;
    public Button payButton;
    public String customerName, dateOfBirth, nationalId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_first_birth, container, false);
        nationalD_in_firstBirth = view.findViewById(R.id.nationalD_in_firstBirth);
        name_in_firstBirth = view.findViewById(R.id.name_in_firstBirth);
        date_in_firstBirth = view.findViewById(R.id.date_in_firstBirth);
        gov_in_firstBirth = view.findViewById(R.id.gov_in_firstBirth);
        pay_in_firstBirth = view.findViewById(R.id.pay_in_firstBirth);
        mothername_In_firstBirth = view.findViewById(R.id.mothername_In_firstBirth);
        clientNum_in_firstBirth = view.findViewById(R.id.clientNum_in_firstBirth);
        back = view.findViewById(R.id.back);
        titleToolbar = view.findViewById(R.id.titleToolbar);
        nationalDInput = nationalD_in_firstBirth;
        nameInput = name_in_firstBirth;
        dateInput = date_in_firstBirth;
        governorateInput = gov_in_firstBirth;
        motherNameInput = mothername_In_firstBirth;
        clientNumInput = clientNum_in_firstBirth;
        payButton = pay_in_firstBirth;
        titleToolbar.setText(getResources().getString(R.string.first_birth_certificate));
        btHelper = new PrinterHelper(getActivity());
        btHelper.readyListener = this;
        clock = new ClockFormatter();
        reportHelper = new DeviceInfo(getActivity());

        settings = new UserPreferences(getActivity());
        secretKey = settings.getToken();
        userName = settings.getUserName();
        userId = settings.getUserId();

        // All three listeners are constructed with this fragment instance.
        date_in_firstBirth.setOnClickListener(new FirstBirthDateClickListener(this));
        back.setOnClickListener(new OpenServicesFromPassportClickListener(this));
        pay_in_firstBirth.setOnClickListener(new SubmitDeathClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbindService throws IllegalArgumentException if the shared connection was not bound;
        // the catch only prints it.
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
        // If the shared discovery receiver was never registered, unregisterReceiver throws and the
        // catch prints it.
        try {
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //For first_birth
    @Override
    public void onPrinterReady() {
        pleaseWaitDialog = new LoadingDialog(getActivity());
        pleaseWaitDialog.show(true);

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

        // Only the width of the decoded image is used; the receipt is fixed at 490 pixels high.
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), 490, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);

        ReceiptRenderer formatter = new ReceiptRenderer(c, getActivity());
        ActivityUtils.setBitmapWithWidth(formatter, bitmap);

        String dateTime = clock.getDate();

        // Lines here are spaced wider than on the commercial receipt: title at 170, fee at 200,
        // then 235, 265, 295, 325, 355, and the footer at 385 and 415, still under 490.
        int k = 170;
        String title = "شهادة ميلاد أول مرة";
        // The returned value replaces title and is what gets appended after the time label.
        title = ActivityUtils.readCodeAndWrite(clock, formatter, 22, title, k);
        k += 30;
        // endUserPay is printed as the service cost; it has no initializer, so unless it is set
        // before the printer becomes ready, null is passed.
        ActivityUtils.appendAndWrite(ActivityUtils.writeInt(formatter, 20, "تكلفة الخدمة : "), endUserPay, formatter, k);
        k += 35;
        String commissionString = ActivityUtils.writeThenConcat(formatter, "-----------------------------------------", k, "الوقت : ", title);
        k += 30;
        commissionString = ActivityUtils.writeKeyThenConcat(formatter, commissionString, k, "التاريخ : ", dateTime);
        k += 30;
        // The time and date parts built by the two calls above are drawn together here,
        // right-aligned.
        formatter.drawRightText(commissionString, k);
        k += 30;
        formatter.drawLeftText("-----------------------------------------", k);
        k += 30;
        formatter.drawLeftText("خدمة العملاء", k);
        k += 30;
        ActivityUtils.writeFooter(reportHelper, formatter, k, "www.company.example", k + 30);

        // Only the binary conversion of the canvas bitmap is sent to the printer.
        Bitmap rbm = btHelper.toBinaryBitmap(bitmap);


        // Printing blocks, so it runs on the io scheduler; PrintFirstBirthAction is called on the
        // main thread with the callable's result.
        Observable.fromCallable(new PrintFirstBirthCallable(this, rbm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintFirstBirthAction(this));


    }

    public static interface FirstBirthListener {

    }
}
