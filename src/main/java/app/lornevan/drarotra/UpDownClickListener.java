/*
 * Click handler that opens UpDownStep1 from the categories activity.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep1;

/**
 * Opens the UpDownStep1 screen.
 */
public class UpDownClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public UpDownClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        // Unlike the inquiry launchers, no flags or extras are set, so this launch uses the
        // default task behaviour.
        this.categories.startActivity(new Intent(this.categories, UpDownStep1.class));
    }
}
