package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

/**
 * Opens the bill inquiry screen for service "196" with the R.string.manualNewWe title.
 */
public class ManualWeInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public ManualWeInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        // "196" is the only ID for which InquirySubmitClickListener also requires the third input,
        // which it stores as secondaryNumber apart from the account number.
        Intent intent = new Intent(this.categories, DraroTraInquiry.class);
        intent.putExtra("ServiceID", "196");
        intent.putExtra("title", this.categories.getResources().getString(R.string.manualNewWe));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
