/*
 * Closes the completion progress dialog of a ServicePaymentFragment and starts Result as the root
 * of a new task, so the payment screens are cleared from the back stack; the Action1 form lets it
 * serve as an rx callback.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.ServicePaymentFragment;
import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

/**
 * Opens Result Activity
 *
 * @see Result
 */
public class ServicePaymentDoneListener implements Action1 {
    public final ServicePaymentFragment fragment;

    public ServicePaymentDoneListener(ServicePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object key) {
        fragment.completionProgress.dialog.dismiss();

        // The key passed to call is ignored, and Result receives no keyR extra on this path.
        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK
        );


        fragment.startActivity(intent);
    }
}
