/*
 * Click handler that opens the shared DraroTraInquiry screen preset for one service, taking the
 * context, the title resource and the startActivity call from the categories activity.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

/**
 * Opens the bill inquiry screen for service "126" with the R.string.adsl_nor title.
 */
public class AdslNorInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public AdslNorInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categories, DraroTraInquiry.class);
        // "126" is one of the IDs for which InquirySubmitClickListener needs the first two inputs
        // and joins them with a dash, so "02" and "1234567" become referenceNumber "02-1234567".
        intent.putExtra("ServiceID", "126");
        // The title is resolved to text here and sent as a String, not as a resource ID.
        intent.putExtra("title", this.categories.getResources().getString(R.string.adsl_nor));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
