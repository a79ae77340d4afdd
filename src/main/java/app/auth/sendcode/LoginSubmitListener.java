/*
 * Handles the login button. It needs a reported connection, refuses to go on when the launching
 * intent's "keyVersion" extra is "update", and requires username, password and center id to be
 * non-empty. Only then does it put a shown LoadingDialog in login.authHelper and queue the version
 * check that LoginCallback handles, which leads on to the real login request.
 */
package app.auth.sendcode;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

public class LoginSubmitListener implements View.OnClickListener {

    private final Login login;

    public LoginSubmitListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(login.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // A missing extra and any value other than "update" both reach the same validation and
            // request code.
            if (login.getIntent().getStringExtra("keyVersion") != null) {
                if (login.getIntent().getStringExtra("keyVersion").equals("update")) {
                    Toast.makeText(login, login.getResources().getString(R.string.update_now), Toast.LENGTH_SHORT).show();

                } else {
                    // Fields are compared with "" without trimming, so a value made only of spaces
                    // passes this check.
                    if (login.userNameInput.getText().toString().equals("") || login.passwordInput.getText().toString().equals("") || login.centerIdInput.getText().toString().equals("")) {
                        Toast.makeText(login, login.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();

                    } else {

                        // authHelper must be assigned before the call is queued, because every
                        // LoginCallback and LoginResponseCallback path dismisses
                        // authHelper.dialog.
                        login.authHelper = new LoadingDialog(login);
                        login.authHelper.show(false);
                        ApiClient.getInstance().createService().getLastAppVersion().enqueue(new LoginCallback(login));

                    }

                }

            } else {
                if (login.userNameInput.getText().toString().equals("") || login.passwordInput.getText().toString().equals("") || login.centerIdInput.getText().toString().equals("")) {
                    Toast.makeText(login, login.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();

                } else {

                    login.authHelper = new LoadingDialog(login);
                    login.authHelper.show(false);
                    ApiClient.getInstance().createService().getLastAppVersion().enqueue(new LoginCallback(login));

                }
            }
        } else {
            // With no connection, no dialog is created and no request is made.
            Toast.makeText(login, login.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }

    }
}
