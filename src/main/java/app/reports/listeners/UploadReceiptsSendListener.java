/*
 * Click handler that checks the receipt form and, when it is complete, starts the upload. It trims
 * the three text fields and reads the spinner position, then disables the send button and shows a
 * loading dialog, which UploadReceiptsCallback undoes when the call ends.
 */
package app.reports.listeners;

import android.view.View;
import android.widget.Toast;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.SystemServices.Support.UploadReceipts;
import com.drarevel.lornevan.R;

/**
 * Send button handler: sends the deposit with the chosen bank's id once every field and the image
 * are given.
 */
public class UploadReceiptsSendListener implements View.OnClickListener {

    public final UploadReceipts receipts;

    public UploadReceiptsSendListener(UploadReceipts activity) {
        this.receipts = activity;
    }

    @Override
    public void onClick(View v) {
        String amount = receipts.amountInput.getText().toString().trim();
        String name = receipts.nameInput.getText().toString().trim();
        String order = receipts.orderInput.getText().toString().trim();
        // Returns -1 (INVALID_POSITION) when nothing is selected, e.g. before the bank list has
        // loaded, which the check below rejects.
        int bank = receipts.bankSpinner.getSelectedItemPosition();
        // imageData is tested like the text fields, so it must not be null when the button is
        // tapped.
        if (amount.isEmpty() || name.isEmpty() || order.isEmpty() || receipts.imageData.isEmpty() || bank < 0) {
            Toast.makeText(receipts, receipts.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            return;
        }
        receipts.sendButton.setClickable(false);
        receipts.loadingDialog = new LoadingDialog(receipts);
        receipts.loadingDialog.show(false);
        // Position bank indexes receipts.banks, filled in the same order as the spinner names;
        // position 2 sends the id of the third bank.
        ApiClient.getInstance().createService().uploadDepositAndReciept(receipts.userId, receipts.token, amount, name,
                receipts.imageData, order, String.valueOf(receipts.banks.get(bank).getId()))
                .enqueue(new UploadReceiptsCallback(receipts));
    }
}
