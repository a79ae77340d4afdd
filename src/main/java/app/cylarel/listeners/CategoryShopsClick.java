/*
 * Click handler on the category screen that opens the enquiry screen for the shops and crafts
 * service. It passes the localized service name and a fixed service ID as extras.
 */
package app.cylarel.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelCategory;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelEnquiry;
import com.drarevel.lornevan.R;

public class CategoryShopsClick implements View.OnClickListener {
    public final CylaRelCategory category;

    public CategoryShopsClick(CylaRelCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, CylaRelEnquiry.class);
        intent.putExtra("ServiceName", category.getResources().getString(R.string.shopsAndCrafts));
        // Unlike "786", this ID does not add the license attachment that PaySubmitClick sends for
        // that other service.
        intent.putExtra("ServiceID", "785");
        // NEW_TASK with CLEAR_TASK replaces the current task, so the category screen is gone once
        // the enquiry screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        category.startActivity(intent);
    }
}
