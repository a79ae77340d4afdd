/*
 * Covers the sign-in flow against the test backend: the launch screen, device confirmation through
 * SendCode, the error toasts, the update prompt, and the terms and support links. login builds a
 * Login activity and fills its three fields. submit also taps the button and waits for the network
 * reply. Results are read from the userinfo preferences, the latest toast and the next started
 * activity.
 */
package com.drarevel.lornevan.Activities.Authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import backend.Backend;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * The file these tests read the session keys from: usertoken, ConfirmCode and receivedMessage.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    private Login login(String center, String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.centerIdInput.setText(center);
        login.userNameInput.setText(user);
        login.passwordInput.setText(password);
        return login;
    }

    private Login submit(String center, String user, String password) {
        Login login = login(center, user, password);
        login.loginButton.performClick();
        waitForNetwork();
        return login;
    }

    @Test
    public void loginStartsFromManifestAndShowsItsForm() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent from the manifest must name Login as the start screen.
        assertEquals(Login.class.getName(), launch.getComponent().getClassName());
        Login login = Robolectric.buildActivity(Login.class, launch).setup().get();
        assertTrue(login.centerIdInput.isShown() && login.userNameInput.isShown() && login.passwordInput.isShown());
        assertTrue(login.loginButton.isShown());
        // The update button stays hidden until a version mismatch, as in
        // versionMismatchShowsUpdateButton.
        assertEquals(View.GONE, login.updateButton.getVisibility());
        assertTrue(login.termsLabel.getText().toString().contains("privacy policy"));
    }

    @Test
    public void signInWithConfirmedDeviceOpensHomeAndRefillsSavedForm() {
        // A stored ConfirmCode lets sign-in skip SendCode, unlike in
        // newDeviceConfirmsCodeOnSendCodeThenOpensHome where none is stored.
        prefs().edit().putString("ConfirmCode", "1111").commit();
        Login login = login("1001", "agent1", "pass1001");
        login.savePassCheckBox.setChecked(true);
        login.loginButton.performClick();
        waitForNetwork();
        // A successful sign-in restarts Login itself; the token tok-1001 is the test backend's
        // answer for center 1001.
        assertEquals(Login.class.getName(), started(login));
        assertEquals("tok-1001", prefs().getString("usertoken", ""));

        // The relaunched Login forwards to Home, and because the save-password box was ticked it
        // refills the user name and center.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(Home.class.getName(), started(again));
        assertEquals("agent1", again.userNameInput.getText().toString());
        assertEquals("1001", again.centerIdInput.getText().toString());
    }

    @Test
    public void newDeviceConfirmsCodeOnSendCodeThenOpensHome() {
        Login login = submit("1001", "agent1", "pass1001");
        assertEquals(SendCode.class.getName(), started(login));
        // receivedMessage No marks the code as still unconfirmed, so even a fresh Login goes back
        // to SendCode.
        assertEquals("No", prefs().getString("receivedMessage", ""));
        assertEquals(SendCode.class.getName(), started(Robolectric.buildActivity(Login.class).setup().get()));

        SendCode code = Robolectric.buildActivity(SendCode.class).setup().get();
        code.codeInput.setText("1111");
        code.sendButton.performClick();
        waitForNetwork();
        // The right code, 1111, opens Home, flips receivedMessage to Yes and stores the code as
        // ConfirmCode.
        assertEquals(Home.class.getName(), started(code));
        assertEquals("Yes", prefs().getString("receivedMessage", ""));
        assertEquals("1111", prefs().getString("ConfirmCode", ""));
    }

    @Test
    public void sendCodeWrongCodeResendAndBackToLogin() {
        submit("1002", "agent2", "pass1002");
        SendCode code = Robolectric.buildActivity(SendCode.class).setup().get();
        code.codeInput.setText("9999");
        code.sendButton.performClick();
        waitForNetwork();
        // 9999 is not the expected code, so the server's message is shown.
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());

        code.resendButton.performClick();
        waitForNetwork();
        assertEquals(context.getString(R.string.doneSend), ShadowToast.getTextOfLatestToast());

        code.loginLayout.performClick();
        assertEquals(Login.class.getName(), started(code));
        // The default x tells an empty stored value apart from a missing key: leaving SendCode
        // must write an empty receivedMessage rather than remove it.
        assertEquals("", prefs().getString("receivedMessage", "x"));
    }

    @Test
    public void emptyFieldWrongPasswordAndSuspendedAccountShowTheirMessages() {
        // Each case runs on a fresh Login, and only the latest toast is read, so every assertion
        // must directly follow its own submit.
        submit("1001", "agent1", "");
        assertEquals(context.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        Login wrong = submit("1001", "agent1", "nope");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(wrong));
        submit("1003", "agent3", "pass1003");
        assertEquals(context.getString(R.string.user_bloked), ShadowToast.getTextOfLatestToast());
        submit("9999", "nobody", "x");
        assertEquals(context.getString(R.string.usernotfound), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionMismatchShowsUpdateButton() {
        // With the backend reporting version 2, sign-in stops at the update prompt: a toast, the
        // update button shown and no screen started.
        Backend.get().data.appVersion = "2";
        Login login = submit("1001", "agent1", "pass1001");
        assertEquals(context.getString(R.string.update_now), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.updateButton.getVisibility());
        assertEquals(null, started(login));
    }

    @Test
    public void termsLinkOpensPrivacyPolicyAndItsBackReturnsToLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Spanned terms = (Spanned) login.termsLabel.getText();
        // The first clickable span in the terms label is the privacy policy link.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(login.termsLabel);
        assertEquals(PrivacyPolicy.class.getName(), started(login));

        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        policy.backLayout.performClick();
        assertEquals(Login.class.getName(), started(policy));
    }

    @Test
    public void technicalSupportDialogCalls() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.technicalSupportLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call).performClick();
        // The dialog's call button must fire a dial intent, which opens the dialer rather than
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, next(login).getAction());
    }
}
