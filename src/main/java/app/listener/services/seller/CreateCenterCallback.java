/*
 * Handles the reply to the center-creation request sent by CreateCenterClickListener. Every path
 * dismisses the loading dialog that listener opened. Only a "Success" response leaves the form.
 * The destination depends on typeOp, the same value the listener turned into its in-system flag,
 * so both must agree on the "inSystem" spelling.
 */
package app.listener.services.seller;

import android.content.Intent;
import android.widget.Toast;

import app.credit.status.ResponseMessage;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreateNewCenter;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On success the server's message (the new center's id) is shown and the screen returns to Home
 * ("inSystem") or to Login ("outSystem"), where the new center signs in.
 */
public class CreateCenterCallback implements Callback<ResponseMessage> {

    private final CreateNewCenter center;

    public CreateCenterCallback(CreateNewCenter center) {
        this.center = center;
    }

    @Override
    public void onResponse(Call<ResponseMessage> call, Response<ResponseMessage> response) {
        center.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String message = response.body().getMessage();
            if ("Success".equals(response.body().getResponse())) {
                Toast.makeText(center, message, Toast.LENGTH_LONG).show();
                // Any typeOp other than exactly "inSystem", including null, leads to Login.
                Intent back = new Intent(center, "inSystem".equals(center.typeOp) ? Home.class : Login.class);
                back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                center.startActivity(back);
            } else if ("Invalied SecretKey ".equals(message)) {
                center.session.logout();
                Intent login = new Intent(center, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                center.startActivity(login);
            } else {
                // Every other non-success message from the server is shown as is, and the form
                // stays open for correction.
                Toast.makeText(center, message, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(center, center.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseMessage> call, Throwable t) {
        center.loadingDialog.dialog.dismiss();
        Toast.makeText(center, center.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
