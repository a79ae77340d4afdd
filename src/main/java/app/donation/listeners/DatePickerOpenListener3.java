/*
 * Shows a date picker starting on the current day and copies the picked date into the
 * AdminServicesFragment's date field as month/day/year, emptying the field's hint.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.AdminServicesFragment;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerOpenListener3 implements View.OnClickListener {
    public final AdminServicesFragment owner;

    public DatePickerOpenListener3(AdminServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A new Calendar is read on each click, so the picker opens on today and not on the last
        // date chosen.
        final Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_MONTH);

        owner.datePicker = new DatePickerDialog(owner.getContext(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month from the picker starts at zero, hence the plus one: month index 11
                // with day 2 is written as 12/2/ and then the year.
                owner.dateInput.setText((month + 1) + "/" + day + "/" + year);
                owner.dateInput.setHint("");

            }
        }, year, month, day);
        owner.datePicker.show();
    }
}
