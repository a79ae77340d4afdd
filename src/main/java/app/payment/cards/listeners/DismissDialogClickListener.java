/*
 * Closes the confirm dialog without buying.
 */
package app.payment.cards.listeners;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;

public class DismissDialogClickListener implements View.OnClickListener {

    public final ChargeCards chargeCards;

    public DismissDialogClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View v) {
        // confirmDialog is the dialog built by ChargeResponseCallback.
        chargeCards.confirmDialog.dismiss();
    }
}
