/*
 * Fragment for a donation form with a two-item type spinner, amount and phone fields, and a pay
 * button. Its public fields are the state shared with the helper classes: PaymentCallback reads
 * and writes them after the payment call, and PrintCallable and PrintDoneAction use them while
 * printing. onCreateView loads the account data and print mode from UserPreferences and hands this
 * fragment to the back and pay listeners. In bluetooth print mode, PaymentCallback opens the
 * printer list. PrinterHelper then reports back through onPrinterReady, which draws the receipt
 * into a bitmap, prints it off the main thread and opens the Result screen.
 */
package app.donation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

import app.adapters.SpinnerItemsAdapter;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.util.ActivityUtils;
import app.printer.ReceiptPrinter;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BeitZakahFragment extends Fragment implements PrinterHelper.PrinterReadyListener{

    public TextView titleView;
    public LinearLayout backButton;
    public EditText valueInput, phoneInput, beitNameInput;
    public Spinner spinner;
    public Button payButton;
    public Button sendButton;
    /**
     * Account fields come from preferences in onCreateView. printMode is compared with "wireless"
     * and "bluetooth" in PaymentCallback to pick the printing path.
     */
    public String accountNumber, accountToken,accountName, printMode, providerAmount, serviceCode;
    /**
     * operationNumber is filled from the invoice id of a successful payment response, so the
     * receipt can show it only after that response.
     */
    public String paymentReference, billReference,operationNumber;
    public String endUserPay, commission, totalCost, serviceCost, centerName;
    public String commissionAmount;
    //for printer
    public ReceiptPrinter printerService = ReceiptPrinter.getInstance();
    /**
     * Built in onCreateView with this fragment as its ready listener.
     */
    public PrinterHelper printer;
    /**
     * Sent to the Result activity as the "keyR" extra on the wireless path.
     */
    public String resultKey = "30";
    /**
     * Only printed is set explicitly, and paid takes the same default. PrintCallable sets printed
     * before printing, so a second onPrinterReady does not print the bitmap again.
     */
    public boolean paid, printed = false;
    /**
     * loader is dismissed by PaymentCallback. printLoader is created in onPrinterReady and
     * dismissed by PrintDoneAction.
     */
    public LoadingDialog loader, printLoader;
    public UserPreferences preferences;
    public DonationListener listener;
    public ClockFormatter receiptFormatter;
    public DeviceInfo printerHelper;
    public BeitZakahFragment() {
    }

    public interface DonationListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_beit_za2a, container, false);
        titleView = (TextView) view.findViewById(R.id.titleToolbar);
        backButton = (LinearLayout) view.findViewById(R.id.back);
        spinner = (Spinner) view.findViewById(R.id.Spinner_beitZakah);
        valueInput = (EditText) view.findViewById(R.id.value_beitZakah);
        phoneInput = (EditText) view.findViewById(R.id.phone_num_beitZakah);
        payButton = (Button) view.findViewById(R.id.pay_beitZakah);
        beitNameInput = (EditText) view.findViewById(R.id.beit_name);
        titleView.setText(getResources().getString(R.string.Donations_Beit_Zakah));

        receiptFormatter = new ClockFormatter();
        printerHelper = new DeviceInfo(getActivity());
        printer = new PrinterHelper(getActivity());
        // This must be set before PaymentCallback calls showPrinterList, or onPrinterReady would
        // have no receiver.
        printer.readyListener = this;

        preferences = new UserPreferences(getActivity());
        accountToken = preferences.getAccountToken();
        accountNumber = preferences.getAccountNumber();
        centerName = preferences.getCenterName();
        printMode = preferences.getPrintMode();


        // The spinner shows two labels in this order, sadaqat first.
        ArrayList<String> billType = new ArrayList<>();
        billType.add(getResources().getString(R.string.beit_sadkat));
        billType.add(getResources().getString(R.string.beit_zakah));
        SpinnerItemsAdapter spinnerAdapter = new SpinnerItemsAdapter(getActivity(), billType);
        spinner.setAdapter(spinnerAdapter);

        // Each listener keeps a reference to this fragment and reads its fields when clicked.
        backButton.setOnClickListener(new OpenDonationsFormListener(this));
        payButton.setOnClickListener(new SubmitDonationFormListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // unbindService throws if the connection was never bound, for example when no
            // bluetooth print happened. The try block keeps teardown from failing.
            getActivity().unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws for a receiver that was never registered, so the exception
            // is caught and only logged.
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {

        printLoader = new LoadingDialog(getActivity());
        printLoader.show(true);

        // The background image is decoded only to fix the canvas width.
        Bitmap receiptBackground = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int canvasWidth = receiptBackground.getWidth();
        // The height of 520 leaves room for the last text row, drawn at y 505.
        int canvasHeight = 520;

        // Create bitmap to which the text will be drawn, set transparent background
        Bitmap newBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);

        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());
        // The renderer gets the target bitmap before any text is drawn.
        ActivityUtils.setBitmapWithWidth(receiptRenderer, newBitmap);
        String date = receiptFormatter.getDate();
        String time = receiptFormatter.getTime();

        // Rows are drawn top to bottom at 30-pixel steps: 205 for the reference and phone, 235 for
        // the amount, 265 for the operation number, then separator, time, date and center name at
        // 295 to 385.
        String receiptValue = ActivityUtils.writeFourValues(receiptRenderer, 22, paymentReference, 170, 20).
                append("الرقم : ").append(phoneInput.getText().toString()).toString();
        receiptRenderer.drawRightText(receiptValue, 205);

        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(new StringBuilder().append("قيمة التبرع : "),
                endUserPay, receiptRenderer, 235, "رقم العملية : "), operationNumber, receiptRenderer, 265);

        String receiptValueText = "-----------------------------------------";
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(receiptRenderer,
                ActivityUtils.writeKeyThenConcat(receiptRenderer,
                        ActivityUtils.writeThenConcat(receiptRenderer, receiptValueText, 295, "الوقت : ", time),
                        325, "التاريخ : ", date),
                355, "اسم المركز : "), centerName, receiptRenderer, 385);

        String operationDetails = "-----------------------------------------";
        // A separator at 415, the customer service label at 445, then the device info at 475 and
        // the web address at 505.
        receiptRenderer.drawLeftText(operationDetails, 415);

        String operationNumberMessage = "خدمة العملاء";
        receiptRenderer.drawLeftText(operationNumberMessage, 445);

        ActivityUtils.writeDeviceInfo(printerHelper,receiptRenderer, 475, "www.company-portal.example", 505);

        // The colour bitmap is converted with toBinaryBitmap, and only that result is handed to
        // the print job.
        final Bitmap printBitmap = printer.toBinaryBitmap(newBitmap);
        // PrintCallable blocks for about 12 s, so it runs on the io scheduler. Completion goes to
        // PrintDoneAction on the scheduler from AndroidSchedulers.mainThread().
        Observable.fromCallable(new PrintCallable(this,printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintDoneAction(this));
    }

}
