package app.payment.ui;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class OrangeMoneyClearListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyClearListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    /**
     * Removes the back image: hides its preview, shows its upload button again, empties
     * backImageData and hides its own cancel view.
     */
    @Override
    public void onClick(View v) {
        activity.phtoto2.setVisibility(View.GONE);
        activity.uploadPhoto1.setVisibility(View.VISIBLE);
        activity.backImageData = "";
        activity.cancalPhoto2.setVisibility(View.GONE);
    }
}
