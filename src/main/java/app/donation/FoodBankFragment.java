/*
 * Food bank donation screen. It builds the form with a spinner of donation types, reads the user's
 * account and connection settings, and wires the back link, the spinner and the enquiry button to
 * their listeners. The fragment holds the shared state for those listeners and for
 * WirelessPaymentCallback, which fills operationNumber and, on a bluetooth connection, asks
 * PrinterHelper to list printers. When that helper reports ready, onPrinterReady draws the receipt
 * on a bitmap, converts it and hands it to PrintBitmapTask on an IO thread. PrintDoneListener then
 * moves to the result screen.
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

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import app.adapters.SpinnerItemsAdapter;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.printer.ReceiptPrinter;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.util.ActivityUtils;

public class FoodBankFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public PrinterHelper printer;
    public TextView titleView;
    public LinearLayout backLayout;
    public Spinner bankSpinner;
    public EditText valueInput, nameInput, phoneInput;
    public Button enquiryButton, submitButton;
    /**
     * loadingDialog covers network calls and printingDialog covers the print run.
     * PrintDoneListener dismisses printingDialog, so onPrinterReady must create it first.
     */
    public LoadingDialog loadingDialog, printingDialog;
    public FoodBankListener listener;
    /**
     * operationNumber is set from the payment reply and printed on both kinds of receipt.
     * connectionType chooses between the wireless and bluetooth print routes.
     */
    public String userToken, userName, centerName, connectionType, serviceName, phoneNumber, serviceCost, reference, notes, memo, donationValue, receiptDate, donorName, operationNumber;
    public ArrayList<String> donationItems;
    public boolean printerReady;
    public String value, name, phone, accountNumber, accountToken, bankIndex, bankName, amountValue;
    /**
     * endUserPay is the value printed as the donation amount on both receipts.
     */
    public String amountInServiceProvider, commission, endUserPay;
    public boolean balancePayable;
    public Button sendButton;
    public UserPreferences preferences;
    public ClockFormatter dateTimeHelper;
    public DeviceInfo deviceInfo;
    /**
     * WirelessPaymentCallback passes this to the result screen under the extra "keyR".
     */
    public String resultKey = "28";
    /**
     * Shared printer instance that the wireless print route writes to directly.
     */
    public ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
    /**
     * PrintBitmapTask sets this when a print starts; while it is true, later tasks skip printing.
     */
    public boolean printing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_food_bank, container, false);

        titleView = (TextView) rootView.findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) rootView.findViewById(R.id.back);
        bankSpinner = (Spinner) rootView.findViewById(R.id.spinner_food_bank);
        enquiryButton = (Button) rootView.findViewById(R.id.enquiry_food_bank);
        valueInput = (EditText) rootView.findViewById(R.id.valueOf_donations_foodBank);
        nameInput = (EditText) rootView.findViewById(R.id.name_in_foodbank);
        phoneInput = (EditText) rootView.findViewById(R.id.phone_in_foodBank);
        // submitButton and enquiryButton are the same view, so callbacks that re-enable
        // submitButton re-enable the enquiry button.
        submitButton = enquiryButton;
        titleView.setText(getResources().getString(R.string.Food_Bank_donations));

        dateTimeHelper = new ClockFormatter();
        deviceInfo = new DeviceInfo(getActivity());
        printer = new PrinterHelper(getActivity());
        // Registering the fragment as the ready listener is what lets PrinterHelper call
        // onPrinterReady.
        printer.readyListener = this;
        preferences = new UserPreferences(getActivity());
        userName = preferences.getUserName();
        userToken = preferences.getToken();
        centerName = preferences.getCenterName();
        connectionType = preferences.getConnectionType();
        accountNumber = preferences.getAccountNumber();
        accountToken = preferences.getAccountToken();
        donationItems = new ArrayList<>();
        // The order of these adds fixes the spinner positions; the last item is added directly
        // rather than through ActivityUtils.
        ActivityUtils.addResourceString(this, R.string.meat, donationItems);
        ActivityUtils.addResourceString(this, R.string.wagabat_madrsya, donationItems);
        ActivityUtils.addResourceString(this, R.string.kafara, donationItems);
        ActivityUtils.addResourceString(this, R.string.aagl_moaalb, donationItems);
        ActivityUtils.addResourceString(this, R.string.aagl, donationItems);
        ActivityUtils.addResourceString(this, R.string.sab3, donationItems);
        ActivityUtils.addResourceString(this, R.string.sad2a_garya, donationItems);
        ActivityUtils.addResourceString(this, R.string.zakat_mal, donationItems);
        ActivityUtils.addResourceString(this, R.string.tabar3at_3ama, donationItems);
        ActivityUtils.addResourceString(this, R.string.mosahma, donationItems);
        donationItems.add(getResources().getString(R.string.et3am_shahry));
        SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(getActivity(), donationItems);
        bankSpinner.setAdapter(adapter);
        // Each of these listeners receives the fragment and works on its public fields.
        bankSpinner.setOnItemSelectedListener(new AmountSpinnerListener(this));
        backLayout.setOnClickListener(new OpenDonationsScreenListener(this));
        enquiryButton.setOnClickListener(new SubmitClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbindService throws when the service is not bound, so the failure is caught and only
        // logged.
        try {
            getActivity().unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver was never registered, so the exception is
        // caught and logged.
        try {
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onPrinterReady() {
        // Each ready signal creates a fresh printing dialog, which PrintDoneListener later
        // dismisses.
        printingDialog = new LoadingDialog(getActivity());
        printingDialog.show(Boolean.TRUE);

        // The canvas takes the width of the decoded drawable and a fixed height of 520, which
        // leaves room for the last text row at y 505.
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 520,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, getActivity());
        ActivityUtils.setBitmapWithWidth(renderer, bitmap);
        String date = dateTimeHelper.getDate();
        String time = dateTimeHelper.getTime();
        // Concatenating with an empty string turns a null selection into the text "null" instead
        // of throwing.
        String donationType = "" + bankSpinner.getSelectedItem();
        // The title row sits at y 170 in size 22; after it, rows use size 20 and run 30 apart,
        // from 205 down to 505.
        renderer.setFontSize(22);
        renderer.drawLeftText(donationType, 170);
        renderer.setFontSize(20);
        renderer.drawRightText("\u0627\u0644\u0631\u0642\u0645 : " + phoneInput.getText(), 205);
        // The ActivityUtils builder helpers draw the donation value row at y 235 and the operation
        // number row at y 265.
        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(new StringBuilder()
                .append("\u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0628\u0631\u0639 : "), endUserPay, renderer, 235,
                "\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : "), operationNumber, renderer, 265);
        // Draws a separator at y 295, then the time, date and center name rows at 325, 355 and
        // 385.
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(renderer,
                ActivityUtils.writeKeyThenConcat(renderer,
                ActivityUtils.writeThenConcat(renderer, "-----------------------------------------", 295, "\u0627\u0644\u0648\u0642\u062a : ",
                time), 325, "\u0627\u0644\u062a\u0627\u0631\u064a\u062e : ", date), 355,
                "\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : "), centerName, renderer, 385);
        renderer.drawLeftText("-----------------------------------------", 415);
        renderer.drawLeftText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 445);
        ActivityUtils.drawDeviceInfo(deviceInfo, renderer, 475, "www.company.example", 505);

        // PrinterHelper converts the ARGB_4444 drawing into the bitmap that is actually printed.
        Bitmap newBitmap = printer.toBinaryBitmap(bitmap);
        // Printing runs on an IO thread because PrintBitmapTask blocks. The result comes back on
        // the main thread, so PrintDoneListener can dismiss the dialog and start an activity.
        Observable.fromCallable(new PrintBitmapTask(this, newBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintDoneListener(this));
    }

    /**
     * Empty type, used only as the type of the listener field.
     */
    public interface FoodBankListener {

    }

}
