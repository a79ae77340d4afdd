/*
 * Click handler on the tuition category screen that opens the inquiry screen for teacher enrolment
 * fees.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.lornevan.R;

/**
 * Teacher enrolment fee card: opens InquiryExpenses for service 360 under the "serviceID" and "serviceName"
 * extras it reads, as Home does.
 */
public class EnrollmentTeachersClickListener implements View.OnClickListener {

    public final CategoryTuitionExpenses category;

    public EnrollmentTeachersClickListener(CategoryTuitionExpenses category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, InquiryExpenses.class);
        // Passed as a string because InquiryExpensesCallback compares serviceID with string
        // values; "360" is neither "217" nor "258", so a found bill opens PayExpenses2.
        intent.putExtra("serviceID", "360");
        // The name is read from the app resources at click time and becomes the inquiry screen's
        // serviceName.
        intent.putExtra("serviceName", category.getResources().getString(R.string.Fee_enrollment_teachers));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
