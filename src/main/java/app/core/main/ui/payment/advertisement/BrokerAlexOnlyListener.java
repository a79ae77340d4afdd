/*
 * Starts BrokerAdvertisements from the broker menu and passes the service id as the ServiceID
 * string extra. BrokerAnnouncementListener does the same with another id.
 */
package app.core.main.ui.payment.advertisement;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.BrokerAdvertisements;

/**
 * Opens the advertisement form for the Alexandria-only service (id "23").
 */
public class BrokerAlexOnlyListener implements View.OnClickListener {

    public final Broker broker;

    public BrokerAlexOnlyListener(Broker broker) {
        this.broker = broker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(broker, BrokerAdvertisements.class);
        // The id travels as a String extra, so the form must read it with a string getter.
        intent.putExtra("ServiceID", "23");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        broker.startActivity(intent);
    }
}
