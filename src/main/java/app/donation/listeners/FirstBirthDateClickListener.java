/*
 * Builds a new DatePickerDialog on each click, starting on the current date, and stores it on
 * FirstBirthFragment before showing it; picking a date fills date_in_firstBirth and clears its
 * hint.
 */
package app.donation.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker on today's date and writes the chosen date as month/day/year.
 */
public class FirstBirthDateClickListener implements View.OnClickListener {

    public final FirstBirthFragment fragment;

    public FirstBirthDateClickListener(FirstBirthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        fragment.date_in_firstBirth_DatePicker = new DatePickerDialog(fragment.getActivity(),
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // Calendar months run from 0 to 11, hence the +1. For example, monthOfYear 2
                    // and dayOfMonth 5 give "3/5/" followed by the year, with no zero padding.
                    fragment.date_in_firstBirth.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year1);
                    // Clearing the hint means it will not reappear if the text is later emptied.
                    fragment.date_in_firstBirth.setHint("");
                }, year, month, day);
        fragment.date_in_firstBirth_DatePicker.show();
    }
}
