package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.CategoryElneNix;

/**
 * Navigate back to the main Home activity from CategoryElneNix
 * with activity flags that clear intermediate activities from the stack.
 */
public class CategoryHomeClickListener implements View.OnClickListener {

    public final CategoryElneNix categoryActivity;

    public CategoryHomeClickListener(CategoryElneNix categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categoryActivity, Home.class);
        // CLEAR_TOP closes any activities above an existing Home instance in this task instead of
        // stacking a second Home on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categoryActivity.startActivity(intent);
    }
}
