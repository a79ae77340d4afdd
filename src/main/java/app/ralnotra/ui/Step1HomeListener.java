package app.ralnotra.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep1;

/**
 * Cancels the flow from step 1 and returns to Home.
 */
public class Step1HomeListener implements View.OnClickListener {
    public final RalnoTraLinesStep1 step;

    /**
     * @param step the step whose context launches Home.
     */
    public Step1HomeListener(RalnoTraLinesStep1 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(step, Home.class);
        // If Home is already in the task, CLEAR_TOP finishes the screens above it instead of
        // adding another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        step.startActivity(intent);
    }
}
