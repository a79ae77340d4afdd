/*
 * Needs a reported connection, then checks the external-storage write permission. If the
 * permission is missing, it asks for it with request code 600. If the permission is already
 * granted, it goes straight on to ClockFormatter.onPermissionGranted. Without a connection, it
 * only shows a toast.
 */
package app.auth.sendcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.helper.ConnectivityHelper;
import app.helpers.ClockFormatter;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

public class StoragePermissionListener implements View.OnClickListener {

    private final Login login;

    public StoragePermissionListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(login.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            int hasWriteContactsPermission2 = ContextCompat.checkSelfPermission(login, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission2 != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous: the user's answer arrives in the activity's
                // onRequestPermissionsResult under request code 600, which is how that result is
                // told apart from other permission requests.
                ActivityCompat.requestPermissions(login,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        600);
            } else {
                // When the permission is already held, the next step runs at once with no prompt.
                ClockFormatter.onPermissionGranted(login);

            }
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
