/*
 * Sends the user from the government services list to the Home screen when its home button is
 * clicked.
 */
package app.payment.government;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;

/**
 * Click Home button action in the services list screen.
 */
public class CategoryHomeClickListener implements View.OnClickListener {

    public final GovernmentServicesCategory category;

    public CategoryHomeClickListener(GovernmentServicesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, Home.class);
        // CLEAR_TOP finishes any screens stacked above an existing Home instance, so returning
        // home does not pile up copies.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
