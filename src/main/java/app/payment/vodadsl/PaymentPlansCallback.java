/*
 * Last step in loading the payment screen. It hides the progress layout on every outcome. On
 * status 200 it shows the result card and fills the packages spinner with plan descriptions.
 * billItemList is kept on the activity so that SubmitPaymentListener can read getRatePlanId() at
 * the selected position.
 */
package app.payment.vodadsl;

import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.model.packages.PackagesResponse;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPlansCallback implements Callback<PackagesResponse>
{

    public final ActivationRequestPayment payment ;

    public PaymentPlansCallback(ActivationRequestPayment payment)
    {
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<PackagesResponse> call, Throwable t)
    {

        // No later request follows, so the progress layout is hidden for every failure type.
        payment.progressLayout.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException)
        {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }else if (t instanceof ServerError)
        {
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }else
        {

            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<PackagesResponse> call, Response<PackagesResponse> response)
    {

        // The progress layout is hidden before branching because this reply ends the loading chain
        // whatever its outcome.
        payment.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null)
        {

            int status = response.body().getStatus();

            if (status == 200)
            {

                // The card becomes visible only after the plan list has loaded.
                payment.resultCard.setVisibility(View.VISIBLE);

                payment.billItemList = response.body().getVodafonePackages();

                // fill the packages spinner with the package names
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < payment.billItemList.size(); i++)
                {
                    // The spinner shows the description, but the rate plan id is sent, matched by
                    // list position.
                    names.add(payment.billItemList.get(i).getRatePlanDescription());
                }
                SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(payment, names);
                payment.packagesSpinner.setAdapter(adapter);
            } else {
                // The status code is shown as text, for example "404".
                Toast.makeText(payment, String.valueOf(status), Toast.LENGTH_SHORT).show();

            }
        } else {

            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_SHORT).show();
        }

    }



}
