/*
 * Keeps the form fragment's project choice in step with the spinner selection.
 */
package app.donation;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final EgyptDonationFragment formFragment;

    public SpinnerItemSelectedListener(EgyptDonationFragment formFragment) {
        this.formFragment = formFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // donorId is the 1-based position as a string: the third item, at position 2, gives "3".
        // projectName is read at the same index, so projectNames must list items in the spinner's
        // order.
        formFragment.donorId = position + 1 + "";
        formFragment.projectName = formFragment.projectNames.get(position);
    }

    /**
     * When nothing is selected, the last donorId and projectName stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
