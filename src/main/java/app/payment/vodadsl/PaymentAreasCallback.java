/*
 * First step in loading the payment screen. It receives the payment-way options, stores them in
 * packageList, fills paymentWaySpinner and then queues the package-list request that
 * PaymentPlansCallback handles. This class hides the progress layout only when an error stops the
 * chain; on success PaymentPlansCallback hides it.
 */
package app.payment.vodadsl;

import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.network.ApiClient;
import app.payment.way.ResponsePaymentWay;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentAreasCallback implements Callback<ResponsePaymentWay>
{

    public final ActivationRequestPayment payment ;

    public PaymentAreasCallback(ActivationRequestPayment payment)
    {
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<ResponsePaymentWay> call, Throwable t)
    {

        // The chain ends on failure, so the progress layout is hidden here.
        payment.progressLayout.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException)
        {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }else if (t instanceof ServerError)
        {
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            {
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ResponsePaymentWay> call, Response< ResponsePaymentWay> response)
    {
        if (response.isSuccessful() && response.body() != null)
        {
            // Besides a 2xx reply with a body, the body's own status must be 200.
            int status = response.body().getStatus();
            if (status == 200) {

            // SubmitPaymentListener reads getKey() from this list at the selected spinner
            // position, so its order must match the names given to the adapter.
            payment.packageList = response.body().getRouterPayment();

            // fill the payment way spinner with the way names
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < payment.packageList.size(); i++)
            {
                // The key is both the label shown in the spinner and the value later sent as
                // routerPayment.
                names.add(payment.packageList.get(i).getKey());
            }
            SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(payment, names);
            payment.paymentWaySpinner.setAdapter(adapter);

            // The package request starts only after the payment-way spinner is filled, and the
            // progress layout stays visible meanwhile.
            ApiClient.getInstance().createService().getVodafonePackages().
                    enqueue(new PaymentPlansCallback(payment));

         }

            else {
                payment.progressLayout.setVisibility(View.GONE);
                // The raw status is shown as text, for example "500".
                Toast.makeText(payment, String.valueOf(status), Toast.LENGTH_SHORT).show();

            }
        }
        else
        {
            payment.progressLayout.setVisibility(View.GONE);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_SHORT).show();
        }

    }


}
