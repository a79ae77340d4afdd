package app.evriza.actions;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;

/**
 * Closes the quote dialog and lets the details button send another inquiry.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    public final EvriZaTotal total;

    public DismissDialogClickListener(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(View v) {
        total.progressDialog.dismiss();
        total.detailsButton.setClickable(true);
    }
}
