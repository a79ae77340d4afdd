package app.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.drarevel.lornevan.R;

/**
 * A spinner shown while a request or a print runs. The callbacks close it through the public
 * dialog field (progressDialog is the same dialog).
 */
public class LoadingDialog {

    public final ProgressDialog dialog;
    public final ProgressDialog progressDialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        progressDialog = dialog;
    }

    /**
     * Shows the spinner; the flag says whether back and outside taps may close it.
     */
    public void show(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void showDialog(boolean cancelable) {
        show(cancelable);
    }

    public void showLoading(boolean cancelable) {
        show(cancelable);
    }

    public void showProgress(boolean cancelable) {
        show(cancelable);
    }

    public void setShowing(boolean cancelable) {
        show(cancelable);
    }

    public void setVisible(boolean cancelable) {
        show(cancelable);
    }

    public void setLoading(boolean cancelable) {
        show(cancelable);
    }

    public void setCancelable(boolean cancelable) {
        show(cancelable);
    }

    /**
     * Shows the spinner of the given screen again after a callback closed it.
     */
    public void show(Activity activity) {
        dialog.show();
    }

    /**
     * Closes the spinner of the given screen.
     */
    public void dismiss(Activity activity) {
        dialog.dismiss();
    }

    public void close(Activity activity) {
        dismiss(activity);
    }

    public void hide(Activity activity) {
        dismiss(activity);
    }

    public void hideLoading(Activity activity) {
        dismiss(activity);
    }

    public void reset(Activity activity) {
        dismiss(activity);
    }

    public void prepare(Activity activity) {
        dismiss(activity);
    }

    /**
     * Tells the user on the given screen that the printer has a problem (no paper).
     */
    public void showPrinterError(Activity activity) {
        Toast.makeText(activity, activity.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
    }

    public void showPrinterMessage(Activity activity) {
        showPrinterError(activity);
    }

    public void showError(Activity activity) {
        showPrinterError(activity);
    }

    public void showAlert(Activity activity) {
        showPrinterError(activity);
    }

    public void showPrinterStatus(Activity activity) {
        showPrinterError(activity);
    }
}
