/*
 * Click handler that launches DraroTraInquiry preset for one service, using the categories
 * activity for the context, the title string and startActivity.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

/**
 * Opens the bill inquiry screen for service "2" with the R.string.etislat_kh title.
 */
public class EtisalatInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public EtisalatInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categories, DraroTraInquiry.class);
        // The ID is sent as the String "2", and it is among the IDs that
        // InquirySubmitClickListener checks with equals and treats as a two-input service whose
        // reference is governCode-telNum.
        intent.putExtra("ServiceID", "2");
        // The localized title is read now and carried under "title".
        intent.putExtra("title", this.categories.getResources().getString(R.string.etislat_kh));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
