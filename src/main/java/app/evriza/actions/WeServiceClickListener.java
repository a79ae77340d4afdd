/*
 * Click handler on the category screen that starts a second service-list activity with clear-top
 * and clear-task flags and no extras.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryWeServices;

public class WeServiceClickListener implements View.OnClickListener {

    public final EvriZaCategory category;

    public WeServiceClickListener(EvriZaCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // The category activity is the Intent's context; the listener holds nothing else.
        Intent i = new Intent(category, CategoryWeServices.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
