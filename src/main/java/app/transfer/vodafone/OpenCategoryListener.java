/*
 * Opens the CategoryWeServices screen when its view is clicked.
 */
package app.transfer.vodafone;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryWeServices;
import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;

public class OpenCategoryListener implements View.OnClickListener {

    public final TransferVodafone activity;

    public OpenCategoryListener(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent i = new Intent(activity, CategoryWeServices.class);
        // Clearing the task makes CategoryWeServices the new root, so the transfer screen no
        // longer stays on the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
