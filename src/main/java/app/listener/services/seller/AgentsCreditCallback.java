/*
 * Consumes the credit listing of the signed-in center's sub-agents. On a "Success" reply that has
 * a list, the list replaces transfer.agents, which the spinner, AgentSelectedListener and
 * TransferClickListener all index by position. Each agent becomes one spinner label and one credit
 * line. A key failure, detected on the message field, signs out; other replies show the server's
 * message or a retry notice.
 */
package app.listener.services.seller;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.credit.agent.CenterCredit;
import app.credit.agent.MyAgentsCreditResponse;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the spinner with the sub-agents and the list with each one's credit.
 */
public class AgentsCreditCallback implements Callback<MyAgentsCreditResponse> {

    private final CreditTransfer transfer;

    public AgentsCreditCallback(CreditTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onResponse(Call<MyAgentsCreditResponse> call, Response<MyAgentsCreditResponse> response) {
        transfer.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            MyAgentsCreditResponse body = response.body();
            if ("Success".equals(body.getResponse()) && body.getMyAgentsCredit() != null) {
                // The old position is read before the adapter is replaced, so it can be restored
                // afterwards.
                int selected = transfer.agentsSpinner.getSelectedItemPosition();
                transfer.agents = body.getMyAgentsCredit();
                ArrayList<String> names = new ArrayList<>();
                StringBuilder credits = new StringBuilder();
                for (CenterCredit agent : transfer.agents) {
                    // Example: an agent named North with number 15 and credit 200 becomes the
                    // label "North - 15" and the line "North - 15 : 200".
                    names.add(agent.getCenterName() + " - " + agent.getCenterNumber());
                    credits.append(agent.getCenterName()).append(" - ").append(agent.getCenterNumber())
                            .append(" : ").append(agent.getCreadit()).append("\n");
                }
                // Setting the adapter, and any later setSelection, can fire AgentSelectedListener,
                // which opens another loading dialog and looks up that agent's name.
                transfer.agentsSpinner.setAdapter(new ArrayAdapter<>(transfer, android.R.layout.simple_spinner_dropdown_item, names));
                // Position 0 is skipped because a new adapter already starts there. A saved
                // position beyond the new list, such as 5 when only 3 agents remain, is dropped.
                if (selected > 0 && selected < names.size()) {
                    transfer.agentsSpinner.setSelection(selected);
                }
                // trim removes the newline left after the last line. An empty list gives empty
                // text.
                transfer.agentsCreditText.setText(credits.toString().trim());
            } else if ("Invalied SecretKey ".equals(body.getMessage())) {
                transfer.session.logout();
                Intent login = new Intent(transfer, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                transfer.startActivity(login);
            } else {
                Toast.makeText(transfer, body.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(transfer, transfer.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<MyAgentsCreditResponse> call, Throwable t) {
        transfer.loadingDialog.dialog.dismiss();
        Toast.makeText(transfer, transfer.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
