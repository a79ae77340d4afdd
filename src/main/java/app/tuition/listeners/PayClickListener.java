package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.model.enquiry2.BillInfo;
import app.network.ApiClient;
import app.network.ApiService;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.lornevan.R;

import retrofit2.Call;

/**
 * Pays the enquired bill of PayExpenses: exam fees (258) through the preparatory and secondary
 * school exams form, the ministry of education through its own form.
 */
public class PayClickListener implements View.OnClickListener {

    public final PayExpenses expenses;

    public PayClickListener(PayExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(expenses.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Disabled before the request, so a double tap cannot pay twice.
            expenses.payBtn.setClickable(false);
            expenses.loadingDialog = new LoadingDialog(expenses);
            expenses.loadingDialog.show(false);
            ApiService service = ApiClient.getInstance().createService();
            String token = expenses.user.getUserToken();
            Call<BillInfo> call = expenses.serviceID.equals("258")
                    ? service.ohlinPayForm(expenses.nationalID, token, expenses.serviceID, expenses.userNumber)
                    : service.ministryOfEducationPayForm(expenses.nationalID, token, expenses.serviceID, expenses.userNumber);
            call.enqueue(new MinistryPayCallback(expenses));
        } else {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
