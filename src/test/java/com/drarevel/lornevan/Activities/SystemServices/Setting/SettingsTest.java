/*
 * Tests the profile screen's password change and the language choice against the seeded backend.
 * changePassword drives the profile screen through one change and leaves its toast to be read. The
 * language tests clear the choice that AppTest's setup stores, so each screen starts with nothing
 * chosen. Each screen is then checked for its texts in that language.
 */
package com.drarevel.lornevan.Activities.SystemServices.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import android.content.Intent;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    /**
     * Each call builds a fresh profile screen, so two calls in one test share nothing but the
     * backend and the toasts.
     */
    private ProfileUser changePassword(String old, String password, String confirm) {
        ProfileUser profile = Robolectric.buildActivity(ProfileUser.class).setup().get();
        // The first wait lets the profile load before its buttons are pressed, and the second lets
        // the backend's answer to save arrive.
        waitForNetwork();
        profile.changePasswordButton.performClick();
        profile.oldPasswordField.setText(old);
        profile.newPasswordField.setText(password);
        profile.confirmPasswordField.setText(confirm);
        profile.saveButton.performClick();
        waitForNetwork();
        return profile;
    }

    @Test
    public void profileShowsAgentAndChangesPassword() {
        Store.Agent agent = signIn();
        ProfileUser profile = changePassword("pass1001", "new1001", "new1001");
        assertEquals("agent1@mail.test", profile.emailText.getText().toString());
        assertEquals("01000000001", profile.phoneText.getText().toString());
        assertEquals(context.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        // signIn returned the backend's own agent record, so the saved password shows in it
        // directly.
        assertEquals("new1001", agent.password);
    }

    @Test
    public void wrongOldPasswordAndMismatchAreRefused() {
        Store.Agent agent = signIn();
        changePassword("bad", "new1001", "new1001");
        // This message is the backend's own error text, so it is matched literally rather than
        // through a string resource.
        assertEquals("Wrong old password", ShadowToast.getTextOfLatestToast());
        changePassword("pass1001", "new1001", "other");
        assertEquals(context.getString(R.string.passwords_not_match), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the stored password, which keeps its seeded value.
        assertEquals("pass1001", agent.password);
    }

    @Test
    public void chosenLanguageAppliesToTheApp() {
        signIn();
        // AppTest's setup stored "en" under key_lang. Clearing it here means ChangeLanguage and
        // the other screens find no choice and start in Arabic.
        newInstall();
        ChangeLanguage language = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        assertTrue(language.arabicButton.isChecked());
        language.englishButton.setChecked(true);
        language.doneButton.performClick();
        // Mode 0 is MODE_PRIVATE, the same file and key that AppTest's setup writes.
        assertEquals("en", context.getSharedPreferences("lang", 0).getString("key_lang", ""));
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(Home.class.getName(), started(language));
        // A second ChangeLanguage reads the stored choice back rather than defaulting to Arabic.
        assertTrue(Robolectric.buildActivity(ChangeLanguage.class).setup().get().englishButton.isChecked());
    }

    /** Nothing is kept under key_lang, as on a new install. */
    private void newInstall() {
        context.getSharedPreferences("lang", 0).edit().clear().commit();
    }

    @Test
    public void newInstallShowsArabicOnEveryScreen() {
        signIn();
        newInstall();
        Login login = Robolectric.setupActivity(Login.class);
        assertEquals("تسجيل الدخول", login.loginButton.getText().toString());
        Home home = Robolectric.setupActivity(Home.class);
        waitForNetwork();
        assertEquals("شحن رصيد", tileAndDrawer(home)[0]);
        // The extras are what GenericEnquiry reads to set up its service.
        GenericEnquiry enquiry = Robolectric.buildActivity(GenericEnquiry.class, new Intent(context, GenericEnquiry.class)
                .putExtra("ServiceID", "1").putExtra("ServiceName", "Landline").putExtra("fromWhere", "")).setup().get();
        assertEquals("استعلام", enquiry.enquiryButton.getText().toString());
    }

    /** Chooses the language in ChangeLanguage and opens the Home it starts. */
    private Home homeIn(boolean english) {
        ChangeLanguage language = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        (english ? language.englishButton : language.arabicButton).setChecked(true);
        language.doneButton.performClick();
        // The Home that opens is the one from the intent ChangeLanguage started, and open fails if
        // that intent names another screen.
        Home home = open(Home.class, next(language));
        waitForNetwork();
        return home;
    }

    /** The text of Home's first tile and of its drawer's first entry, as drawn. */
    private static String[] tileAndDrawer(Home home) {
        // row lays the list out at 1080 by 1920 first, since without a layout there is no view
        // holder for position 0.
        TextView tile = row(home.homeRecycler, 0).findViewById(R.id.tvTitle);
        // The adapter builds the first group's view afresh, with no view to reuse.
        TextView drawer = home.menuList.getExpandableListAdapter().getGroupView(0, false, null, home.menuList)
                .findViewById(R.id.lblListHeader);
        return new String[] {tile.getText().toString(), drawer.getText().toString()};
    }

    @Test
    public void homeReadsInTheChosenLanguage() {
        signIn();
        String[] arabic = tileAndDrawer(homeIn(false));
        assertEquals("شحن رصيد", arabic[0]);
        assertEquals("التقارير", arabic[1]);
        // The second choice is made in the same run as the first, so the texts switch from Arabic
        // to English without a restart.
        String[] english = tileAndDrawer(homeIn(true));
        assertEquals("Air charging", english[0]);
        assertEquals("Reports", english[1]);
    }
}
