/*
 * Builds the request form and keeps all of its state in public fields. These hold the views, the
 * session's user id, token and printer type, the ReceiptPrinter from getInstance, a
 * ClockFormatter, and slots for the form values and the enquiry's costs. onCreateView fills what
 * it can and hands this fragment, rather than single values, to the back, date and submit
 * listeners. Fields it leaves unset, such as the cost strings, payable, datePicker and sendButton,
 * stay null or false until other code sets them.
 */
package app.core.ui.fragments.admin;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.donation.listeners.AdministrativeServiceOpenListener3;
import app.donation.listeners.DatePickerOpenListener3;
import app.donation.listeners.DonationSubmitListener;
import app.helpers.ClockFormatter;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.R;

/**
 * Request form of AdministrativeServices. DonationSubmitListener sends the enquiry,
 * ServicesResponseCallback shows the costs, ConfirmServiceClickListener pays and
 * AdminServicePaymentCallback prints the receipt.
 */
public class AdminServicesFragment extends Fragment {

    public Listener listener;
    public FragmentActivity adminActivity;
    public EditText nameInput, idInput, phoneInput, bankInput, addressInput, amountInput, serviceInput, notesInput,
            dateInput;
    public DatePickerDialog datePicker;
    public Button submitButton, enquiryButton, sendButton;
    public LoadingDialog loadingDialog, progress;
    public UserPreferences session;
    public String name, id, phone, bank, address, amount, service, notes;
    public String userId, userName, secretKey, serviceId, details, price;
    public String bill, serviceCost, commission, totalCost;
    public boolean payable;
    public String printerType;
    public ReceiptPrinter printer;
    public ClockFormatter clock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_admin_request, container, false);
        nameInput = view.findViewById(R.id.request_name);
        idInput = view.findViewById(R.id.request_national_id);
        phoneInput = view.findViewById(R.id.request_phone);
        bankInput = view.findViewById(R.id.request_bank);
        addressInput = view.findViewById(R.id.request_address);
        amountInput = view.findViewById(R.id.request_amount);
        serviceInput = view.findViewById(R.id.request_service);
        notesInput = view.findViewById(R.id.request_notes);
        dateInput = view.findViewById(R.id.request_date);
        submitButton = view.findViewById(R.id.request_inquire);
        // The enquiry reply enables enquiryButton again after a refusal: it is the same button.
        enquiryButton = submitButton;

        adminActivity = getActivity();
        // The administrative request service of the enquiry and the payment.
        serviceId = "641";
        // UserPreferences is read once per view creation, so a token changed later is not seen
        // until the view is rebuilt.
        session = new UserPreferences(getActivity());
        userId = session.getUserId();
        secretKey = session.getToken();
        // Only progress is built here; loadingDialog stays null.
        progress = new LoadingDialog(getActivity());
        printerType = session.getPrinterType();
        printer = ReceiptPrinter.getInstance();
        clock = new ClockFormatter();

        view.findViewById(R.id.back).setOnClickListener(new AdministrativeServiceOpenListener3(this));
        dateInput.setOnClickListener(new DatePickerOpenListener3(this));
        // Only submitButton gets a listener here; enquiryButton is the same object and needs none
        // of its own.
        submitButton.setOnClickListener(new DonationSubmitListener(this));
        return view;
    }

    /**
     * Empty interface; the listener field is never assigned in this class.
     */
    public interface Listener {
    }
}
