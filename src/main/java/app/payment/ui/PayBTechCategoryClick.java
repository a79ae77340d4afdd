/*
 * Click handler on the B.Tech payment screen that goes back to the financial transactions category
 * screen, clearing activities above it with CLEAR_TOP and CLEAR_TASK.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayBTech;

public class PayBTechCategoryClick implements View.OnClickListener {

    public final PayBTech tech;

    public PayBTechCategoryClick(PayBTech tech) {
        this.tech = tech;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(tech, FinancialTransactionsCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        tech.startActivity(intent);
    }
}
