/*
 * Shows the settings screen, where each of its two rows opens its own screen: the sound row opens
 * the siren sound list and the timing row opens the timer screen.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;

/**
 * Settings: the alarm sound and how many times it repeats.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Starts this screen from any context with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.soundSetting).setOnClickListener(view -> SirenSoundActivity.start(context));
        findViewById(R.id.timingSetting).setOnClickListener(view -> TimmerActivity.start(context));
    }
}
