/*
 * Click handler for PaymentDetailsFragment's submit button. It checks connectivity and reads the
 * six customer fields. When all six are filled, it sends the add-new-contract request with the
 * session's user id and token plus the fragment's providerId and packageId. Before enqueueing, it
 * stores a new progressDialog on the fragment for ContractCallback to dismiss, and it keeps the
 * button unclickable until that callback decides the outcome.
 */
package app.core.ui.fragments.subscription;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.R;

/**
 * Sends the new contract for the chosen provider and package. The reply is handled by
 * ContractCallback.
 */
public class ContractSubmitListener implements View.OnClickListener {

    public final PaymentDetailsFragment fragment;

    public ContractSubmitListener(PaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PaymentDetailsFragment f = fragment;
        // ConnectivityHelper.instance is read right after init, so init has to run first on this
        // path; it runs again on every click.
        ConnectivityHelper.init(f.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            String customerName = f.customerNameInput.getText().toString();
            String lineOwner = f.lineOwnerInput.getText().toString();
            String gov = f.govInput.getText().toString();
            String customerMobile = f.customerMobileInput.getText().toString();
            String customerAddress = f.customerAddressInput.getText().toString();
            String serviceMobile = f.serviceMobileInput.getText().toString();
            // Only emptiness is checked, so a field holding only spaces passes, and the mobile
            // numbers get no format check.
            if (customerName.isEmpty() || lineOwner.isEmpty() || gov.isEmpty() || customerMobile.isEmpty()
                    || customerAddress.isEmpty() || serviceMobile.isEmpty()) {
                Toast.makeText(f.getActivity(), f.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabled until the callback re-enables it on failure or an error reply.
                f.submitButton.setClickable(false);
                // A new dialog is created for each send and replaces the previous one on the
                // fragment, because ContractCallback dismisses whatever progressDialog holds when
                // the reply arrives.
                f.progressDialog = new LoadingDialog(f.getActivity());
                f.progressDialog.show(false);
                // No attachments are picked on this screen, so both file fields go out empty.
                ApiClient.getInstance().createService().addNewContract(f.session.getUserId(), f.session.getUserToken(),
                        customerName, f.providerId, f.packageId, lineOwner, gov, customerMobile, customerAddress,
                        serviceMobile, "", "").enqueue(new ContractCallback(f));
            }
        } else {
            // Offline, nothing is sent and the button stays clickable.
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
