/*
 * When the attached view is clicked, returns from the inquiry screen to ExhaustionAbsenceCategory.
 * The intent carries no extras and sets the clear-top and clear-task flags, so nothing typed on
 * the inquiry screen is passed back.
 */
package app.tuition.exhaustion;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;

public class ExhaustionInquiryClickListener implements View.OnClickListener {

    public final ExhaustionAbsenceInquiry inquiry;

    public ExhaustionInquiryClickListener(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(inquiry, ExhaustionAbsenceCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
