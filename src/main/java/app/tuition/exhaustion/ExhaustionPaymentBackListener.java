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
        // Sends the service back under the keys the inquiry screen reads ("title", "serviceID"),
        // so the inquiry screen gets its service again.
        Intent i = new Intent(payment, ExhaustionAbsenceInquiry.class);
        i.putExtra("title", payment.serviceName);
        i.putExtra("serviceID", payment.serviceId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(i);
    }
}
