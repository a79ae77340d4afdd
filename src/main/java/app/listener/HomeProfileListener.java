/*
 * Opens the ProfileUser screen from Home with a plain intent, so Home stays on the back stack and
 * Back returns to it.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ProfileUser;

public class HomeProfileListener implements View.OnClickListener {

    private final Home home;

    public HomeProfileListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent profile = new Intent(home, ProfileUser.class);
        home.startActivity(profile);
    }
}
