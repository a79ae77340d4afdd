/*
 * Builds the birth registration form, reads the user id, token and printer type from
 * UserPreferences, and hands each user action to a listener that receives this fragment and works
 * on its public fields. The enquiry starts at submitButton through DivorceSubmitListener, and
 * payButton is that same Button object. When the Bluetooth PrinterHelper calls onPrinterReady,
 * ServiceReceiptPrintTask runs on an io thread and BillPaymentDoneListener gets its result on the
 * main thread. onCreateView must run first, because it sets every field the listeners and the
 * print task read.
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
 * Mechanical birth registration form. DivorceSubmitListener sends the enquiry,
 * ServiceResponseCallback3 shows the costs, ConfirmBillClickListener pays and BillReceiptCallback
 * prints the receipt.
 */
public class BillPaymentFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public Listener listener;
    public EditText nationalIdInput, nameInput, dateInput, clientNumInput, motherNameInput, phoneInput;
    public DatePickerDialog datePicker;
    public Button submitButton, sendButton, payButton;
    public LoadingDialog loadingDialog, progress, completionProgress;
    public UserPreferences preferences, session;
    /**
     * Of these, only printerType is set in this class; the rest start as null.
     */
    public String nationalId, name, date, clientNum, motherName, phone, resultKey, printerType;
    public String userId, secretKey, serviceId, serviceCode, pageCode, details, price;
    /**
     * totalCostText is what onPrinterReady passes as the receipt cost, so it stays null unless
     * something sets it before the printer is ready.
     */
    public String billAmount, serviceCostText, commissionText, totalCostText;
    public String serviceCost, commission, totalCost;
    public boolean isPayable;
    public ReceiptPrinter wirelessPrinter;
    public PrinterHelper bluetoothPrinter;
    public ClockFormatter printHelper;
    public DeviceInfo customerService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_birth_registration, container, false);
        nameInput = view.findViewById(R.id.registration_name);
        nationalIdInput = view.findViewById(R.id.registration_national_id);
        motherNameInput = view.findViewById(R.id.registration_mother_name);
        dateInput = view.findViewById(R.id.registration_date);
        clientNumInput = view.findViewById(R.id.registration_client_number);
        phoneInput = view.findViewById(R.id.registration_phone);
        submitButton = view.findViewById(R.id.registration_inquire);
        // The payment disables payButton and its reply enables it again: it is the same button.
        payButton = submitButton;

        // The mechanical birth registration service of the enquiry; the payment's URL names it.
        serviceId = "604";
        preferences = new UserPreferences(getActivity());
        // session and preferences point to one object, so reads through either one see the same
        // stored values.
        session = preferences;
        // userId, secretKey and printerType are read once here. A later change in preferences is
        // not seen until the view is created again.
        userId = preferences.getUserId();
        secretKey = preferences.getToken();
        printerType = preferences.getPrinterType();
        progress = new LoadingDialog(getActivity());
        wirelessPrinter = ReceiptPrinter.getInstance();
        bluetoothPrinter = new PrinterHelper(getActivity());
        // Registering this fragment lets the helper call onPrinterReady on it.
        bluetoothPrinter.readyListener = this;
        printHelper = new ClockFormatter();
        customerService = new DeviceInfo(getActivity());

        // Each click listener is built with this fragment and reaches the form through its public
        // fields.
        view.findViewById(R.id.back).setOnClickListener(new AdministrativeServiceClickListener(this));
        dateInput.setOnClickListener(new DatePickerOpenListener2(this));
        submitButton.setOnClickListener(new DivorceSubmitListener(this));
        return view;
    }

    public interface Listener {
    }

    /** The Bluetooth printer is connected: prints this form's receipt, then opens Result. */
    @Override
    public void onPrinterReady() {
        // The dialog is shown before the task is built, so it stays up while printing runs on the
        // io thread.
        completionProgress = new LoadingDialog(getActivity());
        completionProgress.show(true);
        // fromCallable defers ServiceReceiptPrintTask until subscription, and subscribeOn(io)
        // keeps printing off the main thread. observeOn(mainThread) lets BillPaymentDoneListener
        // touch views. The title and totalCostText are captured when the task is built, so a later
        // change to totalCostText does not reach this print.
        Observable.fromCallable(new ServiceReceiptPrintTask(this, bluetoothPrinter, printHelper, customerService,
                "قيد ميلاد مميكن", totalCostText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillPaymentDoneListener(this));
    }
}
