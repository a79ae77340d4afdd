package app.tuition.expenses.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;

/**
 * Click handler on the university category screen that opens the tuition expenses screen. The
 * category activity serves as both the intent context and the launcher.
 */
public class CategoryTuitionClickListener implements View.OnClickListener {
    public final UniversityExpensesCategory category;

    public CategoryTuitionClickListener(UniversityExpensesCategory category) {
        this.category = category;
    }

    /**
     * Only flags are set on this intent, so the tuition expenses screen gets no service ID or name
     * from here.
     */
    @Override
    public void onClick(View view) {
        // Create an Intent for navigating to the CategoryTuitionExpenses activity.
        Intent i = new Intent(category, CategoryTuitionExpenses.class);

        // Clear top and clear task flags
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Start the intent to navigate to the CategoryTuitionExpenses activity
        category.startActivity(i);
    }
}
