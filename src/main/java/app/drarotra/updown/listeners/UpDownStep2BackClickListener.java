/*
 * A click on the second step's back control starts UpDownStep1 with the clear-top and clear-task
 * flags and no extras, so the first step gets nothing from this screen.
 */
package app.drarotra.updown.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep1;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep2;

public class UpDownStep2BackClickListener implements View.OnClickListener {
    public final UpDownStep2 activity;

    public UpDownStep2BackClickListener(UpDownStep2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpDownStep1.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
