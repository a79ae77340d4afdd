/*
 * Shares the card only once storage write permission is held, and asks for the permission
 * otherwise.
 */
package app.payment.cards.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;

public class StoragePermissionClickListener implements View.OnClickListener {

    public final ChargeCards chargeCards;

    public StoragePermissionClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(chargeCards, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // This click only sends the request with code 100; createCardImage runs only on a
            // click made after permission is granted.
            ActivityCompat.requestPermissions(chargeCards, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            chargeCards.createCardImage();
        }
    }
}
