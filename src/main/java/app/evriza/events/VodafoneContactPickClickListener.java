/*
 * Click handler for the contact button. It requests READ_CONTACTS when that permission is not
 * granted, and otherwise opens the system contact picker for a result.
 */
package app.evriza.events;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

public class VodafoneContactPickClickListener implements View.OnClickListener {

    public final ChargeVodafoneMard charge;

    public VodafoneContactPickClickListener(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(charge, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested on each such tap, whether or not a rationale is due.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(charge, "android.permission.READ_CONTACTS")) {
                // Request code 500 marks this permission request when the screen receives the
                // answer. The picker is not opened on this tap, even if the user grants the
                // permission.
                ActivityCompat.requestPermissions(charge, new String[]{"android.permission.READ_CONTACTS"}, 500);
            } else {
                ActivityCompat.requestPermissions(charge, new String[]{"android.permission.READ_CONTACTS"}, 500);
            }
        } else {
            // ACTION_PICK over Contacts.CONTENT_URI returns the chosen contact's URI to the
            // screen's onActivityResult with request code 0.
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            charge.startActivityForResult(contactPickerIntent, 0);
        }
    }

}
