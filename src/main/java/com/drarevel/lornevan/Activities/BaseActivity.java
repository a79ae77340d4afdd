package com.drarevel.lornevan.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common parent of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Every screen shows the kept language from the start, before it sets its layout. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocal();
    }

    /**
     * The screens start each other with FLAG_ACTIVITY_CLEAR_TASK so that Back cannot return to the
     * screens left behind; Android clears the task only when FLAG_ACTIVITY_NEW_TASK comes with it.
     * Every start, from the screen or its fragments, passes here.
     */
    @Override
    public void startActivityForResult(android.content.Intent intent, int requestCode, android.os.Bundle options) {
        if ((intent.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Applies the language saved by ChangeLanguage ("key_lang" in the "lang" preferences, "ar"
     * when nothing is saved) to this screen's resources.
     */
    public void setLocal() {
        java.util.Locale locale = new java.util.Locale(getSharedPreferences("lang", MODE_PRIVATE).getString("key_lang", "ar"));
        java.util.Locale.setDefault(locale);
        android.content.res.Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * The preparation a screen runs before setting its layout: applies the saved language.
     */
    public void prepareWindow() {
        setLocal();
    }
}
