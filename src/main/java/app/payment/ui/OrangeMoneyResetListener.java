package app.payment.ui;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class OrangeMoneyResetListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyResetListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    /**
     * Removes the front image: hides its preview, shows its upload button again, empties
     * frontImageData and hides its own cancel view.
     */
    @Override
    public void onClick(View v) {
        activity.phtoto1.setVisibility(View.GONE);
        activity.uploadPhoto2.setVisibility(View.VISIBLE);
        activity.frontImageData = "";
        activity.cancalPhoto1.setVisibility(View.GONE);
    }
}
