/*
 * Dialog button handler that starts Home's storage permission request, the same call the drawer's
 * upload entry makes in ChildClickListener.
 */
package app.listener;

import android.content.DialogInterface;

import com.drarevel.lornevan.Activities.Home;

public class UpdateNowListener implements DialogInterface.OnClickListener {

    private final Home home;

    public UpdateNowListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Home.requestStoragePermission(home);
    }
}
