/*
 * Takes the proforma pay screen back to the inquiry screen, starting PerformaInquiry with
 * CLEAR_TOP so that, if an inquiry instance exists, the activities above it are dropped.
 */
package app.base.core.ui.payment.performa;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaPay;

/**
 * Back from the proforma pay screen to the inquiry screen.
 */
public class PayBackListener implements View.OnClickListener {

    public final PerformaPay pay;

    public PayBackListener(PerformaPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pay, PerformaInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The pay activity does not call finish here; leaving it rests on the intent flags.
        pay.startActivity(intent);
    }
}
