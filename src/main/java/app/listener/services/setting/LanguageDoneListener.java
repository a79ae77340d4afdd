/*
 * Saves the chosen language, applies it, and reopens Home so the following screens start in it.
 */
package app.listener.services.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ChangeLanguage;

public class LanguageDoneListener implements View.OnClickListener {

    private final ChangeLanguage activity;

    public LanguageDoneListener(ChangeLanguage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than the English button being checked saves "ar", which matches the
        // default that CreateCenterClickListener reads.
        String lang = activity.englishButton.isChecked() ? "en" : "ar";
        // apply writes to disk in the background but updates the in-memory preferences at once.
        activity.getSharedPreferences("lang", Context.MODE_PRIVATE).edit().putString("key_lang", lang).apply();
        activity.setLocal();
        Intent home = new Intent(activity, Home.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(home);
    }
}
