/*
 * Back handler on TicketsPayment that reopens TicketsEnquiry for the same service. It sends the
 * payment screen's serviceId and serviceName under the same keys the category tile listeners use,
 * so the enquiry screen is set up the same way.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsPayment;

public class PaymentToEnquiryListener implements View.OnClickListener {
    public final TicketsPayment payment;

    public PaymentToEnquiryListener(TicketsPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(payment, TicketsEnquiry.class);
        intent.putExtra("serviceID", payment.serviceId);
        intent.putExtra("serviceName", payment.serviceName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
