/*
 * Logs out from Home: it clears the session through userSession.logout, then starts Login.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;

public class LogoutClickListener implements View.OnClickListener {

    private final Home home;

    public LogoutClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.userSession.logout();
        Intent login = new Intent(home, Login.class);
        // Login starts as a new task that replaces the old one, so Back from Login cannot return
        // to Home or the other signed-in screens.
        login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        home.startActivity(login);
    }
}
