package app.donation;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;

/**
 * Runs after PrintCallable completes. It closes the print loader and opens Result with the task
 * cleared.
 */
public class PrintDoneAction implements h.h.b_2 {
    public final BeitZakahFragment f;
    public PrintDoneAction(BeitZakahFragment f){this.f = f;}
    @Override
    public void a(Object result) {
        f.printLoader.dialog.dismiss();
        Intent result_ = new Intent(f.i(), Result.class);
        result_.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        f.startActivity(result_);
    }
}
