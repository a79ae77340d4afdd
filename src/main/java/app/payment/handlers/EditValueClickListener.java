/*
 * Opens the dialog for entering a new amount when the device is online, and otherwise shows a
 * short no-internet toast. The new dialog is stored in the payment's dialog field.
 * CostRequestClickListener dismisses it later, when the dialog's button sends the cost request for
 * the typed value.
 */
package app.payment.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.view.Window;

import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;
import com.drarevel.lornevan.R;

public final class EditValueClickListener implements View.OnClickListener {
    public final GenericPayment payment;

    @Override
    public final void onClick(View view) {
        GenericPayment genericPayment = this.payment;
        ConnectivityHelper.init(genericPayment.getApplicationContext());
        if (ConnectivityHelper.networkState.isOnline()) {
            // A new Dialog is created on each online click and replaces any earlier reference held
            // in the payment's dialog field.
            genericPayment.dialog = new Dialog(genericPayment);
            // FEATURE_NO_TITLE must be requested before setContentView.
            genericPayment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            genericPayment.dialog.setContentView(R.layout.dialog_editvalue);
            genericPayment.dialog.show();
            Button button = (Button) genericPayment.dialog.findViewById(R.id.btnNewValue_orange);
            EditText valueField = (EditText) genericPayment.dialog.findViewById(R.id.editNewValue_orange);
            // The EditText itself is passed rather than its text, so the value is read only when
            // the button is pressed.
            button.setOnClickListener(new CostRequestClickListener(genericPayment, valueField));
            return;
        }
        Toast.makeText(genericPayment, genericPayment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }

    public EditValueClickListener(GenericPayment genericPayment) {
        this.payment = genericPayment;
    }
}
