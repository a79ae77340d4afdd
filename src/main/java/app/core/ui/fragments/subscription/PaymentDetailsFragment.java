/*
 * Builds the contract-details screen. onCreateView inflates the layout and binds the price label,
 * the six input fields and the submit button into public fields. It then reads the provider,
 * package and price arguments and creates the session. ContractSubmitListener and ContractCallback
 * work directly on those public fields, so they hold values only after onCreateView has run. The
 * back control calls the host through listener.onSubscriptionRequested.
 */
package app.core.ui.fragments.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.R;

/**
 * Last step of the subscription flow: the customer's details for the chosen provider and package
 * ("ServiecProviderId", "ServicePackageId" and "price" arguments), sent as a new contract.
 */
public class PaymentDetailsFragment extends Fragment {

    /**
     * Not assigned in this class; it must be set before the back control is tapped, because
     * PaymentDetailsBackListener calls it with no null check.
     */
    public Listener listener;
    public LinearLayout backLayout;
    public TextView priceView;
    public EditText customerNameInput, lineOwnerInput, govInput, customerMobileInput, customerAddressInput,
            serviceMobileInput;
    public Button submitButton;
    /**
     * Null until the first send; ContractSubmitListener creates it for each send and
     * ContractCallback dismisses it.
     */
    public LoadingDialog progressDialog;
    public UserPreferences session;
    /**
     * Filled from the arguments: providerId and packageId go into the contract request, and price
     * is only displayed.
     */
    public String providerId, packageId, price;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_details, container, false);
        backLayout = view.findViewById(R.id.back);
        priceView = view.findViewById(R.id.price_subscription);
        customerNameInput = view.findViewById(R.id.customer_name_subscription);
        lineOwnerInput = view.findViewById(R.id.line_owner_subscription);
        govInput = view.findViewById(R.id.gov_subscription);
        customerMobileInput = view.findViewById(R.id.customer_mobile_subscription);
        customerAddressInput = view.findViewById(R.id.customer_address_subscription);
        serviceMobileInput = view.findViewById(R.id.service_mobile_subscription);
        submitButton = view.findViewById(R.id.submit_subscription);

        // getArguments() must return a Bundle, and the key "ServiecProviderId" must be spelled the
        // same way by whoever builds it; a missing key yields null.
        providerId = getArguments().getString("ServiecProviderId");
        packageId = getArguments().getString("ServicePackageId");
        price = getArguments().getString("price");
        priceView.setText(price);
        session = new UserPreferences(getActivity());

        // The listeners receive this fragment so they can read its fields when clicked, not when
        // created.
        backLayout.setOnClickListener(new PaymentDetailsBackListener(this));
        submitButton.setOnClickListener(new ContractSubmitListener(this));
        return view;
    }

    /**
     * Host of the subscription flow
     */
    public interface Listener {
        /**
         * Called by the back control to return to the package list step.
         */
        void onSubscriptionRequested();
    }
}
