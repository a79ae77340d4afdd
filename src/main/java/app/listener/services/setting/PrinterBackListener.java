/*
 * Click handler that reads nothing from the screen it holds; the ChangePrinter activity serves
 * only as the Context for the Intent and as the caller of startActivity.
 */
package app.listener.services.setting;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ChangePrinter;

/**
 * Leaves the printer choice unchanged and returns to Home.
 */
public class PrinterBackListener implements View.OnClickListener {

    public final ChangePrinter changePrinter;

    public PrinterBackListener(ChangePrinter changePrinter) {
        this.changePrinter = changePrinter;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(changePrinter, Home.class);
        // CLEAR_TOP closes any activities above an existing Home in this task instead of stacking
        // another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        changePrinter.startActivity(i);
    }
}
