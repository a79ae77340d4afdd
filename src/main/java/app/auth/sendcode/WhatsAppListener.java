/*
 * When a connection is reported, it opens a messaging web link with a VIEW intent and lets the
 * system choose the app that handles it; otherwise it shows the "no internet" toast.
 */
package app.auth.sendcode;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

public class WhatsAppListener implements View.OnClickListener {

    private final Login login;

    public WhatsAppListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(login.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // startActivity throws ActivityNotFoundException when no app can open the link. Any
            // exception is caught here, so in that case the tap has no visible effect.
            try {
                Intent sendIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + ""));
                login.startActivity(sendIntent);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
