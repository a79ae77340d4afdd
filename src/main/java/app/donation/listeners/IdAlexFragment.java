/*
 * Builds the national ID card request form: a service spinner, a card type spinner, name and
 * national ID inputs, a back area and a submit button, whose clicks go to IdAlexBackClickListener
 * and IdAlexSubmitClickListener. Those helper classes receive the whole fragment and share state
 * with it through its public fields, which onCreateView partly fills from the saved user session.
 * When printing starts, the receipt is drawn onto a bitmap and converted on the calling thread;
 * IdAlexPrintOnSubscribe then runs on an io thread and IdAlexPrintSubscriber gets the result on
 * the main thread. The view teardown unbinds the printer service and the final teardown
 * unregisters the discovery receiver, both through PrinterHelper's static members.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarevel.lornevan.R;

import app.adapters.SpinnerItemsAdapter;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;
import app.util.ActivityUtils;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Form for the national ID card request. It is the ready listener of the PrinterHelper it creates,
 * and onPrinterReady renders and prints the receipt.
 */
public class IdAlexFragment extends Fragment implements PrinterHelper.PrinterReadyListener {

    public Listener listener;
    public PrinterHelper printerService;
    public LoadingDialog loadingDialog;
    public Spinner serviceSpinner, cardTypeSpinner;
    public LinearLayout backLayout;
    public TextView titleView;
    public Button submitButton, secondButton;
    public EditText nationalIdInput, nameInput;
    public LoadingDialog progressDialog;
    public String serviceCode = "22";
    /**
     * Taken from ReceiptPrinter.getInstance() when the fragment object is constructed, before any
     * view exists.
     */
    public ReceiptPrinter appConfig = ReceiptPrinter.getInstance();
    /**
     * Of the receipt and account fields declared from here on, this class itself sets only
     * userName, userId, userPhone, secretKey and printerType, in onCreateView; serviceCost is read
     * when the receipt is drawn, so it has to be filled elsewhere before then.
     */
    public String receiptTitle, receiptDate, receiptFee, receiptTime, receiptOffice, receiptCode, receiptClient;
    public String userId, userPhone, userName, serviceCost;
    public Boolean isPaid;
    public String applicantName, nationalId, serviceType, cardType, secretKey, printerType;
    public String amountInServiceProvider, commission, endUserPay;
    public boolean balancePayable;
    public UserPreferences userSession;


    public DeviceInfo deviceInfo;
    public ClockFormatter timeHelper;
    public boolean isBusy = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every lookup below must succeed before the title, adapter and click setup further down,
        // since those call methods on these views; an id missing from the layout leaves the field
        // null and fails there.
        View root = inflater.inflate(R.layout.frg_id_alex, container, false);
        serviceSpinner = (Spinner) root.findViewById(R.id.spinnerIDAlex);
        backLayout = (LinearLayout) root.findViewById(R.id.back);
        titleView = (TextView) root.findViewById(R.id.titleToolbar);
        nationalIdInput = (EditText) root.findViewById(R.id.nationalID_in_IDALex);
        nameInput = (EditText) root.findViewById(R.id.name_in_IDAlex);
        cardTypeSpinner = (Spinner) root.findViewById(R.id.spinnerCardType);
        submitButton = (Button) root.findViewById(R.id.done_idAlex);

        titleView.setText(getResources().getString(R.string.national_ID_card_Development_of_an_Alexandrian));

        //----------------printer config-----------------//
        printerService = new PrinterHelper( getActivity());
        // Registers this fragment as the helper's ready listener, so the helper can reach
        // onPrinterReady.
        printerService.readyListener = this;

        //---------------- time-formatter config-----------//
        timeHelper = new ClockFormatter();

        //----------------user-info-config-----------------//
        deviceInfo = new DeviceInfo(getActivity());
        // Session values are copied once per view creation, so a later change to the stored
        // session is only seen after the view is rebuilt.
        userSession = new UserPreferences(getActivity());
        userName = userSession.getUserName();
        userId = userSession.getUserId();
        // userPhone and secretKey both receive the same stored token value.
        userPhone = userSession.getToken();
        secretKey = userSession.getToken();
        printerType = userSession.getPrinterType();

