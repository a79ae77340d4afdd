/*
 * Click handler on the broker menu that starts Home from that activity, using the same clear-top
 * and clear-task flag pair as the other advertisement navigation listeners.
 */
package app.core.main.ui.payment.advertisement;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.Broker;

/**
 * Back from the broker menu to Home.
 */
public class BrokerBackListener implements View.OnClickListener {

    public final Broker broker;

    public BrokerBackListener(Broker broker) {
        this.broker = broker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(broker, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        broker.startActivity(intent);
    }
}
