/*
 * Click handler that returns from SendMyPlace to Home, starting it with clear-top and clear-task
 * flags. If Home is already in the task, clear-top removes the activities above it.
 */
package app.ui.location;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.SendMyPlace;

public class SendPlaceHomeClickListener implements View.OnClickListener {
    private final SendMyPlace place;

    public SendPlaceHomeClickListener(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        Intent homeIntent = new Intent(place, Home.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        place.startActivity(homeIntent);
    }
}
