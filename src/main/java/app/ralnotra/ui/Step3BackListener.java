/*
 * Click handler that leaves step 3 and reopens step 2, with CLEAR_TOP so activities above an
 * existing step 2 are finished instead of stacking another step 2.
 */
package app.ralnotra.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep2;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep3;

public class Step3BackListener implements View.OnClickListener {
    public final RalnoTraLinesStep3 step;

    public Step3BackListener(RalnoTraLinesStep3 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(step, RalnoTraLinesStep2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        step.startActivity(intent);
    }
}
