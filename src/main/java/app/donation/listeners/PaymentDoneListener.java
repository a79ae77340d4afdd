package app.donation.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;

/**
 * Opens Result Activity
 *
 * @see Result
 */
public class PaymentDoneListener implements h.h.b_2 {
    public final WirelessPaymentFragment fragment;

    /**
     * Closes the completion dialog and opens Result on top of a cleared activity stack.
     */
    public PaymentDoneListener(WirelessPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object key) {
        // The key argument is ignored, and Result gets no "keyR" extra from here.
        fragment.completionProgress.dialog.dismiss();

        Intent intent = new Intent(fragment.i(), Result.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );


        fragment.d0(intent);
    }
}
