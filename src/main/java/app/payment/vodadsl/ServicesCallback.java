/*
 * Second and final step in loading the activation form. It receives the line types, stores them in
 * itemsListTwo, fills lineTypeSpinner with their keys and shows contentCard. Because the chain
 * ends here, the progress layout is hidden for every response and failure.
 */
package app.payment.vodadsl;

import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.payment.line.ResponseTypeLine;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequest;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesCallback implements Callback<ResponseTypeLine>
{

    public final ActivationRequest request ;

    public ServicesCallback(ActivationRequest request)
    {
        this.request = request;
    }

    @Override
    public void onFailure(Call<ResponseTypeLine> call, Throwable t)
    {
        // Hidden on any failure because no further request follows.
        request.progressLayout.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException)
        {
            Toast.makeText(request, request.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }else if (t instanceof ServerError)
        {
            Toast.makeText(request, request.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }else
        {
            Toast.makeText(request, request.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<ResponseTypeLine> call, Response<ResponseTypeLine> response)
    {
        // Hidden before branching because this reply ends the loading chain.
        request.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null)
        {
            int status = response.body().getStatus();
            if (status == 200)
            {
                // SubmitActivationListener reads isValue() from this list by spinner position,
                // so the order must match the adapter.
                request.itemsListTwo = response.body().getLineType();

                // fill the line type spinner with the type names
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < request.itemsListTwo.size(); i++)
                {
                    // The key is only the label; the boolean from isValue() at the same position
                    // is what gets sent.
                    names.add(request.itemsListTwo.get(i).getKey());
                }
                SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(request, names);
                request.lineTypeSpinner.setAdapter(adapter);

                // contentCard becomes visible only after both the area list and the line-type list
                // have been stored.
                request.contentCard.setVisibility(View.VISIBLE);

            } else {
                // Unlike CategoriesCallback, a non-200 status shows the generic message rather
                // than the code.
                Toast.makeText(request, request.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(request, request.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_SHORT).show();
        }
    }
}
