/*
 * Holds the total-category screen only so it can start EvriZaCategory from it.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;

/**
 * Goes back from the total-charge category screen to the air-charge category screen.
 */
public class OpenCategoryClick implements View.OnClickListener {

    public final EvriZaTotalCategory category;

    public OpenCategoryClick(EvriZaTotalCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(category, EvriZaCategory.class);
        // CLEAR_TOP finishes any activities above an existing EvriZaCategory in the task instead
        // of placing another copy on top.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
