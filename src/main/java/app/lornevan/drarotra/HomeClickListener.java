/*
 * Click handler that leaves the categories screen for Home, with the categories activity as both
 * context and launcher.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;

/**
 * Opens the Home screen from DraroTraCategories.
 */
public class HomeClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public HomeClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categories, Home.class);
        // With CLEAR_TOP, an existing Home in the task is brought to the front and the screens
        // above it, categories included, are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