        //----------------spinners-config--------------------//
        ArrayList<String> empList = new ArrayList<>();
        empList.add(getResources().getString(R.string.nationalID_ordinary));
        empList.add(getResources().getString(R.string.nationalID_urgent));
        SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(getActivity(), empList);
        serviceSpinner.setAdapter(adapter);
        // Card type positions follow this order: 0 lost replacement, 1 data change, 2 tainted
        // replacement.
        ArrayList<String> cardList = new ArrayList<>();
        cardList.add(getResources().getString(R.string.Replacement_lost));
        cardList.add(getResources().getString(R.string.Change_data));
        cardList.add(getResources().getString(R.string.Replacement_tainted));
        SpinnerItemsAdapter cardTypeAdapter = new SpinnerItemsAdapter(getActivity(), cardList);
        cardTypeSpinner.setAdapter(cardTypeAdapter);

        //----------------on-click-backArrow----------------//
        backLayout.setOnClickListener(new IdAlexBackClickListener(this));

        //----------------submit-------------------//
        submitButton.setOnClickListener(new IdAlexSubmitClickListener(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Context.unbindService throws IllegalArgumentException when the connection is not bound,
        // and getActivity() can be null; either is caught and only printed, so teardown continues.
        try
        {
            getActivity().unbindService(PrinterHelper.serviceConnection);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onDestroy from failing in that case.
        try
        {
            getActivity().unregisterReceiver(PrinterHelper.discoveryReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onPrinterReady() {
        // The loading dialog opens before any drawing starts, and this method never dismisses it.
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.show(Boolean.TRUE);
        // The drawable is decoded only to read its width, which becomes the receipt width; the
        // height is fixed at 490 whatever the content.
        Bitmap alpha = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int b_width = alpha.getWidth();
        int b_height = 490;
        // The canvas wraps this bitmap, so every draw call below lands in it.
        Bitmap bitmap = Bitmap.createBitmap(b_width, b_height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);  // set the bitmap to the canvas
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());
        ActivityUtils.setBitmapWithWidth(receiptRenderer, bitmap);
        // These locals shadow the receiptDate and receiptTime fields, which this method leaves
        // unchanged.
        String receiptDate = timeHelper.getDate();
        // The helper writes the form's title and returns the time text used on the time row
        // further down.
        String receiptTime = ActivityUtils.readCodeAndWrite(timeHelper, receiptRenderer, 22, "بطاقة رقم قومى تطوير الاسكندرية", 170);
        // The cost row prints the serviceCost field as it stands when printing starts.
        ActivityUtils.appendAndWrite(ActivityUtils.writeIntAndNewBuilder(receiptRenderer, 20, "تكلفة الخدمة : "),
                serviceCost, receiptRenderer, 205);
        // The row arguments grow in steps of 30 from 205 up to 415, all under the 490 height;
        // inserting a row means shifting every later row and possibly the height.
        String id = ActivityUtils.writeThenConcat(receiptRenderer, "-----------------------------------------", 235,
                "الوقت : ", receiptTime);
        // The separator-and-time text returned above feeds this helper, which adds the date part
        // and returns the text drawn on the next line.
        String bottom = ActivityUtils.writeKeyThenConcat(receiptRenderer, id, 265, "التاريخ : ", receiptDate);
        receiptRenderer.drawText(bottom, 295);
        receiptRenderer.drawCenteredText("-----------------------------------------", 325);
        // The centred separator and customer service rows close the receipt before the device line
        // is written.
        receiptRenderer.drawCenteredText("خدمة العملاء", 355);
        // write Device info
        ActivityUtils.writeDeviceLine(deviceInfo, receiptRenderer, 385, "www.receipts.example", 415);
        // convert canvas to binary Bitmap
        Bitmap binBitmap = printerService.toBinaryBitmap(bitmap);

/*** receipt printing using RxJava  ****/
        Observable.fromCallable(new IdAlexPrintOnSubscribe(this, binBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdAlexPrintSubscriber(this));
    }

    /**
     * Declares no methods; the listener field is typed with it.
     */
    public interface Listener {
    }
}
