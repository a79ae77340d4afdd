/*
 * Shows the processes report: each InvoiceRecord becomes a row of notes, amount, net before, net
 * after, commission difference and time, plus a print button and a details button. Both buttons
 * get a ReportClickListener built with this adapter, the row position and an action code. On tap
 * it reads the record's ResellerCreditId and notes from records and calls fetchReport on the
 * activity field. The constructor leaves activity unset, so it must be assigned before any button
 * is tapped.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.credit.invoice.InvoiceRecord;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * RecycleView adapter for the processes report. Each row can be reprinted or shown in detail; the
 * choice goes to the host activity (set in activity after construction) through Listener.
 */
public class ProcessesReportsAdapter extends RecyclerView.Adapter {
    public ArrayList<InvoiceRecord> records;
    /**
     * Receives fetchReport calls from both row buttons; assigned by the host after construction.
     */
    public Listener activity;

    public ProcessesReportsAdapter(ArrayList<InvoiceRecord> records) {
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        InvoiceRecord record = records.get(position);
        viewHolder.notesView.setText(record.getNotes());
        // The numeric fields go through String.valueOf, since TextView.setText(int) would take an
        // int as a string resource id.
        viewHolder.amountView.setText(String.valueOf(record.getAmount()));
        viewHolder.netBeforeView.setText(String.valueOf(record.getNetBefore()));
        viewHolder.netAfterView.setText(String.valueOf(record.getNetAfter()));
        viewHolder.commissionDifferenceView.setText(String.valueOf(record.getCommissionDifference()));
        viewHolder.timeView.setText(record.getTime());
        // 0 prints the operation again, 1 shows it in the details dialog.
        viewHolder.printButton.setOnClickListener(new ReportClickListener(this, position, 0));
        // The same position is captured for both buttons, so print and details always refer to the
        // record this row is showing.
        viewHolder.detailsButton.setOnClickListener(new ReportClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Loads one operation (id = its ResellerCreditId, notes = its notes) and prints it (action 0)
     * or shows it (other values).
     */
    public interface Listener {
        void fetchReport(String id, String notes, int action);
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView notesView, amountView, netBeforeView, netAfterView, commissionDifferenceView, timeView;
        public Button printButton, detailsButton;

        public ReportViewHolder(View itemView) {
            super(itemView);
            notesView = (TextView) itemView.findViewById(R.id.reportNotes);
            amountView = (TextView) itemView.findViewById(R.id.reportAmount);
            netBeforeView = (TextView) itemView.findViewById(R.id.reportNetBefore);
            netAfterView = (TextView) itemView.findViewById(R.id.reportNetAfter);
            commissionDifferenceView = (TextView) itemView.findViewById(R.id.reportCommissionDifference);
            timeView = (TextView) itemView.findViewById(R.id.reportTime);
            printButton = (Button) itemView.findViewById(R.id.reportPrint);
            detailsButton = (Button) itemView.findViewById(R.id.reportDetails);
        }
    }
}
