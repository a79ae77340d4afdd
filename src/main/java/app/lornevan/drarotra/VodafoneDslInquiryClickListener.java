package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryVodafoneDsl;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.R;

/**
 * Opens the InquiryVodafoneDsl screen for service "129" with the R.string.vodDsl title.
 */
public class VodafoneDslInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public VodafoneDslInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        // This opens InquiryVodafoneDsl, not DraroTraInquiry. "129" is not among the IDs that
        // InquirySubmitClickListener handles.
        Intent intent = new Intent(this.categories, InquiryVodafoneDsl.class);
        intent.putExtra("ServiceID", "129");
        intent.putExtra("title", this.categories.getResources().getString(R.string.vodDsl));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
