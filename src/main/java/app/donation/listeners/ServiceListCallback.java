/*
 * Receives the provider-list request sent by ServiceListFragment and writes the result back into
 * that fragment. A Success reply becomes fragment.providers and is shown through a
 * ProvidersAdapter in a vertical list. Any other outcome only shows a toast.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.agent.data.AgentListResponse;
import app.core.ui.adapters.ProvidersAdapter;
import app.util.ActivityUtils;

import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the provider list of ServiceListFragment. The progress layout is hidden on every outcome.
 */
public class ServiceListCallback implements Callback<AgentListResponse> {

    public final ServiceListFragment fragment;

    public ServiceListCallback(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<AgentListResponse> call, Throwable t) {
        fragment.progressLayout.setVisibility(View.GONE);
        // A timeout gets the not-connected message; any other failure gets the generic try-again
        // message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<AgentListResponse> call, Response<AgentListResponse> response) {
        fragment.progressLayout.setVisibility(View.GONE);
        // The status is compared as "Success".equals(...), so a null status counts as not
        // successful instead of throwing.
        if (response.isSuccessful() && response.body() != null && "Success".equals(response.body().getResponse())) {
            // The adapter receives the same list object stored on the fragment.
            fragment.providers = response.body().getData();
            // The layout manager is set before the adapter, on each successful reply.
            ActivityUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, fragment.providersRecycler);
            fragment.providersRecycler.setAdapter(new ProvidersAdapter(fragment.getActivity(), fragment.providers));
        } else if (response.isSuccessful() && response.body() != null) {
            Toast.makeText(fragment.getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
