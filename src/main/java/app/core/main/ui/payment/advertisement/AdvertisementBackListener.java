/*
 * Click handler bound to one BrokerAdvertisements screen: it starts Broker from that activity with
 * the clear-top and clear-task flag pair that the other advertisement navigation listeners also
 * use.
 */
package app.core.main.ui.payment.advertisement;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.BrokerAdvertisements;

/**
 * Back from the advertisement form to the broker menu.
 */
public class AdvertisementBackListener implements View.OnClickListener {

    /**
     * The form activity that serves as the Intent's context and starts Broker.
     */
    public final BrokerAdvertisements advertisements;

    public AdvertisementBackListener(BrokerAdvertisements advertisements) {
        this.advertisements = advertisements;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(advertisements, Broker.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        advertisements.startActivity(intent);
    }
}
