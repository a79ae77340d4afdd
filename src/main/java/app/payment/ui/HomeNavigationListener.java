/*
 * Click handler on the OneCardInquiry screen that starts the Home activity, with CLEAR_TOP and
 * CLEAR_TASK set in one addFlags call.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;

public class HomeNavigationListener implements View.OnClickListener {

    /**
     * Used both as the intent context and to call startActivity.
     */
    public final OneCardInquiry activity;

    public HomeNavigationListener(OneCardInquiry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
