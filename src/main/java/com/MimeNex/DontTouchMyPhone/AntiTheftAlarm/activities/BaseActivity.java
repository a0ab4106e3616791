/*
 * Base for the app's activities that stores the activity itself in context and activity during
 * onCreate, so subclasses must call super.onCreate before using either field.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

    }
}
