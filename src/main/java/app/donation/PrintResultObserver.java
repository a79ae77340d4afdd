/*
 * After PrintTask completes on the main thread, this dismisses the printing dialog created in
 * onPrinterReady and starts the Result activity with the clear-top and clear-task flags.
 */
package app.donation;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class PrintResultObserver implements Action1 {
    public final DonationFragment fragment;

    public PrintResultObserver(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object item) {
        fragment.printingDialog.dialog.dismiss();
        Intent result = new Intent(fragment.getActivity(), Result.class);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(result);
    }
}
