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
                if (this.inquiry.firstInput.getText().toString().equals("") || this.inquiry.secondInput.getText().toString().equals("")) {
                    Toast.makeText(this.inquiry, R.string.fill_all_f, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The two inputs are joined with a dash: "12" and "3456" give "12-3456".
                this.inquiry.accountNumber = this.inquiry.firstInput.getText().toString() + "-" + this.inquiry.secondInput.getText().toString();
                // The progress display is shown before the request goes out.
                this.inquiry.progress.show(false);
                if (this.inquiry.serviceId.equals("195")) {
                    // "195" is inquired here directly, with "v2" and an empty last argument, and
                    // WePaymentCallback handles the reply.
                    ApiClient.getInstance().createService().inquireBill("v2", this.inquiry.userId, this.inquiry.secretKey, this.inquiry.serviceId,
                            this.inquiry.accountNumber, "").enqueue(new WePaymentCallback(this.inquiry));
                    // Returns so that sendInquiry is not called as well.
                    return;
                }
                DraroTraInquiry.sendInquiry(this.inquiry);
            } else if (this.inquiry.serviceId.equals("196")) {
                if (this.inquiry.firstInput.getText().toString().equals("") || this.inquiry.secondInput.getText().toString().equals("") || this.inquiry.thirdInput.getText().toString().equals("")) {
                    Toast.makeText(this.inquiry, R.string.fill_all_f, Toast.LENGTH_SHORT).show();
                    return;
                }
                this.inquiry.accountNumber = this.inquiry.firstInput.getText().toString() + "-" + this.inquiry.secondInput.getText().toString();
                // The third input is stored on its own as extraValue and is not part of
                // accountNumber.
                this.inquiry.extraValue = this.inquiry.thirdInput.getText().toString();
                this.inquiry.progress.show(false);
                DraroTraInquiry.sendInquiry(this.inquiry);
            }
        } else {
            Toast.makeText(this.inquiry, this.inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
