/*
 * Click handler on the category screen that returns to the home activity.
 */
package app.cylarel.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelCategory;

public class CategoryHomeClick implements View.OnClickListener {
    public final CylaRelCategory category;

    public CategoryHomeClick(CylaRelCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, Home.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. The pair clears the existing task,
        // so the home screen becomes its root and nothing from the payment flow remains beneath
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        category.startActivity(intent);
    }
}
