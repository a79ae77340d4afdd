/*
 * Holds the air-charge category screen only so it can start CategoryOrangeServices from it.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;

/**
 * Opens the Orange services screen from the air-charge category screen.
 */
public class OpenOrangeClick implements View.OnClickListener {

    public final EvriZaCategory category;

    public OpenOrangeClick(EvriZaCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(category, CategoryOrangeServices.class);
        // CLEAR_TOP finishes any activities above an existing CategoryOrangeServices in the task
        // instead of stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
