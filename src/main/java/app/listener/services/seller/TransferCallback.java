/*
 * Handles the reply to TransferClickListener's credit transfer on CreditTransfer. Each path first
 * dismisses the loading dialog the click opened. The status is turned into a string and matched
 * exactly against known values: a token failure signs out, "done" clears the form and reloads the
 * agent list, a credit shortage gets its own message, and anything else is shown raw.
 */
package app.listener.services.seller;

import android.content.Intent;
import android.widget.Toast;

import app.model.credit.ModelConvertCredit;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A done transfer lists the sub-agents' credit again.
 */
public class TransferCallback implements Callback<ModelConvertCredit> {

    private final CreditTransfer transfer;

    public TransferCallback(CreditTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onResponse(Call<ModelConvertCredit> call, Response<ModelConvertCredit> response) {
        transfer.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // String.valueOf turns a null status into "null", so none of the equals calls throws
            // and that text ends up in the final toast.
            String status = String.valueOf(response.body().getStatus());
            if (status.equals("tookeen not found")) {
                transfer.session.logout();
                Intent login = new Intent(transfer, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                transfer.startActivity(login);
            } else if (status.equals("done")) {
                Toast.makeText(transfer, transfer.getResources().getString(R.string.done), Toast.LENGTH_SHORT).show();
                // Only amount and notes are cleared. The spinner's choice is left as is before the
                // list is reloaded, so another transfer to the same agent needs only a new amount.
                transfer.amountInput.setText("");
                transfer.notesInput.setText("");
                transfer.loadAgents();
            } else if (status.equals("Not enough credit")) {
                Toast.makeText(transfer, transfer.getResources().getString(R.string.notenough_credit), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(transfer, status, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(transfer, transfer.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ModelConvertCredit> call, Throwable t) {
        transfer.loadingDialog.dialog.dismiss();
        Toast.makeText(transfer, transfer.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
