/*
 * Click handler that dismisses the one Dialog it was given, on every click of the view it is
 * attached to.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(FinancialTransactionOther activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
