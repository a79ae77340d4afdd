package app.donation;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;

/**
 * Runs after the Bluetooth print task ends. It closes the printing dialog and opens the result
 * screen, clearing the task.
 */
public class PrintDoneListener implements h.h.b_2 {

    public final FoodBankFragment fragment;

    public PrintDoneListener(FoodBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object result) {
        fragment.printingDialog.dialog.dismiss();
        Intent intent = new Intent(fragment.i(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.d0(intent);
    }

}
