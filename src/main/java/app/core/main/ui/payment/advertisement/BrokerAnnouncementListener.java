/*
 * Starts BrokerAdvertisements from the broker menu with the ServiceID extra set to a fixed string.
 * BrokerAlexOnlyListener opens the same form with another id, so the id is the only difference
 * between the two entries.
 */
package app.core.main.ui.payment.advertisement;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.BrokerAdvertisements;

/**
 * Opens the advertisement form for the broker announcements service (id "24").
 */
public class BrokerAnnouncementListener implements View.OnClickListener {

    public final Broker broker;

    public BrokerAnnouncementListener(Broker broker) {
        this.broker = broker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(broker, BrokerAdvertisements.class);
        intent.putExtra("ServiceID", "24");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        broker.startActivity(intent);
    }
}
