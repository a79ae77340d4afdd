/*
 * Submit handler for the enquiry screen. Once connectivity and a non-empty number field are
 * confirmed, it sends an asynchronous invoice enquiry through ApiClient. EnquiryResponseCallback
 * then dismisses the dialog and re-enables the button that this handler set up.
 */
package app.ticket.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.model.billing.EnquiryResult;
import app.network.ApiClient;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.lornevan.R;

import retrofit2.Call;

public class EnquirySubmitListener implements View.OnClickListener {
    public final TicketsEnquiry enquiry;

    public EnquirySubmitListener(TicketsEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        // The helper receives the application context on every click, before its connectivity
        // object is queried.
        ConnectivityHelper.setContext(enquiry.getApplicationContext());
        if (ConnectivityHelper.connectivity.isConnected()) {
            if (!ActivityUtils.isTextEmpty(enquiry.numberInput)) {
                // Disabling the button stops a second tap from sending a duplicate enquiry; the
                // callback re-enables it only on failures.
                enquiry.showButton.setClickable(false);
                // The dialog must be assigned before enqueueing, because the callback dismisses it
                // on every outcome.
                enquiry.loadingDialog = new LoadingDialog(enquiry);
                enquiry.loadingDialog.setCancelable(false);
                // accountToken must be stored before the call, because the callback forwards it to
                // TicketsPayment as "Number".
                enquiry.accountToken = enquiry.numberInput.getText().toString();
                Call<EnquiryResult> call = ApiClient.getInstance().
                        createService().getInvoiceWithShipping("v2", "", enquiry.agentId, enquiry.userId, enquiry.serviceId, enquiry.accountToken, "");
                call.enqueue(new EnquiryResponseCallback(enquiry));
            } else {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
