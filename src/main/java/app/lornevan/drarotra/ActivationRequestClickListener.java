/*
 * Click handler for the categories screen that launches ActivationRequest, using the categories
 * activity as both the Intent context and the caller of startActivity.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequest;

/**
 * Opens the ActivationRequest screen.
 */
public class ActivationRequestClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public ActivationRequestClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        // No extras are attached, so unlike the inquiry launchers this sends neither a ServiceID
        // nor a title.
        Intent intent = new Intent(this.categories, ActivationRequest.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
