/*
 * Opens the system contact picker for the renew screen once READ_CONTACTS is granted, and
 * otherwise only asks for the permission. The chosen contact returns to the activity's result
 * handler with request code 0. The permission answer returns to the activity's permission callback
 * with code 500.
 */
package app.evriza.events;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;

public class RenewContactPickClickListener implements View.OnClickListener {
    public final RenewFlex activity;

    public RenewContactPickClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

            // Without READ_CONTACTS the picker never opens. The permission is requested on each
            // click until it is granted, including after an earlier denial.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
                    // The request alone doesn't open the picker, so after granting, the user taps
                    // again to pick a contact.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 500);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 500);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 0 marks this pick for the activity's result handler.
                activity.startActivityForResult(intent, 0);
            }

    }
}
