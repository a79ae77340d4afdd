/*
 * Back-navigation click on the enquiry screen that reopens the category screen in a fresh task,
 * discarding the enquiry screen.
 */
package app.cylarel.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelCategory;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelEnquiry;

public final class EnquiryCategoryClick implements View.OnClickListener {
    public final CylaRelEnquiry enquiry;

    public EnquiryCategoryClick(CylaRelEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.enquiry;
        // Dereferences the activity, so a null enquiry fails here with a NullPointerException. The
        // returned class is not used.
        activity.getClass();
        Intent intent = new Intent(activity, CylaRelCategory.class);
        // NEW_TASK with CLEAR_TASK makes the category screen the root of a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
