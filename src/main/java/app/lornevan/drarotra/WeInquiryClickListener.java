/*
 * Click handler that opens DraroTraInquiry for one service, taking the context, the title text and
 * startActivity from the categories activity.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

/**
 * Opens the bill inquiry screen for service "195" with the R.string.newWe title.
 */
public class WeInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public WeInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categories, DraroTraInquiry.class);
        // "195" is the one ID that InquirySubmitClickListener sends straight to the GetInvoce API
        // with a WePaymentCallback, instead of through DraroTraInquiry.sendInquiry. It still needs
        // both inputs, joined as governCode-telNum.
        intent.putExtra("ServiceID", "195");
        // The title is resolved to text now and passed under "title".
        intent.putExtra("title", this.categories.getResources().getString(R.string.newWe));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
