/*
 * Shows a date-range form and a ticket list on one screen. onCreate binds the pickers, the show
 * button and the recycler, gives the recycler a vertical layout manager, reads the token and
 * center number from UserPreferences, and attaches the back and search listeners built with this
 * activity. The back listener is the same SupportHomeListener type that OpenNewTicket uses.
 */
package com.drarevel.lornevan.Activities.SystemServices.Support;

import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.reports.listeners.ShowTicketsSearchListener;
import app.reports.listeners.SupportHomeListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * The agent's tickets opened between two dates. ShowTicketsCallback lists them through
 * TicketsAdapter.
 */
public class ShowTickets extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public DatePicker fromDatePicker, toDatePicker;
    public Button showButton;
    public RecyclerView ticketsRecycler;
    /**
     * dateFrom and dateTo start null; code holding this activity sets them, not onCreate. userId
     * holds the center number.
     */
    public String dateFrom, dateTo, userId, token;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tickets);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        fromDatePicker = findViewById(R.id.dateFrom);
        toDatePicker = findViewById(R.id.dateTo);
        showButton = findViewById(R.id.showTickets);
        ticketsRecycler = findViewById(R.id.ticketsRecycler);

        titleView.setText(getResources().getString(R.string.showTicket));
        // A RecyclerView lays out no items without a layout manager, so one is set here before any
        // adapter is attached.
        ticketsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        UserPreferences session = new UserPreferences(this);
        token = session.getToken();
        // Both values are read once, so a later change to the stored session is not seen until the
        // activity is recreated.
        userId = session.getCenterNumber();

        backButton.setOnClickListener(new SupportHomeListener(this));
        showButton.setOnClickListener(new ShowTicketsSearchListener(this));
    }
}
