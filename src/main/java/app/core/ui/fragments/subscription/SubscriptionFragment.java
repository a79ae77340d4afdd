/*
 * Builds the package-list screen for one provider. onCreateView binds the recycler, the back
 * control and the progress layout, reads the provider id from the "id_sub" argument and creates
 * the session. When connected, it enqueues the packages request with the session's user id and
 * token. PackagesCallback later fills packagesRecycler and hides progressLayout. Offline, only a
 * toast is shown and no request is sent.
 */
package app.core.ui.fragments.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ConnectivityHelper;
import app.helpers.UserPreferences;
import app.model2.ServicePackage;
import app.network.ApiClient;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * Second step of the subscription flow: lists the packages of the provider given as "id_sub". The
 * host activity receives the chosen package through PackagesAdapter.Listener.
 */
public class SubscriptionFragment extends Fragment {

    /**
     * Not assigned in this class; SubscriptionBackListener calls showServiceList on it, so the
     * host must set it before Back is tapped.
     */
    public Listener listener;
    public RecyclerView packagesRecycler;
    public LinearLayout backLayout, progressLayout;
    public UserPreferences session;
    /**
     * Null until PackagesCallback stores a successful reply.
     */
    public ArrayList<ServicePackage> packages;
    public String providerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        packagesRecycler = view.findViewById(R.id.recyclePackages);
        backLayout = view.findViewById(R.id.back);
        progressLayout = view.findViewById(R.id.linProgressPackages);

        // Arguments must be present. Because the request is sent from onCreateView, a new one goes
        // out each time the view is recreated.
        providerId = getArguments().getString("id_sub");
        session = new UserPreferences(getActivity());
        ConnectivityHelper.init(getActivity().getApplicationContext());
        // Offline, progressLayout keeps the visibility the layout gives it, since only
        // PackagesCallback hides it.
        if (ConnectivityHelper.instance.isConnected()) {
            ApiClient.getInstance().createService().getPackagesInServiceProvider(providerId, session.getUserId(), session.getUserToken())
                    .enqueue(new PackagesCallback(this));
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
        // The back control is wired whether or not the request was sent.
        backLayout.setOnClickListener(new SubscriptionBackListener(this));
        return view;
    }

    /**
     * Host of the subscription flow
     */
    public interface Listener {
        void showServiceList();
    }
}
