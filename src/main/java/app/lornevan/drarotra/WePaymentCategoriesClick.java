/*
 * Click handler on the WePayment screen that opens DraroTraCategories with the clear-top and
 * clear-task flags set, passing no extras.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;

public class WePaymentCategoriesClick implements View.OnClickListener {
    public final WePayment payment;

    public WePaymentCategoriesClick(WePayment activity) {
        this.payment = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(payment, DraroTraCategories.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(i);
    }
}
