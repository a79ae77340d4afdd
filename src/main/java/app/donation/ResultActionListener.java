/*
 * Runs on the main thread after SendReceiptTask completes. It dismisses the receipt loading dialog
 * and starts the Result activity with the CLEAR_TOP and CLEAR_TASK flags, ignoring the emitted
 * value.
 */
package app.donation;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class ResultActionListener implements Action1 {
    public final EgyptDonationFragment fragment;

    public ResultActionListener(EgyptDonationFragment egyptDonationFragment) {
        this.fragment = egyptDonationFragment;
    }

    @Override
    public void call(Object obj) {
        this.fragment.receiptLoadingDialog.dialog.dismiss();
        Intent intent = new Intent(this.fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.fragment.startActivity(intent);
    }
}
