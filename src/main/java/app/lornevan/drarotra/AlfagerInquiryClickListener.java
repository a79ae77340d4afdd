/*
 * Click handler that starts DraroTraInquiry for a single service, with the categories activity
 * supplying context, resources and the launch.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

/**
 * Opens the bill inquiry screen for service "211" with the R.string.alfager title.
 */
public class AlfagerInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public AlfagerInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categories, DraroTraInquiry.class);
        // InquirySubmitClickListener lists "211" among the two-input IDs, so the inquiry sent is
        // governCode plus "-" plus telNum and goes through DraroTraInquiry.sendInquiry.
        intent.putExtra("ServiceID", "211");
        // The string is looked up now from the categories activity's resources and passed as plain
        // text under "title".
        intent.putExtra("title", this.categories.getResources().getString(R.string.alfager));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
