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
