/*
 * Starts the first step of the lines service from the category screen and passes it the service
 * name and id as extras.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep1;
import com.drarevel.lornevan.R;

public class FlexLinesClickListener implements View.OnClickListener {

    public final EvriZaCategory category;

    public FlexLinesClickListener(EvriZaCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(category, RalnoTraLinesStep1.class);
        i.putExtra("ServiceName", category.getResources().getString(R.string.ralnoTraLines));
        // The id is stored as a String extra, not an int, so it has to be read back as a string.
        i.putExtra("ServiceID", "881");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
