package app.utils;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import app.helpers.LoadingDialog;

/**
 * Run on a worker thread: hands back to the handler's thread, which scrolls the results to their
 * end and closes the loading dialog.
 */
public class ScrollToBottomTask implements Runnable {

    private final LoadingDialog loadingDialog;
    private final Handler handler;
    private final ScrollView scrollView;

    public ScrollToBottomTask(LoadingDialog loadingDialog, Handler handler, ScrollView scrollView) {
        this.loadingDialog = loadingDialog;
        this.handler = handler;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
                loadingDialog.dialog.dismiss();
            }
        });
    }
}
