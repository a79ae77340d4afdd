package com.drarevel.lornevan.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common parent of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
