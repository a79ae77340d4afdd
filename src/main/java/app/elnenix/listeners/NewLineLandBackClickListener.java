/*
 * Returns from NewLineLand to CategoryElneNix on click, building the intent from the held activity
 * and starting it with CLEAR_TOP and CLEAR_TASK, the same pair the other navigation listeners use.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;

/**
 * Navigate back to CategoryElneNix from NewLineLand.
 */
public class NewLineLandBackClickListener implements View.OnClickListener {

    public final NewLineLand landActivity;

    public NewLineLandBackClickListener(NewLineLand landActivity) {
        this.landActivity = landActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(landActivity, CategoryElneNix.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        landActivity.startActivity(intent);
    }
}
