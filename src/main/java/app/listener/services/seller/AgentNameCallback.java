/*
 * Handles the reply to the sub-agent lookup that AgentSelectedListener starts on CreditTransfer.
 * Both outcomes first dismiss the loading dialog that listener opened. The reply then falls into
 * four cases: agent data present shows the full name; a response of exactly "Invalied SecretKey ",
 * trailing space included, logs out and opens Login; any other body reports user not found; and an
 * unsuccessful or empty response asks the user to try again.
 */
package app.listener.services.seller;

import android.content.Intent;
import android.widget.Toast;

import app.model.credit.agent.ModelAgentName;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentNameCallback implements Callback<ModelAgentName> {

    private final CreditTransfer transfer;

    public AgentNameCallback(CreditTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onResponse(Call<ModelAgentName> call, Response<ModelAgentName> response) {
        transfer.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ModelAgentName body = response.body();
            // Agent data is checked before the response text, so a body carrying both shows the
            // name and is not treated as a key failure.
            if (body.getAgentData() != null) {
                transfer.agentNameText.setText(body.getAgentData().getFullName());
            } else if ("Invalied SecretKey ".equals(body.getResponse())) {
                transfer.session.logout();
                Intent login = new Intent(transfer, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                transfer.startActivity(login);
            } else {
                Toast.makeText(transfer, transfer.getResources().getString(R.string.usernotfound), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(transfer, transfer.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ModelAgentName> call, Throwable t) {
        transfer.loadingDialog.dialog.dismiss();
        Toast.makeText(transfer, transfer.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
