/*
 * Click handler for the B.Tech pay button: when the device is online, it locks the button, makes
 * the screen's existing loading dialog non-cancelable and sends the payment asynchronously, with
 * PayBTechResponseCallback handling the reply.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayBTech;
import com.drarevel.lornevan.R;

public class PayBTechSubmitClick implements View.OnClickListener {

    public final PayBTech tech;

    public PayBTechSubmitClick(PayBTech tech) {
        this.tech = tech;
    }

    @Override
    public void onClick(View v) {

        ConnectivityHelper.init(tech.getApplicationContext());
        if (ConnectivityHelper.checker.isOnline()) {
            tech.payButton.setClickable(false);
            // loadingDialog is not created here, so it must already exist on the screen before the
            // button is tapped.
            tech.loadingDialog.setCancelable(false);
            // Empty strings fill the fifth argument and the last four; the amounts are passed as
            // the screen already holds them.
            ApiClient.getInstance().createService().payMardFawry(tech.userId, tech.secretKey,
                    tech.serviceId, tech.number, "", tech.invoiceValue,
                    tech.totalCost, tech.commission, "", "", "", "")
                    .enqueue(new PayBTechResponseCallback(tech));
        } else {
            Toast.makeText(tech, tech.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
