/*
 * Collects national ID card request details, including an ordinary-or-urgent choice, and prints a
 * receipt once a Bluetooth printer reports ready. onCreateView binds the form, fills the card-type
 * spinner from two string resources, loads the stored token and user id, and registers this
 * fragment with its PrinterHelper. onPrinterReady renders the receipt to a bitmap and prints its
 * binary form on an io thread, passing the outcome to an action on the main thread. On teardown
 * the static printer connection and discovery receiver on PrinterHelper are released.
 */
package app.donation.listeners;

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

import app.adapters.SpinnerItemsAdapter;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;
import app.util.ActivityUtils;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NationalIdFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public String pageCode = "21";
    public Spinner national_spinner;
    public Button done_national, secondaryButton;
    public LinearLayout back;
    public TextView titleToolbar;
    public NationalIdListener listener = null;
    public EditText nationalID_in_national;
    public EditText clientNum_in_national;
    public EditText name_in_national;
    public LoadingDialog printDialog;
    public ClockFormatter clock;
    public DeviceInfo reportHelper;
    public UserPreferences settings;
    /**
     * Boxed, so null until assigned.
     */
    public Boolean isPaid;
    public ReceiptPrinter appStore = ReceiptPrinter.getInstance();
    public LoadingDialog submitDialog;
    public String userName;
    public String userId;
    public String secretKey;
    public String userAddress;

    public String receiptCode;
    /**
     * receiptFee is the value printed as service cost; it starts null and must be set before the
     * printer becomes ready.
     */
    public String receiptDate, receiptTime, receiptClient, receiptOffice, receiptTitle, receiptFee;
    public boolean hasPrinted = false;
    public PrinterHelper printer;
    /**
     * These are set in onCreateView to the same objects as the snake_case fields, so both names
     * reach one widget.
     */
    public EditText nameInput, nationalIdInput, clientNumInput;
    public Button doneButton;
    public Spinner cardTypeSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_national_id_card, container, false);
        national_spinner = view.findViewById(R.id.spinner_nationalID);
        back = view.findViewById(R.id.back);
        titleToolbar = view.findViewById(R.id.titleToolbar);
        nationalID_in_national = view.findViewById(R.id.nationalID_in_national);
        clientNum_in_national = view.findViewById(R.id.clientNum_in_national);
        name_in_national = view.findViewById(R.id.name_in_national);
        done_national = view.findViewById(R.id.done_national);
        titleToolbar.setText(getResources().getString(R.string.National_ID_card));
        nameInput = name_in_national;
        nationalIdInput = nationalID_in_national;
        clientNumInput = clientNum_in_national;
        doneButton = done_national;
        cardTypeSpinner = national_spinner;

        printer = new PrinterHelper(getActivity());
        // Registers this fragment so the helper can call onPrinterReady.
        printer.readyListener = this;
        clock = new ClockFormatter();
        reportHelper = new DeviceInfo(getActivity());

        settings = new UserPreferences(getActivity());
        secretKey = settings.getToken();
        userId = settings.getUserId();
        userAddress = settings.getUserId();

        // Spinner positions follow insertion order: 0 is the ordinary card, 1 the urgent one.
        ArrayList<String> typesNationalID = new ArrayList<>();
        typesNationalID.add(getResources().getString(R.string.nationalID_ordinary));
        typesNationalID.add(getResources().getString(R.string.nationalID_urgent));

        SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(getActivity(), typesNationalID);
        national_spinner.setAdapter(adapter);


        // Each listener is constructed with this fragment.
        back.setOnClickListener(new OpenServicesFromIdClickListener(this));
        done_national.setOnClickListener(new SubmitIdClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbindService throws IllegalArgumentException for a connection not bound here, so it is
        // caught and printed.
        try {
            getActivity().unbindService(PrinterHelper.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Clears the discoveryReceiver if It is active
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the shared receiver is not registered; the catch keeps
        // onDestroy from failing.
        try {
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //for id_card
    @Override
    public void onPrinterReady() {

        printDialog = new LoadingDialog(getActivity());
        printDialog.show(true);

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

        // Width comes from the decoded image; height is fixed at 490 pixels, in the
        // two-bytes-per-pixel ARGB_4444 format.
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), 490, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);

        ReceiptRenderer formatter = new ReceiptRenderer(c, getActivity());
        ActivityUtils.setBitmapWithWidth(formatter, bitmap);

        String dateTime = clock.getDate();

        // Baselines in pixels: title 170, fee 205, then 235, 265, 295, 325, 355, footer at 385 and
        // 415, all within the 490-pixel canvas.
        int k = 170;
        String title = "بطاقة الرقم القومى";
        // title now holds the helper's return value, which is later appended after the time label.
        title = ActivityUtils.readCodeAndWrite(clock, formatter, 22, title, k);
        k += 35;
        ActivityUtils.appendAndWrite(ActivityUtils.writeInt(formatter, 20, "تكلفة الخدمة : "), receiptFee, formatter, k);
        k += 30;
        String commissionString = ActivityUtils.writeThenConcat(formatter, "-----------------------------------------", k, "الوقت : ", title);
        k += 30;
        // Extends the string from the previous call with the date; both parts are drawn at once on
        // the next line.
        commissionString = ActivityUtils.writeKeyThenConcat(formatter, commissionString, k, "التاريخ : ", dateTime);
        k += 30;
        formatter.drawRightText(commissionString, k);
        k += 30;
        formatter.drawLeftText("-----------------------------------------", k);
        k += 30;
        formatter.drawLeftText("خدمة العملاء", k);
        k += 30;
        ActivityUtils.writeFooter(reportHelper, formatter, k, "www.company.example", k + 30);

        // The printer receives this binary version, not the canvas bitmap.
        Bitmap rbm = printer.toBinaryBitmap(bitmap);


        // PrintNationalIdCallable runs on the io scheduler so the print does not block the UI
        // thread; PrintNationalIdAction then runs on the main thread.
        Observable.fromCallable(new PrintNationalIdCallable(this, rbm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintNationalIdAction(this));
    }

    public static interface NationalIdListener {

    }
}
