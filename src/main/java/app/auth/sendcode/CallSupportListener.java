/*
 * Opens the phone dialer with a fixed support number, but only when ConnectivityHelper reports a
 * connection; otherwise it shows the "no internet" toast. TechSupportListener attaches it to the
 * call icon of the support dialog.
 */
package app.auth.sendcode;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

public class CallSupportListener implements View.OnClickListener {

    private final Login login;

    public CallSupportListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(login.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // ACTION_DIAL only fills the number into the dialer and leaves placing the call to the
            // user, so no call permission is needed.
            Intent call = new Intent(Intent.ACTION_DIAL);
            call.setData(Uri.parse("tel:01000000000"));
            login.startActivity(call);
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
