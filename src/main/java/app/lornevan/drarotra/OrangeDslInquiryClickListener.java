package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryOrangeDSL;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.R;

/**
 * Opens the InquiryOrangeDSL screen for service "31" with the R.string.orangeDsl title.
 */
public class OrangeDslInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public OrangeDslInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        // This goes to InquiryOrangeDSL rather than DraroTraInquiry. "31" is not among the
        // IDs that InquirySubmitClickListener handles.
        Intent intent = new Intent(this.categories, InquiryOrangeDSL.class);
        intent.putExtra("ServiceID", "31");
        intent.putExtra("title", this.categories.getResources().getString(R.string.orangeDsl));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
