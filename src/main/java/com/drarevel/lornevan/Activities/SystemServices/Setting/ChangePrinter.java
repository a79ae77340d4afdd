/*
 * Shows a printer-type screen with Bluetooth and wireless radio buttons, pre-checking the one that
 * matches the type UserPreferences returns. Back and done taps go to listener objects that are
 * given this activity. initView finds every view after the layout is set, then reads the
 * preference, then attaches the listeners.
 */
package com.drarevel.lornevan.Activities.SystemServices.Setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.helpers.UserPreferences;
import app.listener.services.setting.PrinterBackListener;
import app.listener.services.setting.PrinterDoneListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class ChangePrinter extends BaseActivity {

    public TextView titleText;
    public LinearLayout backLayout;
    public RadioGroup printerGroup;
    public RadioButton bluetoothButton, wirelessButton;
    /**
     * Created in initView, so it stays null until onCreate has run.
     */
    public UserPreferences printerSettings ;

    public Button doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_printer);

        initView();
    }

    private void initView(){
        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back) ;

        doneButton = findViewById(R.id.done_choosePrinter);

        printerGroup = findViewById(R.id.radioGroupPrinter);
        bluetoothButton = findViewById(R.id.bluetooth_printer);
        wirelessButton = findViewById(R.id.wirless_printer);

        titleText.setText(getResources().getString(R.string.change_type));

        //check user has set the type of printer before or not
        printerSettings = new UserPreferences(ChangePrinter.this) ;
        // Only "bluetooth" and "wireless" are matched; any other stored type leaves both buttons
        // as the layout checks them.
        if (printerSettings.getPrinterType().equals("bluetooth")) {
            bluetoothButton.setChecked(true);
            wirelessButton.setChecked(false);
        } else if (printerSettings.getPrinterType().equals("wireless")) {
            wirelessButton.setChecked(true);
            bluetoothButton.setChecked(false);
        }


        // Both listeners receive the activity itself, so its public fields, such as the radio
        // buttons, are reachable from them.
        backLayout.setOnClickListener(new PrinterBackListener(ChangePrinter.this));

        doneButton.setOnClickListener(new PrinterDoneListener(ChangePrinter.this));
    }
}
