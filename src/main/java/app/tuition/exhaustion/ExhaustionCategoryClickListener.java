/*
 * When the attached view is clicked, moves the user from the category screen to
 * CategoryTuitionExpenses. The intent carries no extras and sets the clear-top and clear-task
 * flags, so nothing from the category screen is handed on.
 */
package app.tuition.exhaustion;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;

public class ExhaustionCategoryClickListener implements View.OnClickListener {

    public final ExhaustionAbsenceCategory category;

    public ExhaustionCategoryClickListener(ExhaustionAbsenceCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, CategoryTuitionExpenses.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
