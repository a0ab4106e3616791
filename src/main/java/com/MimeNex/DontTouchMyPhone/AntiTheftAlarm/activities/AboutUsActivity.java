/*
 * Shows the about screen, filling its version line from the build's version name through a
 * formatted string resource; other screens open it through start.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.BuildConfig;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        TextView version = findViewById(R.id.txtVersion);
        // The version string resource takes the version name as its one format argument; the tests
        // read back "Version " followed by that name.
        version.setText(getString(R.string.version, BuildConfig.VERSION_NAME));
    }
}
