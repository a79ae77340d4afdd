/*
 * Inflates the birth certificate form and reads the user id, token and printer type from
 * UserPreferences. It then sets up both the wireless and the Bluetooth printer and attaches the
 * back, date and submit listeners. The fields are public because the listener classes read and
 * write this fragment's state through them. Once the Bluetooth printer is connected it calls back
 * onPrinterReady, which builds and prints the receipt.
 */
package app.donation.listeners;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bluetooth.PrinterHelper;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.R;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Birth certificate authentication form of AdministrativeServices. ValidateClickListener sends the
 * enquiry, ServiceResponseCallback2 shows the costs, ConfirmRequestClickListener pays and
 * PaymentReceiptCallback prints the receipt.
 */
public class ServiceFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public Listener listener;
    public FragmentActivity adminActivity;
    public EditText dateInput, nameInput, phoneInput, idInput, addressInput;
    public DatePickerDialog datePicker;
    public Button submitButton, sendButton, payButton;
    public LoadingDialog loadingDialog, progress, completionProgress;
    /**
     * Both names point to the one UserPreferences object created in onCreateView.
     */
    public UserPreferences preferences, session;
    public String date, name, phone, idNumber, address, docNumber, resultKey, printerType;
    public String userId, userName, userPhone, secretKey, serviceId, price;
    public String billAmount, serviceCostText, commissionText, totalCostText;
    public String serviceCost, commission, totalCost;
    public boolean isPayable;
    public ReceiptPrinter wirelessPrinter;
    public PrinterHelper bluetoothPrinter;
    /**
     * Passed to ServiceReceiptPrintTask as its clock, which supplies the time and date on the
     * receipt.
     */
    public ClockFormatter printHelper;
    /**
     * Passed to ServiceReceiptPrintTask, which uses it to write the receipt footer.
     */
    public DeviceInfo customerService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_birth_authentication, container, false);
        nameInput = view.findViewById(R.id.authentication_name);
        idInput = view.findViewById(R.id.authentication_national_id);
        dateInput = view.findViewById(R.id.authentication_date);
        phoneInput = view.findViewById(R.id.authentication_phone);
        addressInput = view.findViewById(R.id.authentication_address);
        submitButton = view.findViewById(R.id.authentication_inquire);
        // The payment disables payButton and its reply enables it again: it is the same button.
        payButton = submitButton;

        adminActivity = getActivity();
        // The birth certificate authentication service of the enquiry and the payment.
        serviceId = "642";
        preferences = new UserPreferences(getActivity());
        session = preferences;
        userId = preferences.getUserId();
        secretKey = preferences.getToken();
        printerType = preferences.getPrinterType();
        progress = new LoadingDialog(getActivity());
        // The wireless printer comes from ReceiptPrinter.getInstance() instead of being built per
        // fragment.
        wirelessPrinter = ReceiptPrinter.getInstance();
        bluetoothPrinter = new PrinterHelper(getActivity());
        // Without this assignment the Bluetooth helper has no way to reach onPrinterReady.
        bluetoothPrinter.readyListener = this;
        printHelper = new ClockFormatter();
        customerService = new DeviceInfo(getActivity());

        view.findViewById(R.id.back).setOnClickListener(new AdministrativeServiceOpenListener2(this));
        dateInput.setOnClickListener(new DatePickerOpenListener(this));
        submitButton.setOnClickListener(new ValidateClickListener(this));
        return view;
    }

    public interface Listener {
    }

    /** The Bluetooth printer is connected: prints this form's receipt, then opens Result. */
    @Override
    public void onPrinterReady() {
        // A new progress dialog is created on each call and stays up until PaymentDoneListener
        // receives the print result.
        completionProgress = new LoadingDialog(getActivity());
        completionProgress.show(true);
        // The task object is built here on the calling thread, so the receipt is drawn there and
        // totalCostText is read at this moment. Only call(), the actual printing, runs on the io
        // scheduler. PaymentDoneListener then runs on the main thread.
        Observable.fromCallable(new ServiceReceiptPrintTask(this, bluetoothPrinter, printHelper, customerService,
                "توثيق خارجية شهادات ميلاد مميكنة", totalCostText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentDoneListener(this));
    }
}
