/*
 * Rx completion action for the bluetooth print job. On the main thread it closes the print loader
 * and starts Result as a fresh task.
 */
package app.donation;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class PrintDoneAction implements Action1 {
    public final BeitZakahFragment f;
    public PrintDoneAction(BeitZakahFragment f){this.f = f;}
    @Override
    public void call(Object result) {
        // printLoader was created in onPrinterReady just before the job started.
        f.printLoader.dialog.dismiss();
        Intent result_ = new Intent(f.getActivity(), Result.class);
        result_.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        f.startActivity(result_);
    }
}
