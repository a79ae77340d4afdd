/*
 * Click handler that returns from the financial category screen to the home screen, started as the
 * root of a new task so the back stack is cleared and Back does not lead to the category screen.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class HomeNavigationClick implements View.OnClickListener {

    public final FinancialTransactionsCategory category;

    public HomeNavigationClick(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent homeIntent = new Intent(category, Home.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        category.startActivity(homeIntent);
    }
}
