package app.lornevan.drarotra;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;

/**
 * Validates the inquiry inputs and sends the bill inquiry.
 * <p>
 * • Without internet a Toast is shown.
 * • Services "8", "2", "3", "126", "125", "195" and "211" need the first two inputs;
 * "195" is inquired directly through the API, the others through sendInquiry.
 * • Service "196" needs all three inputs and goes through sendInquiry.
 * • Empty required inputs show a Toast.
 */
public class InquirySubmitClickListener implements View.OnClickListener {

    public final DraroTraInquiry inquiry;

    public InquirySubmitClickListener(DraroTraInquiry draroTraInquiry) {
        this.inquiry = draroTraInquiry;
    }

    @Override
    public void onClick(View view) {
        // Called on every click before instance is read.
        ConnectivityHelper.init(this.inquiry.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Any other ID, including "31" and "129", does nothing here: no Toast and no request.
            if (this.inquiry.serviceId.equals("8") || this.inquiry.serviceId.equals("2") || this.inquiry.serviceId.equals("3") || this.inquiry.serviceId.equals("126") || this.inquiry.serviceId.equals("125") || this.inquiry.serviceId.equals("195") || this.inquiry.serviceId.equals("211")) {
                // Only empty text is rejected. Spaces pass the check.
                if (this.inquiry.governCodeField.getText().toString().equals("") || this.inquiry.telNumField.getText().toString().equals("")) {
                    Toast.makeText(this.inquiry, R.string.fill_all_f, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The two inputs are joined with a dash: "12" and "3456" give "12-3456".
                this.inquiry.referenceNumber = this.inquiry.governCodeField.getText().toString() + "-" + this.inquiry.telNumField.getText().toString();
                // The progress display is shown before the request goes out.
                this.inquiry.billingHelper.show(false);
                if (this.inquiry.serviceId.equals("195")) {
                    // "195" is inquired here directly, with "v2" and an empty last argument, and
                    // WePaymentCallback handles the reply.
                    ApiClient.getInstance().createService().GetInvoce("v2", this.inquiry.userId, this.inquiry.userToken, this.inquiry.serviceId,
                            this.inquiry.referenceNumber, "").enqueue(new WePaymentCallback(this.inquiry));
                    // Returns so that sendInquiry is not called as well.
                    return;
                }
                DraroTraInquiry.sendInquiry(this.inquiry);
            } else if (this.inquiry.serviceId.equals("196")) {
                if (this.inquiry.governCodeField.getText().toString().equals("") || this.inquiry.telNumField.getText().toString().equals("") || this.inquiry.amountField.getText().toString().equals("")) {
                    Toast.makeText(this.inquiry, R.string.fill_all_f, Toast.LENGTH_SHORT).show();
                    return;
                }
                this.inquiry.referenceNumber = this.inquiry.governCodeField.getText().toString() + "-" + this.inquiry.telNumField.getText().toString();
                // The third input is stored on its own as secondaryNumber and is not part of
                // referenceNumber.
                this.inquiry.secondaryNumber = this.inquiry.amountField.getText().toString();
                this.inquiry.billingHelper.show(false);
                DraroTraInquiry.sendInquiry(this.inquiry);
            }
        } else {
            Toast.makeText(this.inquiry, this.inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
