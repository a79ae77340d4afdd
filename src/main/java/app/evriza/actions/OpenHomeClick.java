/*
 * Holds the air-charge category screen only so it can start Home from it.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.Home;

/**
 * Goes back from the air-charge category screen to Home.
 */
public class OpenHomeClick implements View.OnClickListener {

    public final EvriZaCategory category;

    public OpenHomeClick(EvriZaCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(category, Home.class);
        // CLEAR_TOP finishes any activities above an existing Home in the task, so Back does not
        // return to the category screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
