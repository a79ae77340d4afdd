/*
 * Inflates the provider list screen and, when a connection is available, asks straight away for
 * the service providers of the saved user. ServiceListCallback then fills providersRecycler and
 * hides progressLayout. Without a connection only a toast is shown and no request is sent. The
 * back layout returns to Home through ServiceListBackListener.
 */
package app.donation.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.agent.data.Agent;
import app.helper.ConnectivityHelper;
import app.helpers.UserPreferences;
import app.network.ApiClient;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * First step of the subscription flow: lists the service providers. The host activity receives the
 * chosen provider through ProvidersAdapter.Listener.
 */
public class ServiceListFragment extends Fragment {

    public RecyclerView providersRecycler;
    public LinearLayout backLayout, progressLayout;
    public UserPreferences session;
    /**
     * Stays null until ServiceListCallback stores a Success reply.
     */
    public ArrayList<Agent> providers;
    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        providersRecycler = view.findViewById(R.id.recycleProviders);
        backLayout = view.findViewById(R.id.back);
        progressLayout = view.findViewById(R.id.linProgressProviders);

        session = new UserPreferences(getActivity());
        // The connectivity helper is initialised with the application context right before its
        // static instance is read below.
        ConnectivityHelper.init(getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The request carries the user id and token from the saved session. Its reply arrives
            // in ServiceListCallback, which writes back into this fragment.
            ApiClient.getInstance().createService().getServicesProvider(session.getUserId(), session.getUserToken())
                    .enqueue(new ServiceListCallback(this));
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
        backLayout.setOnClickListener(new ServiceListBackListener(this));
        return view;
    }

    public interface Listener {
    }
}
