/*
 * Click handler on the Orange DSL inquiry screen that opens DraroTraCategories with the clear-top
 * and clear-task flags set, passing no extras.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryOrangeDSL;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;

public class OrangeDslCategoriesClick implements View.OnClickListener {
    public final InquiryOrangeDSL dsl;

    public OrangeDslCategoriesClick(InquiryOrangeDSL activity) {
        this.dsl = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(dsl, DraroTraCategories.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dsl.startActivity(i);
    }
}
