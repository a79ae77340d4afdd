/*
 * Starts the Home activity from the host fragment's activity with no intent flags, so Home is
 * placed on top of the current back stack.
 */
package app.donation;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;

public class HomeClickListener implements View.OnClickListener {
    public final DonationsFragment host;

    public HomeClickListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(host.getActivity(), Home.class);
        host.startActivity(home);
    }
}
