package app.adapters;

import android.view.View;

/**
 * Print or details button of a processes report row: asks the adapter's activity for that
 * operation.
 */
public class ReportClickListener implements View.OnClickListener {

    public final ProcessesReportsAdapter adapter;
    public final int position;
    public final int action;

    public ReportClickListener(ProcessesReportsAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.fetchReport(String.valueOf(adapter.records.get(position).getResellerCreditId()),
                String.valueOf(adapter.records.get(position).getNotes()), action);
    }
}
