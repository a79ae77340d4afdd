/*
 * Click handler on the EvriZaTotal screen that starts EvriZaTotalCategory with clear-top and
 * clear-task flags, using the activity itself as context.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;

public class TotalCategoryClickListener implements View.OnClickListener {

    public final EvriZaTotal total;

    public TotalCategoryClickListener(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(View v) {
        // No extras are added, so the category screen receives no state from this screen.
        Intent j = new Intent(total, EvriZaTotalCategory.class);
        j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        total.startActivity(j);
    }
}
