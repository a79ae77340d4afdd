/*
 * Click handler that opens DraroTraInquiry for one fixed service, reading the title from the
 * categories activity's resources and launching from that activity.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

/**
 * Opens the bill inquiry screen for service "125" with the R.string.distrubutor_nor title.
 */
public class DistributorNorInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public DistributorNorInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categories, DraroTraInquiry.class);
        // "125" is handled by InquirySubmitClickListener as a two-input service: both fields must
        // be non-empty, and "05" with "7654321" are sent as referenceNumber "05-7654321" through
        // sendInquiry.
        intent.putExtra("ServiceID", "125");
        // The title text is resolved here and passed to the inquiry screen as a String.
        intent.putExtra("title", this.categories.getResources().getString(R.string.distrubutor_nor));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
