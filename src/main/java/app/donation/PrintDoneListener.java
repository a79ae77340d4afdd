/*
 * Runs on the main thread after PrintBitmapTask finishes. It closes the printing dialog and opens
 * the result screen as the only activity in its task.
 */
package app.donation;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class PrintDoneListener implements Action1 {

    public final FoodBankFragment fragment;

    public PrintDoneListener(FoodBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        // printingDialog must have been created in onPrinterReady before this runs.
        fragment.printingDialog.dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }

}
