package app.donation.listeners;

import android.app.DatePickerDialog;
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

/**
 * Birth certificate authentication form of AdministrativeServices. ValidateClickListener sends the
 * enquiry, ServiceResponseCallback2 shows the costs, ConfirmRequestClickListener pays and
 * PaymentReceiptCallback prints the receipt.
 */
public class ServiceFragment extends Fragment {

    public Listener listener;
    public FragmentActivity adminActivity;
    public EditText dateInput, nameInput, phoneInput, idInput, addressInput;
    public DatePickerDialog datePicker;
    public Button submitButton, sendButton, payButton;
    public LoadingDialog loadingDialog, progress, completionProgress;
    public UserPreferences preferences, session;
    public String date, name, phone, idNumber, address, docNumber, resultKey, printerType;
    public String userId, userName, userPhone, secretKey, serviceId, price;
    public String billAmount, serviceCostText, commissionText, totalCostText;
    public String serviceCost, commission, totalCost;
    public boolean isPayable;
    public ReceiptPrinter wirelessPrinter;
    public PrinterHelper bluetoothPrinter;
    public ClockFormatter printHelper;
    public DeviceInfo customerService;

    public interface Listener {
    }
}
