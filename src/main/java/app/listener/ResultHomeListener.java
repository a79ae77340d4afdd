/*
 * Returns from the Result screen to Home. With CLEAR_TOP, if a Home instance is already in the
 * task, the activities above it, including Result, are finished.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.Result;

public class ResultHomeListener implements View.OnClickListener {

    private final Result result;

    public ResultHomeListener(Result result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(result, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        result.startActivity(i);
    }
}
