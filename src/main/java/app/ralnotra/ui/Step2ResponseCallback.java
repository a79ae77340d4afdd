/*
 * Retrofit callback for the store lookup made from step 2, holding the national id and area that
 * were sent. Both outcomes dismiss the loader and re-enable the enquiry button. A status of 200
 * stores the store list on step 2 and opens step 3 with the stores, national id and selected area
 * as extras. The invalid-secret-key message logs out, opens Login in a fresh task and finishes
 * this step, and other results show a toast.
 */
package app.ralnotra.ui;

import android.content.Intent;
import android.widget.Toast;

import app.model.store.StoreListResponse;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep2;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep3;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Step2ResponseCallback implements Callback<StoreListResponse> {
    public final RalnoTraLinesStep2 step;
    public final String nationalId;
    /**
     * Area chosen in the spinner when the request was sent, carried through to step 3.
     */
    public final String selectedArea;

    public Step2ResponseCallback(RalnoTraLinesStep2 step, String nationalId, String selectedArea) {
        this.step = step;
        this.nationalId = nationalId;
        this.selectedArea = selectedArea;
    }

    @Override
    public void onFailure(Call<StoreListResponse> call, Throwable t) {
        step.loader.dialog.dismiss();
        step.enquiryButton.setClickable(true);
        // Timeouts, ServerError and every other throwable each map to a different string resource.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(step, step.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(step, step.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(step, step.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<StoreListResponse> call, Response<StoreListResponse> response) {
        step.loader.dialog.dismiss();
        step.enquiryButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            StoreListResponse storeListResponse = response.body();
            int statusCode = storeListResponse.getStatus();
            String message = storeListResponse.getMessage();
            // Status is read from the body, so a 2xx reply with a non-200 status still lands in
            // the later branches.
            if (statusCode == 200) {
                step.stores = storeListResponse.getStores();
                Intent intent = new Intent(step, RalnoTraLinesStep3.class);
                intent.putExtra("StoresList", step.stores);
                intent.putExtra("NationalID", nationalId);
                intent.putExtra("SelectedArea", selectedArea);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                step.startActivity(intent);
            } else if (message.equals("Invalied SecretKey ")) {
                step.session.logout();
                // Login is started in a cleared task and this step is finished.
                Intent intent = new Intent(step, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                step.startActivity(intent);
                step.finish();
            } else {
                step.enquiryButton.setClickable(true);
                Toast.makeText(step, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Non-2xx replies and empty bodies end here with the generic retry message.
            step.enquiryButton.setClickable(true);
            Toast.makeText(step, step.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }
}
