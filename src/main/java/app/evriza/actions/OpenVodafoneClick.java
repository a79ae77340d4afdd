/*
 * Holds the air-charge category screen only so it can start CategoryVodafoneServices from it.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;

/**
 * Opens the Vodafone services screen from the air-charge category screen.
 */
public class OpenVodafoneClick implements View.OnClickListener {

    public final EvriZaCategory category;

    public OpenVodafoneClick(EvriZaCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(category, CategoryVodafoneServices.class);
        // CLEAR_TOP finishes any activities above an existing CategoryVodafoneServices in the task
        // instead of stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
