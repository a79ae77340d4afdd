/*
 * Opens the NewLineLand screen from CategoryElneNix when the bound view is clicked, using the
 * activity held since construction as both the intent context and the launcher.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;

/**
 * Navigate to the NewLineLand activity when the New Land Line button is tapped.
 */
public class CategoryNewLineLandClickListener implements View.OnClickListener {

    public final CategoryElneNix categoryActivity;

    public CategoryNewLineLandClickListener(CategoryElneNix categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categoryActivity, NewLineLand.class);
        // CLEAR_TOP and CLEAR_TASK are the same flag pair the other category and home listeners
        // set on their intents.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categoryActivity.startActivity(intent);
    }
}
