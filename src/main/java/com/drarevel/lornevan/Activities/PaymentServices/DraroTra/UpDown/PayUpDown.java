/*
 * Shows the priced up/down invoice and hands payment off to listeners. onCreate copies every
 * figure and customer detail from string extras into public fields, puts the customer, dates and
 * amounts on screen, and gives both click listeners this activity, through which they can reach
 * those fields. The static onWirelessPaid reads the same fields together with the session center
 * name, the clock and the support phone, so it depends on onCreate having run on that instance.
 * Values stay as the strings received; nothing is parsed or recomputed here.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drarotra.updown.listeners.PayUpDownCategoriesClickListener;
import app.drarotra.updown.listeners.PayUpDownSubmitClickListener;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

/**
 * Last step of the up/down flow: shows the invoice that step 3 priced and pays it. After a paid
 * reply on the built-in ("wireless") printer, onWirelessPaid prints the receipt and opens Result.
 */
public class PayUpDown extends BaseActivity {

    public LoadingDialog dialogHelper;
    public UserPreferences sessionHelper;
    public ClockFormatter clockFormatter;
    public DeviceInfo deviceInfo;
    /**
     * Session values are copied once in onCreate; later changes to the session are not seen by
     * this screen.
     */
    public String agentId;
    public String secretKey;
    public String connectionType;
    public String centerName;
    public LinearLayout backLayout;
    public TextView titleText, customerNameText, phoneText, startDateText, endDateText, amountText,
            serviceCostText, totalText;
    public Button submitButton;

    /**
     * Filled from the extras of the same names, with valuePromotion, valueSpeed, valueDuration and
     * valueLimit holding the plan choice; a missing extra leaves its field null.
     */
    public String customerPhone, customerName, accountNumber, promotionValue;
    public String speedValue, limitationValue, durationValue;
    public String startDate, endDate, serviceCost, commission, totalCost, amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved language before setContentView, so the layout and the title text below
        // resolve in that language.
        prepareWindow();
        setContentView(R.layout.activity_pay_up_down);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        customerNameText = (TextView) findViewById(R.id.client_name);
        phoneText = (TextView) findViewById(R.id.phone_number_air);
        startDateText = (TextView) findViewById(R.id.bill_start);
        endDateText = (TextView) findViewById(R.id.bill_end);
        amountText = (TextView) findViewById(R.id.bill_amount);
        serviceCostText = (TextView) findViewById(R.id.serv_cost);
        totalText = (TextView) findViewById(R.id.total_amount);
        submitButton = (Button) findViewById(R.id.paybill);
        titleText.setText(getResources().getText(R.string.upgradeDown));
        dialogHelper = new LoadingDialog(this);
        sessionHelper = new UserPreferences(this);
        clockFormatter = new ClockFormatter();
        deviceInfo = new DeviceInfo(this);
        agentId = sessionHelper.getUserId();
        secretKey = sessionHelper.getToken();
        connectionType = sessionHelper.getConnectionType();
        centerName = sessionHelper.getCenterName();

        Intent intent = getIntent();
        startDate = intent.getStringExtra("StartDate");
        endDate = intent.getStringExtra("EndDate");
        serviceCost = intent.getStringExtra("ServiceCost");
        commission = intent.getStringExtra("Commission");
        // totalCost comes from EndUserPay and amount from AmountInServiceProvider; the receipt and
        // Result use these fields under those names.
        totalCost = intent.getStringExtra("EndUserPay");
        amount = intent.getStringExtra("AmountInServiceProvider");
        customerName = intent.getStringExtra("CustomerName");
        customerPhone = intent.getStringExtra("CustomerPhone");
        accountNumber = intent.getStringExtra("AccountNumber");
        promotionValue = intent.getStringExtra("valuePromotion");
        speedValue = intent.getStringExtra("valueSpeed");
        durationValue = intent.getStringExtra("valueDuration");
        limitationValue = intent.getStringExtra("valueLimit");

        // A TextView given null shows an empty field rather than failing, so a missing extra just
        // leaves a blank.
        customerNameText.setText(customerName);
        phoneText.setText(customerPhone);
        startDateText.setText(startDate);
        endDateText.setText(endDate);
        amountText.setText(amount);
        serviceCostText.setText(serviceCost);
        totalText.setText(totalCost);
        // Only a payable balance offers the pay button.
        if (intent.getBooleanExtra("BalancePayable", false)) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }

        // Both listeners receive this activity rather than copies of its fields, so they read
        // whatever the fields hold at click time.
        backLayout.setOnClickListener(new PayUpDownCategoriesClickListener(PayUpDown.this));
        submitButton.setOnClickListener(new PayUpDownSubmitClickListener(PayUpDown.this));
    }

    /**
     * Prints the up/down receipt on the built-in printer, then opens Result on every path.
     */
    public static void onWirelessPaid(PayUpDown activity) {
        ReceiptPrinter printer = ReceiptPrinter.getInstance();
        try {
            // Status picks the path: 0 shows the printer error and still prints, 2 shows the error
            // only, 1 prints without it, and any other value does neither; the screen moves to
            // Result in every case.
            int status = printer.getStatus();
            if (status == 0 || status == 2) {
                activity.dialogHelper.showPrinterError(activity);
            }
            if (status == 0 || status == 1) {
                printer.printLogo(R.drawable.logo_mobiwire, activity);
                printer.printTitle(activity.getResources().getString(R.string.upgradeDown), false);
                printer.printText("الاسم : " + activity.customerName, 1, true);
                printer.printText(" رقم التليفون : " + activity.customerPhone, 1, true);
                printer.printText(" قيمة الفاتورة : " + activity.amount, 1, true);
                printer.printText(" اجمالي التكلفة : " + activity.totalCost, 1, true);
                printer.printText("من : " + activity.startDate, 1, true);
                printer.printText("الى : " + activity.endDate, 1, true);
                printer.printText("-------------------------------", 1, true);
                printer.printText("الوقت : " + activity.clockFormatter.getTime(), 1, true);
                printer.printText("التاريخ : " + activity.clockFormatter.getDate(), 1, true);
                printer.printText("اسم المركز : " + activity.centerName, 1, true);
                printer.printText("-------------------------------", 1, true);
                printer.printTitle("خدمة العملاء", false);
                printer.printTitle(activity.clockFormatter.formatText(activity.deviceInfo.getSupportPhone()), true);
                // The three empty lines add blank space after the support phone at the end of the
                // receipt.
                printer.printText("", 1, true);
                printer.printText("", 1, true);
                printer.printText("", 1, true);
            }
        } catch (Exception e) {
            // Any exception from the status check or a print call stops printing midway and shows
            // the printer error instead; execution still continues to Result below.
            activity.dialogHelper.showPrinterError(activity);
        }
        Intent intent = new Intent(activity, Result.class);
        // Result receives the total under "total", not the service ID under "keyR" that the
        // tuition flow sends.
        intent.putExtra("total", activity.totalCost);
        // BaseActivity adds FLAG_ACTIVITY_NEW_TASK when CLEAR_TASK is present, so this start drops
        // the whole up/down flow and Back cannot return to the paid invoice.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
