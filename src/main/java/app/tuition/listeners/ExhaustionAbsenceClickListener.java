/*
 * Click handler on the tuition category screen that opens the exhaustion of absence category
 * screen.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;

/**
 * Exhaustion of absence card: opens the exhaustion category list.
 */
public class ExhaustionAbsenceClickListener implements View.OnClickListener {

    public final CategoryTuitionExpenses category;

    public ExhaustionAbsenceClickListener(CategoryTuitionExpenses category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // Unlike the fee cards of this screen, it adds no serviceID or serviceName extras and
        // leads to another category screen rather than straight to an inquiry.
        Intent intent = new Intent(category, ExhaustionAbsenceCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
