package com.drarevel.lornevan.Activities.SystemServices.SellerService;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.credit.agent.CenterCredit;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.listener.services.seller.AgentSelectedListener;
import app.listener.services.seller.AgentsCreditCallback;
import app.listener.services.seller.TransferClickListener;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * Seller service "credit transfer", opened from Home (service key "125") and the drawer's "credit
 * agent" entry. It lists the agent's sub-agents with their credit (GetMyAgentsCredit), shows the
 * chosen one's name (getAgents) and sends credit to it (convertCredit).
 */
public class CreditTransfer extends BaseActivity {
    public TextView titleView, agentNameText, agentsCreditText;
    public Spinner agentsSpinner;
    public EditText amountInput, notesInput;
    public Button transferButton;
    public ArrayList<CenterCredit> agents = new ArrayList<>();
    public UserPreferences session;
    public LoadingDialog loadingDialog;
    public String userId, userToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_transfer);
        titleView = findViewById(R.id.titleToolbar);
        titleView.setText(getResources().getString(R.string.Credit_transfer));
        agentsSpinner = findViewById(R.id.agentsSpinner);
        agentNameText = findViewById(R.id.agentName);
        amountInput = findViewById(R.id.amount);
        notesInput = findViewById(R.id.notes);
        transferButton = findViewById(R.id.transfer);
        agentsCreditText = findViewById(R.id.agentsCredit);

        session = new UserPreferences(this);
        userId = session.getUserId();
        userToken = session.getToken();
        agentsSpinner.setOnItemSelectedListener(new AgentSelectedListener(this));
        transferButton.setOnClickListener(new TransferClickListener(this));
        loadAgents();
    }

    /**
     * Lists the sub-agents and their credit again; AgentsCreditCallback fills the spinner and the list.
     */
    public void loadAgents() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show(false);
        ApiClient.getInstance().createService().GetMyAgentsCredit(userId, userToken).enqueue(new AgentsCreditCallback(this));
    }
}
