package app.donation.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

/**
 * Runs after the receipt is printed: closes the print dialog and opens Result with the task
 * cleared.
 */
public class PrintSubscriber implements Action1 {
    public final MechanicalDivorceFragment fragment;

    public PrintSubscriber(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.progressDialog.dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
