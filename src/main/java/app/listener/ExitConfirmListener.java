/*
 * Dialog button handler that finishes Home and every activity below it in the same task through
 * finishAffinity, ignoring which button was pressed.
 */
package app.listener;

import android.content.DialogInterface;

import com.drarevel.lornevan.Activities.Home;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final Home home;

    public ExitConfirmListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        home.finishAffinity();
    }
}
