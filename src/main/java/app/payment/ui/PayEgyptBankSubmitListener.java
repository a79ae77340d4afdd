/*
 * Handles the PayEgyptBank submit button. When the device is connected, it copies the four text
 * fields into the activity and checks that none is empty. It then locks the button, shows a
 * loading dialog and asks for a credit summary, and PayEgyptBankResponseCallback continues from
 * there to the payment.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.lornevan.R;

public class PayEgyptBankSubmitListener implements View.OnClickListener
{
    public final PayEgyptBank bank;

    public PayEgyptBankSubmitListener(PayEgyptBank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        // init runs on every click, before instance is read, so the connectivity check has a
        // Context.
        ConnectivityHelper.init(bank.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            bank.customerName = bank.nameView.getText().toString();
            bank.accountNumber = bank.nationalIdView.getText().toString();
            bank.amount = bank.amountView.getText().toString();
            bank.phoneNumber = bank.phoneView.getText().toString();

            // If any of the four fields is empty, only a toast is shown: the button stays enabled
            // and no request is sent.
            if (bank.amount.isEmpty() || bank.accountNumber.isEmpty() || bank.customerName.isEmpty() || bank.phoneNumber.isEmpty())
                Toast.makeText(bank, bank.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            else {
                // Disabled to block repeat submits; the response callback re-enables it on its
                // error paths.
                bank.payButton.setClickable(false);
                // A new dialog is created for each submit and stored on the activity, where the
                // callbacks dismiss it.
                bank.loadingDialog = new LoadingDialog(bank);
                bank.loadingDialog.show(Boolean.FALSE);

                // request the service cost before paying
                ApiClient.getInstance().createService().GetCreditSummary(bank.secretKey, bank.userId, "79", bank.amount).enqueue(new PayEgyptBankResponseCallback(bank));
            }

        } else {
            // When offline, no field is read and nothing on the activity changes.
            Toast.makeText(bank, bank.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
