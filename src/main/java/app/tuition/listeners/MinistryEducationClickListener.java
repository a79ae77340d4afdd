/*
 * Click handler on the tuition category screen that opens the inquiry screen for the ministry of
 * education service.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.lornevan.R;

/**
 * Ministry of education card: opens InquiryExpenses for service 217 under the "serviceID" and "serviceName"
 * extras it reads, as Home does.
 */
public class MinistryEducationClickListener implements View.OnClickListener {

    public final CategoryTuitionExpenses category;

    public MinistryEducationClickListener(CategoryTuitionExpenses category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, InquiryExpenses.class);
        // "217" is one of the two ids InquiryExpensesCallback routes to PayExpenses; there
        // PayClickListener uses the ministry form for any id other than "258".
        intent.putExtra("serviceID", "217");
        intent.putExtra("serviceName", category.getResources().getString(R.string.TheMinistryofEducation));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
