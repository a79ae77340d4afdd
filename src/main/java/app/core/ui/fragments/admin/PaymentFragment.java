package app.core.ui.fragments.admin;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.bluetooth.PrinterHelper;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

/**
 * Success statement form of AdministrativeServices. PaymentConfirmClickListener pays,
 * PaymentResponseCallback3 prints the receipt and PaymentSuccessCallback closes the print dialog.
 */
public class PaymentFragment extends Fragment {

    public Listener listener;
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

    public interface Listener {
    }
}
