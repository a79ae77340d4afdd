/*
 * Back button on the language screen. It returns to Home without saving anything, so the stored
 * "key_lang" value and the current locale are left as they were.
 */
package app.listener.services.setting;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ChangeLanguage;

public class LanguageBackListener implements View.OnClickListener {

    private final ChangeLanguage activity;

    public LanguageBackListener(ChangeLanguage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(activity, Home.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(home);
    }
}
