/*
 * Runs the donation form for the Egypt projects and prints its receipt. onCreateView binds the
 * form views and fills the spinner with three project names. It also reads the user id, name,
 * center and token from UserPreferences and attaches the spinner, back and pay listeners. The
 * fragment registers itself as the PrinterHelper ready listener. onPrinterReady draws the receipt
 * onto a bitmap and converts it for the printer. SendReceiptTask then prints it on an IO thread,
 * and ResultActionListener opens the Result screen on the main thread. Both helpers share
 * receiptPrinted and receiptLoadingDialog with the fragment.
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

import java.util.ArrayList;

import app.adapters.SpinnerItemsAdapter;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.printer.ReceiptPrinter;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import com.drarevel.lornevan.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import app.util.ActivityUtils;

public class EgyptDonationFragment extends Fragment implements PrinterHelper.PrinterReadyListener {
    public String amountValue;
    public String billAmount;
    public String centerName;
    public String countryCode = "29";
    /**
     * donationValue, operationNumber, projectName and the phone text are read when the receipt is
     * drawn, so they need values before onPrinterReady runs.
     */
    public String donationValue;
    public String donorId;
    public String donorName;
    public EditText amountInput;
    public LoadingDialog loadingDialog;
    public EditText nameInput;
    public String operationNumber;
    public String projectCode;
    public String projectName;
    public EditText phoneInput;
    public ArrayList<String> projectNames;
    public LinearLayout backLayout;
    public Spinner spinner;
    public TextView titleView;
    public String totalCost;
    public String userId;
    public String userName;
    public Button payButton;
    public Button confirmButton;
    public String userToken;

    // Utility
    public UserPreferences userPreferences;
    public PrinterHelper imagePrinter;
    public ResultListener resultListener;
    public ReceiptPrinter printerFactory = ReceiptPrinter.create();
    /**
     * SendReceiptTask sets this flag, so one fragment instance prints its receipt at most once.
     */
    public boolean receiptPrinted = false;
    public ClockFormatter dateTimeProvider;
    public DeviceInfo printerHelper;
    public Boolean sessionHandler;
    public LoadingDialog receiptLoadingDialog;
    public String serviceCost;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated without being attached to the container; the fragment manager adds
        // it.
        View inflate = layoutInflater.inflate(R.layout.frg_donation_egypt, viewGroup, false);
        this.titleView = (TextView) inflate.findViewById(R.id.titleToolbar);
        this.backLayout = (LinearLayout) inflate.findViewById(R.id.back);
        this.spinner = (Spinner) inflate.findViewById(R.id.spinner_egypt);
        this.nameInput = (EditText) inflate.findViewById(R.id.eg_name);
        this.phoneInput = (EditText) inflate.findViewById(R.id.eg_phnum);
        this.amountInput = (EditText) inflate.findViewById(R.id.eg_val);
        this.payButton = (Button) inflate.findViewById(R.id.eg_pay);

        this.titleView.setText(getResources().getString(R.string.Donations_Long_live_Egypt));

        this.dateTimeProvider = new ClockFormatter();
        printerHelper = new DeviceInfo(getActivity());
        imagePrinter = new PrinterHelper(getActivity());
        (imagePrinter).readyListener = this;

        // The order here fixes the spinner positions: 0, 1 and 2 hold the project_devlopment,
        // project_Debt and project_virus_c strings.
        this.projectNames = new ArrayList<>();
        this.projectNames.add(getResources().getString(R.string.project_devlopment));
        this.projectNames.add(getResources().getString(R.string.project_Debt));
        this.projectNames.add(getResources().getString(R.string.project_virus_c));
        SpinnerItemsAdapter spinnerItemsAdapter = new SpinnerItemsAdapter(getActivity(), this.projectNames);
        this.spinner.setAdapter(spinnerItemsAdapter);
        UserPreferences userPreferences2 = new UserPreferences(getActivity());
        this.userPreferences = userPreferences2;
        this.userId = userPreferences2.getUserId();
        this.userName = this.userPreferences.getUserName();
        this.centerName = this.userPreferences.getCenterName();
        this.userToken = this.userPreferences.getUserToken();
        this.spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        this.backLayout.setOnClickListener(new OpenDonationsFragmentClickListener(this));
        this.payButton.setOnClickListener(new SubmitDonationClickListener(this));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // PrinterHelper.serviceConnection is a static, shared field. unbindService throws
            // IllegalArgumentException when the connection was never bound, so the error is caught
            // and logged and teardown carries on.
            getActivity().unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the catch lets onDestroy finish.
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {
        // A loading dialog shows while the receipt prints. ResultActionListener dismisses it once
        // the print task ends.
        this.receiptLoadingDialog = new LoadingDialog(getActivity());
        this.receiptLoadingDialog.setVisible(true);
        // The drawable is decoded only to get its width. The fixed height of 520 leaves room for
        // the last line, drawn at 505.
        Bitmap emptyBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 520, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(emptyBitmap);

        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());
        ActivityUtils.setBitmapWithWidth(receiptRenderer, emptyBitmap);

        // Date and time are read once, so every line of the receipt shows the same moment.
        String date = this.dateTimeProvider.getDate();
        String time = this.dateTimeProvider.getTime();

        // Text rows are placed in steps of 30, from 205 for the project and phone row down to 505
        // at the bottom.
        receiptRenderer.drawRightText(ActivityUtils.writeFourValues(receiptRenderer, 22, this.projectName, 170, 20).append("الرقم : ")
                .append(this.phoneInput.getText().toString()).toString(), 205);

        ActivityUtils.appendAndWrite(ActivityUtils.appendWriteNewBuilder(new StringBuilder().append("قيمة التبرع : "), this.donationValue, receiptRenderer, 235,
                "رقم العملية : "), this.operationNumber, receiptRenderer, 265);
        // The nested calls run innermost first, so the rows at 295, 325, 355 and 385 are written
        // top to bottom.
        ActivityUtils.appendAndWrite(ActivityUtils.writeAndNewBuilder(receiptRenderer,
                ActivityUtils.writeKeyThenConcat(receiptRenderer,
                        ActivityUtils.writeThenConcat(receiptRenderer, "-----------------------------------------", 295, "الوقت : ", time),
                        325, "التاريخ : ", date),
                355, "اسم المركز : "), this.centerName, receiptRenderer, 385);
        receiptRenderer.drawLeftText("-----------------------------------------", 415);
        receiptRenderer.drawLeftText("خدمة العملاء", 445);
        ActivityUtils.drawDeviceInfo(this.printerHelper, receiptRenderer, 475, "www.receipts.example", 505);

        // The drawn bitmap is converted to a binary image before it is handed to the printing
        // task.
        Bitmap binaryBitmap = this.imagePrinter.toBinaryBitmap(emptyBitmap);

        // Print on an IO thread, then open the result screen on the main thread
        Observable.fromCallable(new SendReceiptTask(this, binaryBitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultActionListener(this));
    }

    /**
     * Empty interface; only the resultListener field uses it.
     */
    public interface ResultListener {
    }
}
