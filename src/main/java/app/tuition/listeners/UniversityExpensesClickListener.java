/*
 * Opens the university expenses list from the tuition category screen; unlike the service-specific
 * cards it passes no extras, so the list screen starts without a service ID or name.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;

/**
 * University expenses card: opens the university list.
 */
public class UniversityExpensesClickListener implements View.OnClickListener {

    public final CategoryTuitionExpenses category;

    public UniversityExpensesClickListener(CategoryTuitionExpenses category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, UniversityExpensesCategory.class);
        // The clearing flags match the other category cards.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
