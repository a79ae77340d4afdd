/*
 * Click handler that leaves step 2 and reopens step 1, with CLEAR_TOP so activities above an
 * existing step 1 are finished instead of stacking another step 1.
 */
package app.ralnotra.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep1;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep2;

public class Step2BackListener implements View.OnClickListener {
    public final RalnoTraLinesStep2 step;

    public Step2BackListener(RalnoTraLinesStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(step, RalnoTraLinesStep1.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        step.startActivity(intent);
    }
}
