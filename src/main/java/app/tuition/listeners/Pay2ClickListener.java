/*
 * Click handler that pays the PayExpenses2 bill. After a connectivity check it locks the pay
 * button, shows a loading dialog stored as progressDialog, and enqueues payServiceUsingNormalForm
 * with the amounts held on the screen; PayExpensesCallback handles the reply.
 */
package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.lornevan.R;

/**
 * Pays the enquired school-fee bill of PayExpenses2 as an invoice of its service.
 */
public class Pay2ClickListener implements View.OnClickListener {

    public final PayExpenses2 expenses;

    public Pay2ClickListener(PayExpenses2 expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onClick(View view) {
        // init with the application context runs on each click before instance is read.
        ConnectivityHelper.init(expenses.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Disabled before the request; PayExpensesCallback enables it again on failure.
            expenses.payButton.setClickable(false);
            expenses.progressDialog = new LoadingDialog(expenses);
            expenses.progressDialog.show(false);
            // The bill is named by nationalId; the fifth argument and the last three are empty
            // strings, and invoiceAmount, totalCost and feeAmount go in that order as the screen
            // holds them.
            ApiClient.getInstance().createService().payServiceUsingNormalForm(expenses.userId,
                    expenses.userToken2,
                    expenses.serviceId,
                    expenses.nationalId,
                    "",
                    expenses.invoiceAmount,
                    expenses.totalCost,
                    expenses.feeAmount,
                    "",
                    "",
                    "").enqueue(new PayExpensesCallback(expenses));
        } else {
            // Without a connection the button stays clickable and no request is made.
            Toast.makeText(expenses, expenses.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
