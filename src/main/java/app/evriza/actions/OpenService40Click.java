/*
 * Starts EvriZaTotal from the total-category screen, passing a service id.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;

/**
 * Opens the Orange total charge: EvriZaTotal reads "ServiceID" "40" as a String.
 */
public class OpenService40Click implements View.OnClickListener {

    public final EvriZaTotalCategory category;

    public OpenService40Click(EvriZaTotalCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(category, EvriZaTotal.class);
        // OpenService26Click and OpenService41Click differ from this class only in this value.
        i.putExtra("ServiceID", "40");
        // CLEAR_TOP finishes any activities above an existing EvriZaTotal in the task instead of
        // stacking another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
