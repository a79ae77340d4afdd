/*
 * Click handler that slides Home's navigation drawer open from the start edge; that edge is left
 * or right depending on layout direction.
 */
package app.listener;

import android.view.Gravity;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;

public class MenuClickListener implements View.OnClickListener {

    private final Home home;

    public MenuClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.drawerLayout.openDrawer(Gravity.START);
    }
}
