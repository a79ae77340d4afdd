/*
 * Retrofit callback for the deposit upload. Both outcomes dismiss the loading dialog and make the
 * send button clickable again before a toast tells the result.
 */
package app.reports.listeners;

import android.widget.Toast;

import app.model.bank.ModelUploadReciept;

import com.drarevel.lornevan.Activities.SystemServices.Support.UploadReceipts;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the deposit reply: a sent message when it is "done", otherwise the server's own message.
 */
public class UploadReceiptsCallback implements Callback<ModelUploadReciept> {

    public final UploadReceipts receipts;

    public UploadReceiptsCallback(UploadReceipts activity) {
        this.receipts = activity;
    }

    @Override
    public void onResponse(Call<ModelUploadReciept> call, Response<ModelUploadReciept> response) {
        receipts.loadingDialog.dialog.dismiss();
        receipts.sendButton.setClickable(true);
        // A missing status counts as a failed reply, which keeps the equals call below from
        // running on null; any status other than "done" is shown verbatim.
        if (!response.isSuccessful() || response.body() == null || response.body().getStatus() == null)
            Toast.makeText(receipts, receipts.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        else if (response.body().getStatus().equals("done"))
            Toast.makeText(receipts, receipts.getResources().getString(R.string.receipt_sent), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(receipts, response.body().getStatus(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(Call<ModelUploadReciept> call, Throwable t) {
        receipts.loadingDialog.dialog.dismiss();
        receipts.sendButton.setClickable(true);
        Toast.makeText(receipts, receipts.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
