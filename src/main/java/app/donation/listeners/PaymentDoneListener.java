/*
 * Closes the completion progress dialog of a ServiceFragment and starts Result in a new task that
 * replaces the existing one, so Back cannot reach the service form; as an Action1, it fits an rx
 * subscription.
 */
package app.donation.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

/**
 * Opens Result Activity
 *
 * @see Result
 */
public class PaymentDoneListener implements Action1 {
    public final ServiceFragment fragment;

    public PaymentDoneListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object key) {
        fragment.completionProgress.dialog.dismiss();

        // The key parameter goes unused, so no keyR extra reaches Result from this path.
        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK
        );


        fragment.startActivity(intent);
    }
}
