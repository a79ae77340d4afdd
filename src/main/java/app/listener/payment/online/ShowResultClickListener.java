/*
 * Checks the enquiry screen's inputs and starts the invoice lookup, whose reply
 * InquiryResponseCallback handles. Connectivity is checked first, then the required fields. For
 * list-based services the chosen line is then copied into the screen, and the request is built
 * from the screen's fields. All state is shared through public fields on EnquiryOnlinePayment, so
 * the callback sees the same selectedType, serviceValue and clientNum that are set here.
 */
package app.listener.payment.online;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.model.servicelist.ServiceLine;
import app.network.ApiClient;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.lornevan.R;

/**
 * Sends the enquiry for the entered number. A service with a list sends the key of the chosen
 * value as shhipping_val; service 342 also needs the client number.
 */
public class ShowResultClickListener implements View.OnClickListener {
    public final EnquiryOnlinePayment enquiry;

    public ShowResultClickListener(EnquiryOnlinePayment enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(enquiry.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The client number is required only for service 342. Other services still send
            // whatever the client number field holds, possibly empty, as clientNum.
            if (ActivityUtils.isTextEmpty(enquiry.phoneInput)
                    || (enquiry.serviceId.equals("342") && ActivityUtils.isTextEmpty(enquiry.clientNumberInput))) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                if (enquiry.containList) {
                    // The spinner position indexes billItems directly, so the spinner's items must
                    // be in the same order as billItems.
                    ServiceLine line = enquiry.billItems.get(enquiry.typesSpinner.getSelectedItemPosition());
                    enquiry.selectedType = line.getKey();
                    enquiry.serviceValue = line.getValue();
                }
                enquiry.clientNum = enquiry.clientNumberInput.getText().toString();
                // Unlocked again by InquiryResponseCallback unless the screen is left.
                enquiry.showButton.setClickable(false);
                enquiry.apiClient = new LoadingDialog(enquiry);
                enquiry.apiClient.setCancelable(false);
                // When containList is false, selectedType is whatever the screen already held,
                // because only the list branch assigns it.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", enquiry.selectedType, enquiry.userId,
                        enquiry.userToken, enquiry.serviceId, enquiry.phoneInput.getText().toString(), enquiry.clientNum)
                        .enqueue(new InquiryResponseCallback(enquiry));
            }
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
