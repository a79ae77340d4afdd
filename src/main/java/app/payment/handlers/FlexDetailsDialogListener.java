/*
 * Runs when any button of a dialog is clicked and does not check which one. For service id "881"
 * it opens a non-cancelable details dialog filled from the payment's line, transaction number,
 * param1 and store fields. That dialog's OK button leads to Home through HomeNavigationListener.
 * Every other service goes straight to the Result screen with the service id under "keyR".
 */
package app.payment.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.view.Window;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

public class FlexDetailsDialogListener implements DialogInterface.OnClickListener {
    public final GenericPayment genericPayment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (genericPayment.serviceId.equals("881")) {
            genericPayment.dialog = new Dialog(genericPayment);
            genericPayment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            genericPayment.dialog.setContentView(R.layout.dialog_flex_details);
            // Because the dialog is not cancelable, back or an outside tap does not close it, and
            // flex_ok is the button wired below.
            genericPayment.dialog.setCancelable(false);
            genericPayment.dialog.show();
            TextView mobNumView = (TextView) genericPayment.dialog.findViewById(R.id.flex_mob_num);
            TextView reservationNumView = (TextView) genericPayment.dialog.findViewById(R.id.flex_reservation_num);
            TextView areaView = (TextView) genericPayment.dialog.findViewById(R.id.flex_area);
            TextView storeView = (TextView) genericPayment.dialog.findViewById(R.id.flex_store);

            // The transaction number fills the reservation-number view and param1 fills the area
            // view.
            mobNumView.setText(genericPayment.selectedLine);
            reservationNumView.setText(genericPayment.transactionNumber);
            areaView.setText(genericPayment.param1);
            storeView.setText(genericPayment.selectedStore);
            ((Button) genericPayment.dialog.findViewById(R.id.flex_ok)).setOnClickListener(new HomeNavigationListener(genericPayment));
        } else {
            Intent intent = new Intent(genericPayment, Result.class);
            intent.putExtra("keyR", genericPayment.serviceId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            genericPayment.startActivity(intent);
        }
    }

    public FlexDetailsDialogListener(GenericPayment genericPayment) {
        this.genericPayment=genericPayment;
    }
}
