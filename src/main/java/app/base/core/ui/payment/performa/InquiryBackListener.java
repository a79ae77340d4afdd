/*
 * Returns from the proforma inquiry screen to Home by starting Home from the inquiry activity with
 * CLEAR_TOP, which drops any activities above an existing Home instance.
 */
package app.base.core.ui.payment.performa;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaInquiry;

/**
 * Back from the proforma inquiry to Home.
 */
public class InquiryBackListener implements View.OnClickListener {

    public final PerformaInquiry inquiry;

    public InquiryBackListener(PerformaInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(inquiry, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The inquiry activity does not call finish here; leaving it rests on the intent flags.
        inquiry.startActivity(intent);
    }
}
