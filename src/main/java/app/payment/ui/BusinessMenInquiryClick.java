/*
 * Opens the business-men inquiry screen from the financial category screen, passing a fixed
 * service ID of "555" and a service name taken from the string resources.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.R;

public class BusinessMenInquiryClick implements View.OnClickListener {

    public final FinancialTransactionsCategory category;

    public BusinessMenInquiryClick(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, BusinessMenInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra key is "ServiceID" with a capital S; extra keys are case-sensitive, so the
        // receiving screen must read this exact key.
        intent.putExtra("ServiceID", "555");
        String title = category.getResources().getString(R.string.bussinessMenAlex);
        intent.putExtra("ServiceName", title);
        category.startActivity(intent);
    }
}
