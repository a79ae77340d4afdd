package app.donation.listeners;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.bluetooth.PrinterHelper;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

/**
 * Mechanical birth registration form. DivorceSubmitListener sends the enquiry,
 * ServiceResponseCallback3 shows the costs, ConfirmBillClickListener pays and BillReceiptCallback
 * prints the receipt.
 */
public class BillPaymentFragment extends Fragment {

    public Listener listener;
    public EditText nationalIdInput, nameInput, dateInput, clientNumInput, motherNameInput, phoneInput;
    public DatePickerDialog datePicker;
    public Button submitButton, sendButton, payButton;
    public LoadingDialog loadingDialog, progress, completionProgress;
    public UserPreferences preferences, session;
    public String nationalId, name, date, clientNum, motherName, phone, resultKey, printerType;
    public String userId, secretKey, serviceId, serviceCode, pageCode, details, price;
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
