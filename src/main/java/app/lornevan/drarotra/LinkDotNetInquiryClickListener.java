/*
 * Click handler that opens DraroTraInquiry for a single service, taking its title text and its
 * launch from the categories activity.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

/**
 * Opens the bill inquiry screen for service "8" with the R.string.linkdotnet title.
 */
public class LinkDotNetInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public LinkDotNetInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categories, DraroTraInquiry.class);
        // "8" is one of the IDs that InquirySubmitClickListener accepts with the first two inputs,
        // so "03" and "9876543" give referenceNumber "03-9876543", which is sent through
        // sendInquiry.
        intent.putExtra("ServiceID", "8");
        // The title is resolved to text here rather than passed as a resource ID.
        intent.putExtra("title", this.categories.getResources().getString(R.string.linkdotnet));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
