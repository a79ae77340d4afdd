/*
 * Click listener that takes the user from the provider list back to Home.
 */
package app.donation.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;

/**
 * Back from the provider list of the subscription flow to Home.
 */
public class ServiceListBackListener implements View.OnClickListener {

    public final ServiceListFragment fragment;

    public ServiceListBackListener(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Home.class);
        // CLEAR_TOP removes activities stacked above an existing Home, so pressing back does not
        // return to this list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
