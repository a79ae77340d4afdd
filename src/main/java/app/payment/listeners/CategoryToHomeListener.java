/*
 * Click handler that sends the user from the category screen back to Home.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;

public class CategoryToHomeListener implements View.OnClickListener {

    public final GeneralFacilitesCategory category;

    public CategoryToHomeListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(category, Home.class);
        // CLEAR_TOP makes Android close any activities above an existing Home instance in this
        // task rather than stack a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
