package app.listener.services.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ChangePrinter;

/**
 * Saves the checked printer type, "bluetooth" or "wireless", under "printerType" in the "userinfo"
 * preferences, where the printing screens read it, and returns to Home. With neither button checked
 * nothing is saved.
 */
public class PrinterDoneListener implements View.OnClickListener {

    public final ChangePrinter changePrinter;

    public PrinterDoneListener(ChangePrinter changePrinter) {
        this.changePrinter = changePrinter;
    }

    @Override
    public void onClick(View v) {
        String type = null;
        if (changePrinter.bluetoothButton.isChecked()) {
            type = "bluetooth";
        } else if (changePrinter.wirelessButton.isChecked()) {
            type = "wireless";
        }
        if (type != null) {
            changePrinter.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                    .putString("printerType", type).apply();
        }
        Intent i = new Intent(changePrinter, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        changePrinter.startActivity(i);
    }
}
