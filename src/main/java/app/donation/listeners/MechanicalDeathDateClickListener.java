/*
 * Creates a fresh DatePickerDialog on every click, set to the current date, and keeps it in
 * datePickerDialog before showing it; a picked date is written into dateInput and its hint is
 * cleared.
 */
package app.donation.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker on today's date and writes the chosen date as month/day/year.
 */
public class MechanicalDeathDateClickListener implements View.OnClickListener {

    public final MechanicalDeathFragment fragment;

    public MechanicalDeathDateClickListener(MechanicalDeathFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        fragment.datePickerDialog = new DatePickerDialog(fragment.getActivity(),
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // The +1 turns the 0-based Calendar month into the usual number. monthOfYear
                    // 11 with dayOfMonth 9 gives "12/9/" followed by the year, without zero
                    // padding.
                    fragment.dateInput.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year1);
                    // Once a date is set the hint is cleared, so it will not show again if the
                    // text is later erased.
                    fragment.dateInput.setHint("");
                }, year, month, day);
        fragment.datePickerDialog.show();
    }
}
