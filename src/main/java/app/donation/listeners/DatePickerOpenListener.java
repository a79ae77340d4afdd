/*
 * Opens a date picker set to today and, once the user picks a date, writes it into the
 * ServiceFragment's date field as day/month/year and clears that field's hint.
 */
package app.donation.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerOpenListener implements View.OnClickListener {
    public final ServiceFragment owner;

    public DatePickerOpenListener(ServiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_MONTH);

        owner.datePicker = new DatePickerDialog(owner.getContext(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Picker months are zero-based, so day 5 in month index 2 is written as 5/3/
                // followed by the year.
                owner.dateInput.setText(day + "/" + (month + 1) + "/" + year);
                owner.dateInput.setHint("");

            }
        }, year, month, day);
        owner.datePicker.show();
    }
}
