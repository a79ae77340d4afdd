package app.tuition.exhaustion;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;

public class ExhaustionPaymentBackListener implements View.OnClickListener {

    public final ExhaustionAbsencePayment payment;

    public ExhaustionPaymentBackListener(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        // Sends ServiceName and ServiceID back under the same keys the inquiry callback forwards,
        // so the inquiry screen gets its service again.
        Intent i = new Intent(payment, ExhaustionAbsenceInquiry.class);
        i.putExtra("ServiceName", payment.serviceName);
        i.putExtra("ServiceID", payment.serviceId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(i);
    }
}
