package app.core.ui.fragments.admin;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bluetooth.PrinterHelper;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

/**
 * Passport fee form of AdministrativeServices. FormSubmitListener sends the enquiry,
 * ServiceResponseCallback shows the costs, ConfirmPaymentListener2 pays and PaymentResponseCallback
 * prints the receipt.
 */
public class ServicePaymentFragment extends Fragment {

    public Listener listener;
    public FragmentActivity adminActivity;
    public EditText nameInput, nationalIdInput, clientNumInput;
    public Spinner typeSpinner;
    public Button submitButton, sendButton, payButton;
    public LoadingDialog loadingDialog, progress, completionProgress;
    public UserPreferences preferences, session;
    public String pageCode, defaultCode, resultKey, printerType;
    public String name, nationalId, clientNum, typeId;
    public String userId, userName, centerName, serviceId, billingAccount, amount;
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
