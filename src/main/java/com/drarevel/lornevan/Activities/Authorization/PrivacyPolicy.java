/*
 * Displays the privacy policy page inside a WebView, with a back control handled by a separate
 * listener that is given this activity.
 */
package com.drarevel.lornevan.Activities.Authorization;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.sendcode.DownloadWebViewClient;
import app.auth.sendcode.PrivacyBackListener;

import com.drarevel.lornevan.R;

public class PrivacyPolicy extends AppCompatActivity {

    public LinearLayout backLayout;
    public WebView policyView;
    public String policyUrl ="https://app.example/privacy-policy/";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        TextView title = findViewById(R.id.titleToolbar);

        backLayout = findViewById(R.id.back);
        policyView = findViewById(R.id.privacy_policy_view);

        backLayout.setOnClickListener(new PrivacyBackListener(this));

        this.policyView.loadUrl(policyUrl);
        this.policyView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled and a custom client is installed. Once a WebViewClient is set,
        // link handling inside the page is decided by that client rather than handed to an outside
        // browser.
        this.policyView.setWebViewClient(new DownloadWebViewClient(this));
    }
}
