/*
 * Dialog button handler that only dismisses its dialog; unlike UpdateNowListener, it starts no
 * storage permission request.
 */
package app.listener;

import android.content.DialogInterface;

import com.drarevel.lornevan.Activities.Home;

public class UpdateDeclineListener implements DialogInterface.OnClickListener {

    private final Home home;

    public UpdateDeclineListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
