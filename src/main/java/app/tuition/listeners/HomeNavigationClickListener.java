/*
 * Click handler that takes the tuition category screen back to Home.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.Activities.Home;

/**
 * Back button of the tuition category screen: returns to Home and clears the task.
 */
public class HomeNavigationClickListener implements View.OnClickListener {

    public final CategoryTuitionExpenses category;

    public HomeNavigationClickListener(CategoryTuitionExpenses category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, Home.class);
        // CLEAR_TOP finishes the screens above an existing Home in this task rather than stacking
        // another Home.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
