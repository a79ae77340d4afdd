/*
 * Handles the credit request made from Home. A body whose status is exactly "tookeen not found"
 * logs out and restarts Login in a new, cleared task, and any other status that compares normally
 * shows a generic error toast. The credit value is shown and cached only in the catch block.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.credit.model.ModelCredit;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditCallback implements Callback<ModelCredit> {

    private final Home home;
    /**
     * When this is 1, both callbacks dismiss home.preferenceHelper.dialog; any other value leaves
     * the dialog alone and keeps failures silent.
     */
    private final int progressMode;

    public CreditCallback(Home home, int progressMode) {
        this.home = home;
        this.progressMode = progressMode;
    }

    @Override
    public void onResponse(Call<ModelCredit> call, Response<ModelCredit> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                if (response.body().getStatus().equals("tookeen not found")) {
                    home.userSession.logout();
                    Intent loginIntent = new Intent(home, Login.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    home.startActivity(loginIntent);
                } else {
                    Toast.makeText(home, "there exists error", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

                // Reached when reading or comparing the status throws, for example when
                // getStatus() returns null. The total then fills both creditText and pointsText
                // and is stored under "credit" in "userinfo".
                String total = response.body().getCridet1();
                home.creditText.setText(total);
                home.pointsText.setText(total);
                home.userSession.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("credit", total).apply();

            }

        }
        // This sits outside the success check, so in mode 1 the dialog also closes after a non-2xx
        // response.
        if (progressMode == 1) {
            home.preferenceHelper.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ModelCredit> call, Throwable t) {
        if (progressMode == 1) {
            home.preferenceHelper.dialog.dismiss();
            Toast.makeText(home, home.getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }
    }

}
