/*
 * Builds the passport fee form, a two-item type spinner and both printer paths. It then gives the
 * back and submit listeners this fragment, whose public fields carry the inputs, session values
 * and costs between the listeners and callbacks. PrinterHelper is told to call onPrinterReady on
 * this fragment, which prints the receipt with totalCostText on an IO thread and hands the outcome
 * to ServicePaymentDoneListener on the main thread. onCreateView leaves the cost fields null, so
 * printing relies on them being filled before the printer reports ready.
 */
package app.core.ui.fragments.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapters.SpinnerItemsAdapter;
import app.bluetooth.PrinterHelper;
import app.donation.listeners.AdministrativeServiceOpenListener;
import app.donation.listeners.FormSubmitListener;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.R;
import app.donation.listeners.ServicePaymentDoneListener;
import app.donation.listeners.ServiceReceiptPrintTask;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Passport fee form of AdministrativeServices. FormSubmitListener sends the enquiry,
 * ServiceResponseCallback shows the costs, ConfirmPaymentListener2 pays and PaymentResponseCallback
 * prints the receipt.
 */
public class ServicePaymentFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public Listener listener;
    public FragmentActivity adminActivity;
    public EditText nameInput, nationalIdInput, clientNumInput;
    public Spinner typeSpinner;
    public Button submitButton, sendButton, payButton;
    public LoadingDialog loadingDialog, progress, completionProgress;
    public UserPreferences preferences, session;
    public String pageCode, defaultCode, resultKey, printerType;
    public String name, nationalId, clientNum, typeId;
    public String userId, secretKey, userName, centerName, serviceId, billingAccount, amount;
    public String billAmount, serviceCostText, commissionText, totalCostText;
    public String serviceCost, commission, totalCost;
    public boolean isPayable;
    public ReceiptPrinter wirelessPrinter;
    public PrinterHelper bluetoothPrinter;
    public ClockFormatter printHelper;
    public DeviceInfo customerService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_passport_fees, container, false);
        nameInput = view.findViewById(R.id.passport_name);
        nationalIdInput = view.findViewById(R.id.passport_national_id);
        typeSpinner = view.findViewById(R.id.passport_type);
        clientNumInput = view.findViewById(R.id.passport_job_title);
        submitButton = view.findViewById(R.id.passport_inquire);
        // The payment reply enables payButton again after a refusal: it is the same button.
        payButton = submitButton;

        adminActivity = getActivity();
        // The passport fees service of the enquiry and the payment.
        pageCode = "640";
        preferences = new UserPreferences(getActivity());
        // session is an alias of preferences, not a second instance, so both read the same stored
        // values.
        session = preferences;
        userId = preferences.getUserId();
        secretKey = preferences.getToken();
        printerType = preferences.getPrinterType();
        // progress is built up front, while loadingDialog and completionProgress stay null here.
        progress = new LoadingDialog(getActivity());
        wirelessPrinter = ReceiptPrinter.getInstance();
        bluetoothPrinter = new PrinterHelper(getActivity());
        // Each view creation makes a new PrinterHelper and points its readyListener at this
        // fragment.
        bluetoothPrinter.readyListener = this;
        printHelper = new ClockFormatter();
        customerService = new DeviceInfo(getActivity());

        // The list order fixes the spinner index: ordinary is item 0 and urgent is item 1, so any
        // code that reads the selected position must follow this order.
        ArrayList<String> types = new ArrayList<>();
        types.add(getResources().getString(R.string.admin_passport_ordinary));
        types.add(getResources().getString(R.string.admin_passport_urgent));
        typeSpinner.setAdapter(new SpinnerItemsAdapter(getActivity(), types));

        view.findViewById(R.id.back).setOnClickListener(new AdministrativeServiceOpenListener(this));
        submitButton.setOnClickListener(new FormSubmitListener(this));
        return view;
    }

    public interface Listener {
    }

    /** The Bluetooth printer is connected: prints this form's receipt, then opens Result. */
    @Override
    public void onPrinterReady() {
        // completionProgress is created only here, so it stays null until the first ready event.
        completionProgress = new LoadingDialog(getActivity());
        completionProgress.show(true);
        // Unlike PaymentFragment, this passes totalCostText, so the printed amount is the total
        // text rather than the bare service cost.
        Observable.fromCallable(new ServiceReceiptPrintTask(this, bluetoothPrinter, printHelper, customerService,
                "جواز سفر", totalCostText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ServicePaymentDoneListener(this));
    }
}
