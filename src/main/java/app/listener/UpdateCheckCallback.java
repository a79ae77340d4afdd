/*
 * Checks the latest app version from Home. A "Done" reply whose version differs from the built-in
 * 1 shows a non-cancelable AlertDialog: the positive button goes to UpdateNowListener and the
 * negative one to UpdateDeclineListener, and both buttons are then restyled. An "Error" reply
 * shows the server message, an unsuccessful or empty response shows a retry toast, and network
 * failures are ignored.
 */
package app.listener;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.R;

import app.model.auth.ModelVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateCheckCallback implements Callback<ModelVersion> {

    private final Home home;

    public UpdateCheckCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onResponse(Call<ModelVersion> call, Response<ModelVersion> response) {
        if (response.isSuccessful() && response.body() != null) {
            String resultData = response.body().getResponse();
            if (resultData.equals("Done")) {
                // The server version is compared with the constant 1: "3" opens the dialog, and
                // "1" does nothing. A non-numeric version makes parseInt throw
                // NumberFormatException.
                if (response.body().getResponse().equals("Done") && 1 != Integer.parseInt(response.body().getVersion())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(home);
                    builder.setMessage(home.getResources().getString(R.string.update_now));
                    builder.setPositiveButton(home.getResources().getString(R.string.update_diaolg), new UpdateNowListener(home));
                    builder.setNegativeButton(home.getResources().getString(R.string.no), new UpdateDeclineListener(home));
                    // builder.show() creates and shows the dialog in one step. AlertDialog only
                    // returns its buttons from getButton after it has been shown, so all the
                    // styling below must come after this call.
                    AlertDialog alertDialog = builder.show();
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(home.getResources().getColor(R.color.white2));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(home.getResources().getColor(R.color.white2));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
                    // A single params object with 5-pixel margins on each side is shared by both
                    // buttons.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    ActivityUtils.setChildLayoutParams(alertDialog,
                            DialogInterface.BUTTON_NEGATIVE,
                            params,
                            DialogInterface.BUTTON_POSITIVE,
                            params);
                    // setTextSize(int) is read in sp, while setWidth(180) is in pixels.
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(20);
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(180);
                    // Setting these after show() still applies: Back and taps outside the dialog
                    // cannot dismiss it, so the user has to press one of the two buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                }
            } else if (resultData.equals("Error")) {
                Toast.makeText(home, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(home, home.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ModelVersion> call, Throwable t) {

    }

}
