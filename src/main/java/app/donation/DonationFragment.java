/*
 * Donation entry screen for one service. onCreateView reads the service id, name and child flag
 * from the arguments, fills the donation-type spinner for services that have sub-types, loads
 * session values and wires the back and inquiry buttons. After a successful payment,
 * PaymentCallback2 fills operationNumber and then prints a receipt. On the wireless path it prints
 * directly. On the Bluetooth path, onPrinterReady draws the receipt into a bitmap, PrintTask sends
 * it off the main thread, and PrintResultObserver finishes on the Result screen. The fields are
 * public because these helper classes read and write them directly.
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
import app.model.KeyPair;
import app.printer.ReceiptPrinter;
import app.util.ActivityUtils;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements PrinterReadyListener so that PrinterHelper can call onPrinterReady; the link is made
 * in onCreateView through printerService.readyListener.
 */
public class DonationFragment extends Fragment implements PrinterHelper.PrinterReadyListener {
    public String serviceId;
    public String serviceName;
    public LinearLayout typeLayout;
    public Spinner donationTypeSpinner;
    public TextView titleView;
    public Button inquiryButton, payButton;
    public LinearLayout backLayout;
    public EditText amountInput, phoneInput;
    public ArrayList<KeyPair> donationItems;
    public DonationCallback callback;
    public UserPreferences session;
    /**
     * Both receipt paths print donationValue and phoneNumber, and operationNumber holds the
     * invoice id from a successful payment.
     */
    public String donationValue, phoneNumber, operationNumber;
    public boolean printerReady;
    public String token, userName, centerName, connectionType, notes;
    public PrinterHelper printerService;
    public ClockFormatter dateTimeHelper;
    public DeviceInfo receiptBuilder;
    public String memo = "";
    /**
     * Shared instance from ReceiptPrinter.getInstance(), used by the wireless printing path in
     * PaymentCallback2.
     */
    public ReceiptPrinter printer = ReceiptPrinter.getInstance();
    public String receiptNumber, reference, emptyText;
    public LoadingDialog loadingDialog, printingDialog;
    /**
     * PrintTask sets this before its first bitmap print, and while it is true any later PrintTask
     * call skips printing.
     */
    public boolean printing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_donation_total, container, false);
        typeLayout = root.findViewById(R.id.linDonationType);
        inquiryButton = root.findViewById(R.id.donation_inq);
        donationTypeSpinner = root.findViewById(R.id.spinnerDonationType);
        titleView = root.findViewById(R.id.titleToolbar);
        backLayout = root.findViewById(R.id.back);
        amountInput = root.findViewById(R.id.DonationValue);
        phoneInput = root.findViewById(R.id.userPhone);
        dateTimeHelper = new ClockFormatter();
        receiptBuilder = new DeviceInfo(getActivity());
        printerService = new PrinterHelper(getActivity());
        // The fragment registers itself so the helper can report a ready printer through
        // onPrinterReady.
        printerService.readyListener = this;
        Bundle args = getArguments();
        // Without arguments, serviceId and serviceName stay null and the type row keeps its layout
        // visibility.
        if (args != null) {
            serviceId = args.getString("ServiceID");
            serviceName = args.getString("ServiceName");
            boolean hasChildren = args.getBoolean("hasChildren", false);
            titleView.setText(serviceName);
            // A service without sub-types hides the type row entirely, and the spinner gets no
            // adapter.
            if (!hasChildren) {
                typeLayout.setVisibility(View.GONE);
            } else {
                // Only ids 178 to 181 have sub-type lists, so any other id with hasChildren true
                // leaves donationItems null and the spinner empty. Each case pairs a string
                // resource with a sub-type id through ActivityUtils and adds the last pair with a
                // plain add before populating the spinner.
                switch (serviceId) {
                    case "181":
                        donationItems = new ArrayList<>();
                        KeyPair masr_zaka = new KeyPair();
                        ActivityUtils.applyResourceAndText(this, R.string.masr_zaka, masr_zaka, "408");
                        KeyPair masr_sadka = ActivityUtils.addAndNewStream(donationItems, masr_zaka);
                        ActivityUtils.applyResourceAndText(this, R.string.masr_sadka, masr_sadka, "409");
                        donationItems.add(masr_sadka);
                        populateSpinner(donationItems);
                        break;
                    case "180":
                        donationItems = new ArrayList<>();
                        KeyPair halat_harga = new KeyPair();
                        ActivityUtils.applyResourceAndText(this, R.string.halat_harga, halat_harga, "415");
                        KeyPair resala_zaka = ActivityUtils.addAndNewStream(donationItems, halat_harga);
                        ActivityUtils.applyResourceAndText(this, R.string.resala_zaka, resala_zaka, "411");
                        KeyPair resala_sad2a = ActivityUtils.addAndNewStream(donationItems, resala_zaka);
                        ActivityUtils.applyResourceAndText(this, R.string.resala_sad2a, resala_sad2a, "412");
                        KeyPair resala_aytam = ActivityUtils.addAndNewStream(donationItems, resala_sad2a);
                        ActivityUtils.applyResourceAndText(this, R.string.resala_aytam, resala_aytam, "410");
                        donationItems.add(resala_aytam);
                        populateSpinner(donationItems);
                        break;
                    case "179":
                        donationItems = new ArrayList<>();
                        KeyPair shfa_baner = new KeyPair();
                        ActivityUtils.applyResourceAndText(this, R.string.haya_shfa, shfa_baner, "414");
                        KeyPair sdaka_shfa = ActivityUtils.addAndNewStream(donationItems, shfa_baner);
                        ActivityUtils.applyResourceAndText(this, R.string.sdaka_shfa, sdaka_shfa, "413");
                        donationItems.add(sdaka_shfa);
                        populateSpinner(donationItems);
                        break;
                    case "178":
                        donationItems = new ArrayList<>();
                        KeyPair zakat_megdy = new KeyPair();
                        ActivityUtils.applyResourceAndText(this, R.string.zaka_magdy, zakat_megdy, "418");
                        KeyPair donation_magdy = ActivityUtils.addAndNewStream(donationItems, zakat_megdy);
                        ActivityUtils.applyResourceAndText(this, R.string.donation_magdy, donation_magdy, "294");
                        KeyPair sadka_magdy = ActivityUtils.addAndNewStream(donationItems, donation_magdy);
                        ActivityUtils.applyResourceAndText(this, R.string.sadka_magdy, sadka_magdy, "417");
                        donationItems.add(sadka_magdy);
                        populateSpinner(donationItems);
                        break;
                }
            }
        }
        // The session supplies the token, user, centre name and connection type; PaymentCallback2
        // branches on connectionType, and the Bluetooth receipt prints centerName.
        session = new UserPreferences(getActivity());
        token = session.getToken();
        userName = session.getUserId();
        centerName = session.getCenterName();
        connectionType = session.getConnectionType();
        // Both click listeners receive this fragment and work through its public fields.
        backLayout.setOnClickListener(new OpenDonationsClickListener(this));
        inquiryButton.setOnClickListener(new SubmitPaymentClickListener(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbindService throws IllegalArgumentException when the shared connection is not bound,
        // so the failure is logged and teardown continues.
        try {
            getActivity().unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver also throws IllegalArgumentException when the discovery receiver is
        // not registered, and the catch lets the fragment finish being destroyed.
        try {
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds spinner labels from each KeyPair key in list order, so spinner position i matches
     * index i of donationItems.
     */
    public final void populateSpinner(ArrayList<KeyPair> item) {
        ArrayList<String> list = new ArrayList<>();
        for (int index = 0; index < item.size(); index++) {
            list.add(donationItems.get(index).getKey());
        }
        SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(getActivity(), list);
        donationTypeSpinner.setAdapter(adapter);
    }

    @Override
    public void onPrinterReady() {
        printingDialog = new LoadingDialog(getActivity());
        // The printing dialog stays up until PrintResultObserver dismisses it after the print task
        // ends.
        printingDialog.showProgress(Boolean.TRUE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The canvas is as wide as the decoded drawable and 520 pixels tall, which holds the last
        // row drawn at y 505; ARGB_4444 uses 2 bytes per pixel.
        Bitmap toPrint = Bitmap.createBitmap(bitmap.getWidth(), 520, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(toPrint);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, getActivity());
        ActivityUtils.setBitmapWithWidth(renderer, toPrint);
        String date = dateTimeHelper.getDate();
        String time = dateTimeHelper.getTime();
        // Rows move down in 30-pixel steps after the service name. The phone number is at 205, the
        // donation value at 235 and the operation number at 265. The next statement continues with
        // a separator at 295, the time at 325, the date at 355 and the centre name at 385. A final
        // separator and a fixed line follow at 415 and 445, then a footer at 475 and 505.
        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(ActivityUtils.appendWriteNewBuilder(ActivityUtils.writeFourValues(renderer, 22, serviceName, 170, 20).append("الرقم : "), phoneNumber, renderer, 205, "قيمة التبرع : "), donationValue, renderer, 235, "رقم العملية : "), operationNumber, renderer, 265);
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(renderer, ActivityUtils.writeKeyThenConcat(renderer, ActivityUtils.writeThenConcat(renderer, "-----------------------------------------", 295, "الوقت : ", time), 325, "التاريخ : ", date), 355, "اسم المركز : "), centerName, renderer, 385);
        renderer.drawLeftText("-----------------------------------------", 415);
        renderer.drawLeftText("خدمة العملاء", 445);
        ActivityUtils.writeFooter(receiptBuilder, renderer, 475, "www.receipts.example", 505);
        // The colour canvas is converted to a binary bitmap before it is sent to the printer.
        Bitmap binaryBitmap = printerService.toBinaryBitmap(toPrint);
        // The blocking print and its wait run on an io thread. The result is observed on the main
        // thread so that PrintResultObserver can dismiss the dialog and start an activity.
        Observable.fromCallable(new PrintTask(this, binaryBitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PrintResultObserver(this));
    }

    /**
     * Empty type with no methods; the callback field is declared with it.
     */
    public interface DonationCallback {
    }
}
