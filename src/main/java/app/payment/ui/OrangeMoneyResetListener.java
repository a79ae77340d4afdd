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
     * frontImageData and hides cancelBackView.
     */
    @Override
    public void onClick(View v) {
        activity.frontImageView.setVisibility(View.GONE);
        activity.uploadFrontButton.setVisibility(View.VISIBLE);
        activity.frontImageData = "";
        activity.cancelBackView.setVisibility(View.GONE);
    }
}
