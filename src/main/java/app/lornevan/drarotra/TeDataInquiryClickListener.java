/*
 * Click handler that starts DraroTraInquiry for one service, with the categories activity
 * providing the title text and the launch.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.R;

/**
 * Opens the bill inquiry screen for service "3" with the R.string.tedata title.
 */
public class TeDataInquiryClickListener implements View.OnClickListener {

    public final DraroTraCategories categories;

    public TeDataInquiryClickListener(DraroTraCategories draroTraCategories) {
        this.categories = draroTraCategories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categories, DraroTraInquiry.class);
        // InquirySubmitClickListener treats "3" as a two-input service: empty fields give a Toast,
        // otherwise "04" and "5551234" are sent as "04-5551234" through sendInquiry.
        intent.putExtra("ServiceID", "3");
        // The title is looked up here and sent as a String under "title".
        intent.putExtra("title", this.categories.getResources().getString(R.string.tedata));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.categories.startActivity(intent);
    }
}
