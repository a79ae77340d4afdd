package app.evriza.actions;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;

/**
 * Only closes the quote dialog; nothing else is reset.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    public final EvriZaTotal total;

    public DismissDialogClickListener(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(View v) {
        total.progressDialog.dismiss();
    }
}
