/*
 * Returns from ElneNixBill to Home on click, building the intent from the held activity and
 * starting it with CLEAR_TOP and CLEAR_TASK, the same flag pair the category and back listeners
 * use.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;

/**
 * Navigate back to Home from ElneNixBill when the home button is tapped.
 */
public class ElneNixBillHomeClickListener implements View.OnClickListener {

    public final ElneNixBill billActivity;

    public ElneNixBillHomeClickListener(ElneNixBill billActivity) {
        this.billActivity = billActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(billActivity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        billActivity.startActivity(intent);
    }
}
