/*
 * Tile handler on the mobile bill categories screen. It opens MobileBills with its own service id,
 * which differs from the "71" that EtisalatBillClickListener sends.
 */
package app.main.core.ui.payment.mobilebills;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBillsCategory;

/**
 * Opens the Etisalat mobile bill: MobileBills switches on the String extra "ServiceID" "6".
 */
public class EtisalatKhBillClickListener implements View.OnClickListener {

    public final MobileBillsCategory categoryActivity;

    public EtisalatKhBillClickListener(MobileBillsCategory activity) {
        this.categoryActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categoryActivity, MobileBills.class);
        // The id is a String extra, so it has to be read with getStringExtra to come back as "6".
        intent.putExtra("ServiceID", "6");
        // CLEAR_TOP closes any activities above an existing MobileBills in this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categoryActivity.startActivity(intent);
    }
}
