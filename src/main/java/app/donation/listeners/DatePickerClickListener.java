/*
 * Opens a date picker on click, preset to today's year, month and day, and writes the picked date
 * into the divorce fragment's date field as month/day/year. The dialog is kept in the fragment's
 * datePickerDialog field, so it stays reachable after onClick returns.
 */
package app.donation.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {

    public final MechanicalDivorceFragment fragment;

    public DatePickerClickListener(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Calendar c=Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        fragment.datePickerDialog = new DatePickerDialog(fragment.getActivity(),
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // Calendar and DatePickerDialog months start at 0, so the +1 turns monthOfYear
                    // 0 with dayOfMonth 7 into "1/7/" followed by the picked year.
                    fragment.dateField.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year1);
                    fragment.dateField.setHint("");
                }, year, month, day);
        fragment.datePickerDialog.show();
    }
}
