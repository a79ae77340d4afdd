package app.base.core.ui.payment.performa;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.lornevan.R;

/**
 * Sends the pending-proforma inquiry for the typed governorate and telephone number. The reply is
 * handled by InquiryResponseCallback.
 */
public class InquirySubmitListener implements View.OnClickListener {

    public final PerformaInquiry inquiry;

    public InquirySubmitListener(PerformaInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(inquiry.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // pendingCode holds the governorate and pendingName the telephone number.
            inquiry.pendingCode = inquiry.govInput.getText().toString();
            inquiry.pendingName = inquiry.teleInput.getText().toString();
            if (inquiry.pendingCode.isEmpty() || inquiry.pendingName.isEmpty()) {
                Toast.makeText(inquiry, inquiry.getResources().
                        getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabled until the callback re-enables it on failure or an error reply.
                inquiry.enquiryButton.setClickable(false);
                inquiry.loader = new LoadingDialog(inquiry);
                inquiry.loader.show(false);
                ApiClient.getInstance().createService().
                        GetPendingProforma(inquiry.pendingName, inquiry.pendingCode,
                                inquiry.authToken, inquiry.accountId).
                        enqueue(new InquiryResponseCallback(inquiry));
            }
        } else {
            Toast.makeText(inquiry, inquiry.getResources().
                    getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
