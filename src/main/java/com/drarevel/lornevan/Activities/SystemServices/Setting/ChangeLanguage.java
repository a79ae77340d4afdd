/*
 * Shows a language-choice screen with an Arabic and an English radio button. It pre-checks the
 * button that matches the "key_lang" value saved in the "lang" preferences, and treats a missing
 * value as Arabic. Taps on the back area and the done button go to listener objects that are given
 * this activity. The views sit in public fields set by initView.
 */
package com.drarevel.lornevan.Activities.SystemServices.Setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.listener.services.setting.LanguageBackListener;
import app.listener.services.setting.LanguageDoneListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class ChangeLanguage extends BaseActivity {
    public TextView titleText;
    public LinearLayout backLayout;
    public RadioGroup languageGroup;
    public RadioButton arabicButton , englishButton;
    public Button doneButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        // Runs after setContentView, because findViewById only finds views once the layout is
        // inflated.
        initView() ;
    }

    private void initView(){

        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back) ;

        languageGroup = findViewById(R.id.radioGroup);
        arabicButton = findViewById(R.id.lang_arabic);
        englishButton = findViewById(R.id.lang_english);
        doneButton = findViewById(R.id.done_chang_lang);

                titleText.setText(getResources().getString(R.string.change_language));

                // A stored value other than "en" or "ar" matches neither branch and leaves both
                // buttons as the layout checks them.
                if (getSharedPreferences("lang", MODE_PRIVATE).getString("key_lang", "ar")
                        .equals("en")) {
                    arabicButton.setChecked(false);
                    englishButton.setChecked(true);
                } else if (getSharedPreferences("lang", MODE_PRIVATE).getString("key_lang", "ar").
                        equals("ar")) {
                    arabicButton.setChecked(true);
                    englishButton.setChecked(false);
                }

                // Each listener receives the activity itself rather than a single view.
                backLayout.setOnClickListener(new LanguageBackListener(ChangeLanguage.this));
                doneButton.setOnClickListener(new LanguageDoneListener(ChangeLanguage.this));

    }
}
