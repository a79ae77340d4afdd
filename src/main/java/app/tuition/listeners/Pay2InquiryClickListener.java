/*
 * Click handler that leaves the PayExpenses2 screen for a new inquiry on the same service.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses2;

/**
 * Back button of PayExpenses2: returns to the inquiry screen with the service extras it reads.
 */
public class Pay2InquiryClickListener implements View.OnClickListener {

    public final PayExpenses2 expenses;

    public Pay2InquiryClickListener(PayExpenses2 expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(expenses, InquiryExpenses.class);
        // Passing serviceId and serviceName back lets InquiryExpenses open on the same service;
        // the national ID is not among the extras.
        intent.putExtra("serviceID", expenses.serviceId);
        intent.putExtra("serviceName", expenses.serviceName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        expenses.startActivity(intent);
    }
}
