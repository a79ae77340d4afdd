/*
 * Reacts to selection changes on the food bank spinner by writing the chosen position and item
 * text into the FoodBankFragment and setting up its amount field. Each handled position either
 * fills and locks valueInput with a fixed amount, copied into amountValue, or clears it and opens
 * it for typed digits.
 */
package app.donation;

import android.view.View;
import android.widget.AdapterView;
import android.text.InputType;

public class AmountSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * The fragment whose bankIndex, bankName, amountValue and valueInput this listener writes. Its
     * donationItems must hold an entry for every spinner position.
     */
    public final FoodBankFragment fragment;

    public AmountSpinnerListener(FoodBankFragment foodBankFragment) {
        this.fragment = foodBankFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // bankIndex is the position counted from one, as text, so position 3 gives "4". The empty
        // append only starts the string.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(i + 1);
        this.fragment.bankIndex = sb.toString();
        // get(i) throws IndexOutOfBoundsException if donationItems is shorter than the spinner's
        // list.
        this.fragment.bankName = this.fragment.donationItems.get(i);
        // Positions 0 to 5 and 10 lock the input to a fixed amount and set amountValue to the same
        // text. Positions 6 to 9 clear and unlock it for digits and leave amountValue unchanged.
        // Positions above 10 change only bankIndex and bankName.
        if (i == 0) {
            // Example: position 0 shows "150" and makes the field disabled and not focusable by
            // touch, so the user cannot edit the amount.
            this.fragment.valueInput.setText("150");
            this.fragment.valueInput.setFocusableInTouchMode(false);
            this.fragment.valueInput.setEnabled(false);
            this.fragment.amountValue = "150";
        } else if (i == 1) {
            this.fragment.valueInput.setText("130");
            this.fragment.valueInput.setFocusableInTouchMode(false);
            this.fragment.valueInput.setEnabled(false);
            this.fragment.amountValue = "130";
        } else if (i == 2) {
            this.fragment.valueInput.setText("35");
            this.fragment.valueInput.setFocusableInTouchMode(false);
            this.fragment.valueInput.setEnabled(false);
            this.fragment.amountValue = "35";
        } else if (i == 3) {
            this.fragment.valueInput.setText("27000");
            this.fragment.valueInput.setFocusableInTouchMode(false);
            this.fragment.valueInput.setEnabled(false);
            this.fragment.amountValue = "27000";
        } else if (i == 4) {
            this.fragment.valueInput.setText("23800");
            this.fragment.valueInput.setFocusableInTouchMode(false);
            this.fragment.valueInput.setEnabled(false);
            this.fragment.amountValue = "23800";
        } else if (i == 5) {
            this.fragment.valueInput.setText("3400.0");
            this.fragment.valueInput.setFocusableInTouchMode(false);
            this.fragment.valueInput.setEnabled(false);
            this.fragment.amountValue = "3400.0";
        } else if (i == 6) {
            // Custom-amount positions empty the field and accept digits only through
            // TYPE_CLASS_NUMBER. amountValue keeps whatever an earlier fixed selection stored.
            this.fragment.valueInput.setText("");
            this.fragment.valueInput.setFocusableInTouchMode(true);
            this.fragment.valueInput.setEnabled(true);
            this.fragment.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (i == 7) {
            this.fragment.valueInput.setText("");
            this.fragment.valueInput.setFocusableInTouchMode(true);
            this.fragment.valueInput.setEnabled(true);
            this.fragment.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (i == 8) {
            this.fragment.valueInput.setText("");
            this.fragment.valueInput.setFocusableInTouchMode(true);
            this.fragment.valueInput.setEnabled(true);
            this.fragment.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (i == 9) {
            this.fragment.valueInput.setText("");
            this.fragment.valueInput.setFocusableInTouchMode(true);
            this.fragment.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.fragment.valueInput.setEnabled(true);
        } else if (i == 10) {
            this.fragment.valueInput.setText("120");
            this.fragment.valueInput.setFocusableInTouchMode(false);
            this.fragment.valueInput.setEnabled(false);
            this.fragment.amountValue = "120";
        }
    }

    /**
     * With no selection nothing is updated, so the fields keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
