/*
 * Spinner selection handler on CreditTransfer that fetches the chosen sub-agent's name. It reads
 * the agents list at the selected position, so that list must already be filled and in the
 * spinner's order, as AgentsCreditCallback does when it builds the adapter from the same list.
 */
package app.listener.services.seller;

import android.view.View;
import android.widget.AdapterView;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreditTransfer;

/**
 * Looks up the chosen sub-agent's name (getAgents); AgentNameCallback shows it.
 */
public class AgentSelectedListener implements AdapterView.OnItemSelectedListener {

    private final CreditTransfer transfer;

    public AgentSelectedListener(CreditTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        transfer.loadingDialog = new LoadingDialog(transfer);
        transfer.loadingDialog.show(false);
        ApiClient.getInstance().createService().getAgents(transfer.userId, transfer.userToken,
                transfer.agents.get(position).getCenterNumber()).enqueue(new AgentNameCallback(transfer));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
