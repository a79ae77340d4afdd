/*
 * Decides how each link tapped inside the privacy policy WebView is handled. Links ending in .mp3
 * are swallowed. Links ending in .apk are handed to the system DownloadManager, using the
 * PrivacyPolicy activity as the Context for the service lookup. Every other URL is loaded in the
 * same WebView. Load errors are only logged.
 */
package app.auth.sendcode;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarevel.lornevan.Activities.Authorization.PrivacyPolicy;

public class DownloadWebViewClient extends WebViewClient {

    private final PrivacyPolicy policy;

    public DownloadWebViewClient(PrivacyPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("WEB_VIEW_TEST", "error code:" + errorCode + " - " + description);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links are matched on the URL suffix alone, so "file.apk?x=1" does not end in ".apk" and
        // falls through to the last branch, where it loads in the view.
        if (url.endsWith(".mp3")) {
            // .mp3 links are not loaded.
            return true;
        } else if (url.endsWith(".apk")) {
            Uri source = Uri.parse(url);
            // Make a new request pointing to the .apk url
            DownloadManager.Request request = new DownloadManager.Request(source);
            // appears in the notification bar while downloading
            request.setDescription("Description for the DownloadManager Bar");
            request.setTitle("YourApp.apk");
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file is saved in the public Downloads folder under a fixed name, whatever name
            // the URL carries.
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, "SmartPigs.apk");

            // get download service and enqueue file
            final DownloadManager manager = (DownloadManager) policy.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            // Returning true tells the WebView the URL has been handled, so it does not also try
            // to navigate to the .apk link.
            return true;
        } else {
            // Otherwise load the page in this WebView.
            view.loadUrl(url);
            // Calling loadUrl and returning true keeps ordinary navigation inside this WebView
            // rather than handing it to an external browser.
            return true;
        }
    }
}
