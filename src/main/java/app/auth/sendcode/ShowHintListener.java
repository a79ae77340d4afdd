/*
 * Reveals the device identifier that Login sends with its login request, by copying
 * login.androidId into androidIdView and making that view visible.
 */
package app.auth.sendcode;

import android.view.View;

import com.drarevel.lornevan.Activities.Authorization.Login;

public class ShowHintListener implements View.OnClickListener {

    private final Login login;

    public ShowHintListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.androidIdView.setText(login.androidId);
        login.androidIdView.setVisibility(View.VISIBLE);
    }
}
