/*
 * An RxJava action that, when invoked, dismisses PaymentFragment's printing loader and opens
 * Result with clear-task and clear-top flags. The value passed in is ignored.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.PaymentFragment;
import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class PaymentSuccessCallback implements Action1 {

    public final PaymentFragment fragment;

    public PaymentSuccessCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.printingLoader.dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }

}
