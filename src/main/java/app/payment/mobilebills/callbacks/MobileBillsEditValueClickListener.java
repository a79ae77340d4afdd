/*
 * Opens a dialog for typing a new charge value when the device is online, and otherwise shows a
 * no-internet toast. The dialog is kept in the activity's alertDialog field so
 * MobileBillsUpdateCallback can close it once a valid value is applied. Its confirm button gets a
 * MobileBillsNewValueClickListener bound to the dialog's text field.
 */
package app.payment.mobilebills.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.view.Window;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.util.ActivityUtils;

public class MobileBillsEditValueClickListener implements View.OnClickListener {

    public final MobileBills billsActivity;

    public MobileBillsEditValueClickListener(MobileBills activity) {
        this.billsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // init runs on every click, before the shared instance is read.
        ConnectivityHelper.init(billsActivity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            billsActivity.alertDialog = new Dialog(billsActivity);
            billsActivity.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ActivityUtils.setWindowBackground(0, billsActivity.alertDialog.getWindow());
            // The views are looked up only after setContentView; looking them up earlier would
            // return null.
            billsActivity.alertDialog.setContentView(R.layout.dialog_editvalue);
            billsActivity.alertDialog.show();
            Button button = billsActivity.alertDialog.findViewById(R.id.btnNewValue_orange);
            EditText editText = billsActivity.alertDialog.findViewById(R.id.editNewValue_orange);
            button.setOnClickListener(new MobileBillsNewValueClickListener(billsActivity, editText));
            // Returns so the offline toast below runs only when there is no connection.
            return;
        }
        Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
