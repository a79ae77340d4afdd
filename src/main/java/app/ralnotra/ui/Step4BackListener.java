/*
 * Click handler that leaves step 4 and reopens step 3, with CLEAR_TOP so activities above an
 * existing step 3 are finished instead of stacking another step 3.
 */
package app.ralnotra.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep3;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep4;

public class Step4BackListener implements View.OnClickListener {
    public final RalnoTraLinesStep4 step;

    public Step4BackListener(RalnoTraLinesStep4 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(step, RalnoTraLinesStep3.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        step.startActivity(intent);
    }
}
