/*
 * Shows a result screen. When the launching intent carries a "total" extra, it is inserted into a
 * fixed message, and the exit button goes to a listener built with this activity.
 */
package com.drarevel.lornevan.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.listener.ResultHomeListener;

import com.drarevel.lornevan.R;

public class Result extends BaseActivity {

    public Button exitButton;
    public TextView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        exitButton = findViewById(R.id.exit);

        resultView = findViewById(R.id.result);
        Intent intent = getIntent();
        String str = intent.getStringExtra("total");

        // Without the extra, getStringExtra returns null and the view keeps its layout text.
        if(str != null) {
            resultView.setText("تم شحن مبلغ " + str +" بنجاح");
        }

        exitButton.setOnClickListener(new ResultHomeListener(this));
    }
}
