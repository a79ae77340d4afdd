/*
 * Retrofit callback for the bank list of the receipt screen. A successful reply with a body is
 * kept on the activity as banks and its names are bound to the bank spinner; any other outcome
 * only shows a toast, and no dialog or button is touched.
 */
package app.reports.listeners;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.model.bank.BankDetails;

import com.drarevel.lornevan.Activities.SystemServices.Support.UploadReceipts;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the bank spinner with the server's banks, in the order given.
 */
public class UploadReceiptsBanksCallback implements Callback<List<BankDetails>> {

    public final UploadReceipts receipts;

    public UploadReceiptsBanksCallback(UploadReceipts activity) {
        this.receipts = activity;
    }

    @Override
    public void onResponse(Call<List<BankDetails>> call, Response<List<BankDetails>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Kept on the activity because UploadReceiptsSendListener maps the spinner position
            // back to an entry of this list to get the bank id.
            receipts.banks = response.body();
            List<String> names = new ArrayList<>();
            // Names are added in list order, so spinner position n always matches banks.get(n).
            for (BankDetails bank : receipts.banks) names.add(bank.getBankName());
            receipts.bankSpinner.setAdapter(new ArrayAdapter<>(receipts, android.R.layout.simple_spinner_dropdown_item, names));
        } else {
            Toast.makeText(receipts, receipts.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<List<BankDetails>> call, Throwable t) {
        // Until a reply arrives the spinner keeps whatever adapter it had.
        Toast.makeText(receipts, receipts.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
