/*
 * Builds the success statement form and loads the user id, token and printer type from
 * UserPreferences. It sets up both printing paths: the ReceiptPrinter from getInstance, and a
 * Bluetooth PrinterHelper whose readyListener is this fragment. Inputs and cost strings live in
 * public fields for the submit listener and the payment callbacks. When PrinterHelper calls
 * onPrinterReady, ServiceReceiptPrintTask prints the receipt off the main thread and
 * PaymentSuccessCallback receives the outcome on the main thread. serviceCost must hold the cost
 * by then, because onCreateView leaves it null.
 */
package app.core.ui.fragments.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.bluetooth.PrinterHelper;
import app.donation.listeners.SuccessStatementSubmitListener;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;
import app.donation.listeners.PaymentSuccessCallback;
import app.donation.listeners.ServiceReceiptPrintTask;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Success statement form of AdministrativeServices. SuccessStatementSubmitListener asks the cost,
 * PaymentConfirmClickListener pays, PaymentResponseCallback3 prints the receipt and
 * PaymentSuccessCallback closes the print dialog.
 */
public class PaymentFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public Listener listener;
    public EditText applicantNameInput, nationalIdInput, motherNameInput, birthDateInput, governorateInput,
            phoneNumberInput;
    public Button confirmButton;
    public LoadingDialog loader, printingLoader;
    public UserPreferences userSession;
    public String userId, secretKey, serviceName, printerType;
    public String applicantName, nationalId, motherName, birthDate, governorate, phoneNumber;
    public String amount, serviceCost, commission;
    public ReceiptPrinter printer;
    public PrinterHelper bluetoothPrinter;
    public ClockFormatter timeHelper;
    public DeviceInfo deviceInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_success_statement, container, false);
        applicantNameInput = view.findViewById(R.id.statement_name);
        nationalIdInput = view.findViewById(R.id.statement_national_id);
        motherNameInput = view.findViewById(R.id.statement_mother_name);
        birthDateInput = view.findViewById(R.id.statement_birth_date);
        governorateInput = view.findViewById(R.id.statement_governorate);
        phoneNumberInput = view.findViewById(R.id.statement_phone);
        confirmButton = view.findViewById(R.id.statement_inquire);

        // The success statement service of the enquiry and the payment.
        serviceName = "603";
        userSession = new UserPreferences(getActivity());
        userId = userSession.getUserId();
        secretKey = userSession.getToken();
        printerType = userSession.getPrinterType();
        loader = new LoadingDialog(getActivity());
        printer = ReceiptPrinter.getInstance();
        bluetoothPrinter = new PrinterHelper(getActivity());
        // Each view creation makes a new helper and points its readyListener at this fragment.
        bluetoothPrinter.readyListener = this;
        timeHelper = new ClockFormatter();
        deviceInfo = new DeviceInfo(getActivity());

        // The lambda casts the host to AdministrativeServices, so a different host throws
        // ClassCastException when back is tapped.
        view.findViewById(R.id.back).setOnClickListener(v -> ((AdministrativeServices) getActivity()).showServicesFragment());
        confirmButton.setOnClickListener(new SuccessStatementSubmitListener(this));
        return view;
    }

    public interface Listener {
    }

    /** The Bluetooth printer is connected: prints this form's receipt, then opens Result. */
    @Override
    public void onPrinterReady() {
        // printingLoader is created only here, so it stays null until the first ready event.
        printingLoader = new LoadingDialog(getActivity());
        printingLoader.show(true);
        // fromCallable defers the print until subscription. subscribeOn moves it to an IO thread
        // so the UI keeps drawing the loader, and observeOn delivers the result or error to
        // PaymentSuccessCallback on the main thread.
        Observable.fromCallable(new ServiceReceiptPrintTask(this, bluetoothPrinter, timeHelper, deviceInfo,
                "استخراج بيان نجاح", serviceCost))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentSuccessCallback(this));
    }
}
