/*
 * Refreshes the credit shown on Home. It shows a new loading dialog, which replaces whatever
 * Home.preferenceHelper held. It then requests the account data for Home's centerNumber and
 * userToken and hands the reply to CreditCallback.
 */
package app.listener;

import android.view.View;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.Home;

public class RefreshCreditListener implements View.OnClickListener {

    private final Home home;

    public RefreshCreditListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        // Progress mode 1 makes CreditCallback dismiss this dialog when the credit arrives.
        home.preferenceHelper = new LoadingDialog(home);
        home.preferenceHelper.show(false);
        ApiClient.getInstance().createService().getAccountData(home.centerNumber, home.userToken)
                .enqueue(new CreditCallback(home, 1));
    }
}
