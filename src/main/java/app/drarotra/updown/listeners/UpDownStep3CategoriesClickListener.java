package app.drarotra.updown.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep3;

public class UpDownStep3CategoriesClickListener implements View.OnClickListener {
    public final UpDownStep3 activity;

    public UpDownStep3CategoriesClickListener(UpDownStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DraroTraCategories.class);
        // With CLEAR_TOP, screens above an DraroTraCategories already in the task are closed
        // rather than piled under a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
