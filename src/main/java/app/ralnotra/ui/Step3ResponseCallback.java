/*
 * Retrofit callback for the line lookup made from step 3, holding the national id and area that
 * were sent. Both outcomes dismiss the loader and re-enable the enquiry button. A status of 200
 * stores the line list on step 3 and opens step 4 with the lines, national id, area, and the store
 * name and id that step 3 recorded before the call. The invalid-secret-key message logs out and
 * opens Login, and other results show a toast.
 */
package app.ralnotra.ui;

import android.content.Intent;
import android.widget.Toast;

import app.model.flexline.FlexlineListResponse;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep3;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep4;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Step3ResponseCallback implements Callback<FlexlineListResponse> {
    public final RalnoTraLinesStep3 step;
    public final String nationalId;
    public final String selectedArea;

    public Step3ResponseCallback(RalnoTraLinesStep3 step, String nationalId, String selectedArea) {
        this.step = step;
        this.nationalId = nationalId;
        this.selectedArea = selectedArea;
    }

    @Override
    public void onFailure(Call<FlexlineListResponse> call, Throwable t) {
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
    public void onResponse(Call<FlexlineListResponse> call, Response<FlexlineListResponse> response) {
        step.loader.dialog.dismiss();
        step.enquiryButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            FlexlineListResponse flexlineResponse = response.body();
            int status = flexlineResponse.getStatus();
            String message = flexlineResponse.getMessage();
            // Success depends on the body's status field, so an HTTP 2xx with another status goes
            // to the branches below.
            if (status == 200) {
                step.lineList = flexlineResponse.getFlexlines();
                Intent intent = new Intent(step, RalnoTraLinesStep4.class);
                intent.putExtra("LinesList", step.lineList);
                intent.putExtra("NationalID", nationalId);
                intent.putExtra("SelectedArea", selectedArea);
                // Store name and id are read from step 3 when the reply arrives, not captured in
                // this callback, so they reflect whatever step 3 holds at that moment.
                intent.putExtra("SelectedStore", step.selectedStore);
                intent.putExtra("SelectedStoreId", step.selectedIndex);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                step.startActivity(intent);
            } else if (message.equals("Invalied SecretKey ")) {
                step.session.logout();
                // Login is started with no flags, so step 3 stays in the back stack behind it.
                Intent intent = new Intent(step, Login.class);
                step.startActivity(intent);
            } else {
                step.enquiryButton.setClickable(true);
                Toast.makeText(step, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            step.enquiryButton.setClickable(true);
            // Reached for non-2xx replies or an empty body.
            Toast.makeText(step, step.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }
}
