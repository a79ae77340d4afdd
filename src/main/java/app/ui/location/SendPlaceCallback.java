/*
 * Retrofit callback for the request that SendPlaceClickListener starts. Each outcome first
 * dismisses the loading dialog the click listener showed. A response is then routed on its status
 * string, and a failure gets a toast chosen by exception type.
 */
package app.ui.location;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.credit.state.StatusResponse;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.SendMyPlace;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPlaceCallback implements Callback<StatusResponse> {
    private final SendMyPlace place;

    public SendPlaceCallback(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

        place.loadingDialog.dialog.dismiss();


        if (response.isSuccessful() && response.body() != null) {
            String str = response.body().getStatus();
            // The status string decides the route: the token-not-found value logs out through the
            // session and opens Login with new-task flags, done confirms and returns to Home, and
            // any other value is shown to the user as it came.
            if (str.equals("tookeen not found")) {
                place.session.logout();
                Intent intent = new Intent(place, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                place.startActivity(intent);

            } else if (str.equals("done")) {

                Toast.makeText(place, place.getResources().getString(R.string.doneSendPlace), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(place, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                place.startActivity(intent);

            } else {
                Toast.makeText(place, str, Toast.LENGTH_LONG).show();

            }

        } else {
            // A non-2xx code and an empty body both land here and get the same generic retry
            // message.
            Toast.makeText(place, place.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        place.loadingDialog.dialog.dismiss();
        // Timeouts get the not-connected message, ServerError gets the error message, and anything
        // else gets the generic retry text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(place, place.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(place, place.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(place, place.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }


    }
}
