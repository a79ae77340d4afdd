/*
 * Checks the chosen sub-agent and the amount on CreditTransfer before sending convertCredit, whose
 * reply TransferCallback handles. The agent is read from transfer.agents at the spinner's
 * position, so that list must match the spinner's items.
 */
package app.listener.services.seller;

import android.view.View;
import android.widget.Toast;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.lornevan.R;

/**
 * Sends the amount and notes to the chosen sub-agent (convertCredit).
 */
public class TransferClickListener implements View.OnClickListener {

    private final CreditTransfer transfer;

    public TransferClickListener(CreditTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onClick(View v) {
        String amount = transfer.amountInput.getText().toString();
        int position = transfer.agentsSpinner.getSelectedItemPosition();
        // getSelectedItemPosition is -1 when nothing is selected, and an empty agents list puts
        // every position out of range, so both give the fill-all message.
        if (position < 0 || position >= transfer.agents.size()) {
            Toast.makeText(transfer, transfer.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
        } else if (amount.equals("") || isNotPositive(amount)) {
            Toast.makeText(transfer, transfer.getResources().getString(R.string.enterValidAmount), Toast.LENGTH_SHORT).show();
        } else {
            transfer.loadingDialog = new LoadingDialog(transfer);
            transfer.loadingDialog.show(false);
            ApiClient.getInstance().createService().convertCredit(transfer.userId, transfer.userToken, amount,
                    transfer.notesInput.getText().toString(), transfer.agents.get(position).getCenterNumber())
                    .enqueue(new TransferCallback(transfer));
        }
    }

    /**
     * Text that does not parse as a double, or parses to zero or less, is rejected: "abc", "0" and
     * "-5" fail, while "12.5" passes. The amount is still sent as the typed text, not the parsed
     * value.
     */
    private static boolean isNotPositive(String amount) {
        try {
            return Double.parseDouble(amount) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
