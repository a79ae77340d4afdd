package app.tuition.expenses.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;

/**
 * Click handler on the pay screen that returns to the university category screen.
 */
public class PayToCategoryClickListener implements View.OnClickListener {

    public final UniversityExpensesPay pay;

    public PayToCategoryClickListener(UniversityExpensesPay pay) {
        this.pay = pay;
    }

    /**
     * Service ID and name are forwarded under the same keys the inquiry callback uses for the pay
     * screen. The inquiry screen's back handler passes neither.
     */
    @Override
    public void onClick(View view) {
        // Create an Intent to navigate from the current activity to the University Expenses Category activity
        Intent i = new Intent(pay, UniversityExpensesCategory.class);

        // Pass the service ID and service name as extras to the Intent
        i.putExtra("ServiceID", pay.ServiceID);
        i.putExtra("ServiceName", pay.ServiceName);

        // Clear top and clear task flags
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Start the Intent to navigate to the University Expenses Category activity
        pay.startActivity(i);
    }
}
