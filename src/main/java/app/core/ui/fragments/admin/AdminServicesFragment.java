package app.core.ui.fragments.admin;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

/**
 * Request form of AdministrativeServices. DonationSubmitListener sends the enquiry,
 * ServicesResponseCallback shows the costs and ConfirmServiceClickListener pays.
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

    public interface Listener {
    }
}
