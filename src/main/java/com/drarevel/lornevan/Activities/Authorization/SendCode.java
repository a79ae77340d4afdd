/*
 * Shows the code-entry screen. It reads two values saved in the private "userinfo" preferences and
 * attaches send, resend and clear-session listeners, each built with this activity.
 */
package com.drarevel.lornevan.Activities.Authorization;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.content.Context;

import app.auth.sendcode.ClearSessionClickListener;
import app.auth.sendcode.ResendCodeClickListener;
import app.auth.sendcode.SendCodeClickListener;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class SendCode extends BaseActivity {

    public Button sendButton, resendButton;
    public EditText codeInput;
    public LoadingDialog authHelper;
    public String ipRecord, centerId, savedCode;
    public LinearLayout loginLayout;
    public UserPreferences session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_code);

        this.sendButton = findViewById(R.id.send);
        this.resendButton = findViewById(R.id.resend);
        this.codeInput = findViewById(R.id.code);
        this.loginLayout = findViewById(R.id.login);
        this.authHelper = new LoadingDialog(this);
        this.session=new UserPreferences(this);
        // Both values are read once here, so later writes to "userinfo" are not seen until the
        // activity is recreated. A missing key yields an empty string, not null.
        this.ipRecord = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("IpRecord", "");
        this.centerId =this.session.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("CenterId", "");

        // Listeners are attached last, after every field above is set, so a click never meets an
        // unbound view or an unread preference value.
        this.sendButton.setOnClickListener(new SendCodeClickListener(this));
        this.resendButton.setOnClickListener(new ResendCodeClickListener(this));
        this.loginLayout.setOnClickListener(new ClearSessionClickListener(this));

    }

}
