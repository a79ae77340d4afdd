/*
 * Receives the package list for SubscriptionFragment's provider and shows it. Both callbacks hide
 * the fragment's progressLayout first. A 2xx reply whose response field equals "Success" stores
 * its data in the fragment's packages field and binds a vertical PackagesAdapter, which is given
 * providerId, to packagesRecycler. Any other reply, and any failure, only shows a toast, so the
 * recycler gets no new adapter.
 */
package app.core.ui.fragments.subscription;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.ui.adapters.PackagesAdapter;
import app.model2.PackageResponse;
import app.util.ActivityUtils;

import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the package list of SubscriptionFragment. The progress layout is hidden on every outcome.
 */
public class PackagesCallback implements Callback<PackageResponse> {

    public final SubscriptionFragment fragment;

    public PackagesCallback(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PackageResponse> call, Throwable t) {
        fragment.progressLayout.setVisibility(View.GONE);
        // A timeout shows the not-connected text, and any other failure shows the generic one.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PackageResponse> call, Response<PackageResponse> response) {
        fragment.progressLayout.setVisibility(View.GONE);
        // Putting the "Success" literal first means a null response field goes to the message
        // branch instead of throwing.
        if (response.isSuccessful() && response.body() != null && "Success".equals(response.body().getResponse())) {
            // The list is kept on the fragment, and that same reference is passed to the adapter.
            fragment.packages = response.body().getData();
            ActivityUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, fragment.packagesRecycler);
            fragment.packagesRecycler.setAdapter(new PackagesAdapter(fragment.getActivity(), fragment.packages, fragment.providerId));
        } else if (response.isSuccessful() && response.body() != null) {
            Toast.makeText(fragment.getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
