/*
 * First step in loading the activation form. It receives the area-code list, stores it on
 * ActivationRequest, fills the area spinner and then queues the line-type request that
 * ServicesCallback handles. The progress layout stays visible across this chain. This class hides
 * it only when an error stops the chain; otherwise ServicesCallback hides it.
 */
package app.payment.vodadsl;

import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.model.gov.AreaCodesResponse;
import app.network.ApiClient;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequest;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesCallback implements Callback<AreaCodesResponse>
{

    public final ActivationRequest request ;

    public CategoriesCallback(ActivationRequest request)
    {
        this.request = request;
    }

    @Override
    public void onFailure(Call<AreaCodesResponse> call, Throwable t)
    {
        // The chain ends here, so the progress layout is hidden before the toast.
        request.progressLayout.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException)
        {
            Toast.makeText(request, request.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }else if (t instanceof ServerError)
        {
            Toast.makeText(request, request.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(request, request.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<AreaCodesResponse> call, Response<AreaCodesResponse> response)
    {
        if (response.isSuccessful() && response.body() != null)
        {
            // An HTTP success is not enough; the status inside the body must also be 200.
            int status = response.body().getStatus();
            if (status == 200)
            {
                // Kept on the activity because SubmitActivationListener indexes this list by
                // spinner position. The names below are added in the same order, so spinner
                // position i maps to element i.
                request.itemsListOne = response.body().getAreaCodes() ;

                // fill the area spinner with the area names
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < request.itemsListOne.size(); i++)
                {
                    names.add(request.itemsListOne.get(i).getAreaCode());
                }
                SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(request, names);
                request.governCodeSpinner.setAdapter(adapter);

                // Queued only after the area spinner is filled, so line types always load after
                // areas. The progress layout stays visible until ServicesCallback runs.
                ApiClient.getInstance().createService().GetLineType().
                        enqueue(new ServicesCallback(request));


            } else {
                request.progressLayout.setVisibility(View.GONE);
                // The raw status is shown as text; for example, a body status of 404 shows "404".
                Toast.makeText(request, String.valueOf(status), Toast.LENGTH_SHORT).show();

            }
        } else {
            request.progressLayout.setVisibility(View.GONE);
            Toast.makeText(request, request.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_SHORT).show();
        }
    }


}
