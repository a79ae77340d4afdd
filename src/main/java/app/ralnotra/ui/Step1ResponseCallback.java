/*
 * Retrofit callback for the region lookup made from step 1 of the step-by-step flow, carrying the
 * national id that was sent. Both outcomes dismiss the loader and make the enquiry button
 * clickable again, undoing what the submit listener did before the call. A body with status 200
 * stores the region list on step 1 and opens step 2 with the areas and national id as extras. The
 * invalid-secret-key message logs out and opens Login, and anything else is shown as a toast.
 */
package app.ralnotra.ui;

import android.content.Intent;
import android.widget.Toast;

import app.model.region.StoreRegionResponse;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep1;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep2;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Step1ResponseCallback implements Callback<StoreRegionResponse> {
    public final RalnoTraLinesStep1 step;
    /**
     * The national id that was sent, forwarded to step 2 as the NationalID extra.
     */
    public final String nationalId;

    public Step1ResponseCallback(RalnoTraLinesStep1 step, String nationalId) {
        this.step = step;
        this.nationalId = nationalId;
    }

    @Override
    public void onFailure(Call<StoreRegionResponse> call, Throwable t) {
        step.loader.dialog.dismiss();
        step.enquiryButton.setClickable(true);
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
    public void onResponse(Call<StoreRegionResponse> call, Response<StoreRegionResponse> response) {
        step.loader.dialog.dismiss();
        step.enquiryButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            StoreRegionResponse storeRegionResponse = response.body();
            // Success is decided by the body's status field, not the HTTP code, so a 2xx reply can
            // still carry an error status.
            int statusCode = storeRegionResponse.getStatus();
            String message = storeRegionResponse.getMessage();
            if (statusCode == 200) {
                step.areaNames = storeRegionResponse.getStoreRegionList();
                Intent intent = new Intent(step, RalnoTraLinesStep2.class);
                intent.putExtra("AreasList", step.areaNames);
                intent.putExtra("NationalID", nationalId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                step.startActivity(intent);
            } else if (message.equals("Invalied SecretKey ")) {
                step.session.logout();
                // Login is started in a fresh task, so no earlier screen remains behind it.
                Intent intent = new Intent(step, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                step.startActivity(intent);
            } else {
                step.enquiryButton.setClickable(true);
                Toast.makeText(step, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            step.enquiryButton.setClickable(true);
            // Covers non-2xx statuses and empty bodies.
            Toast.makeText(step, step.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }
}
