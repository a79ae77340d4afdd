package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;

/**
 * Navigate to the ElneNixBill activity when the Land Phone Bill button is tapped.
 */
public class CategoryElneNixBillClickListener implements View.OnClickListener {

    public final CategoryElneNix categoryActivity;

    public CategoryElneNixBillClickListener(CategoryElneNix categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categoryActivity, ElneNixBill.class);
        // The listener keeps only the activity passed in. The click always starts ElneNixBill
        // with CLEAR_TOP and CLEAR_TASK, matching the other category buttons.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categoryActivity.startActivity(intent);
    }
}
