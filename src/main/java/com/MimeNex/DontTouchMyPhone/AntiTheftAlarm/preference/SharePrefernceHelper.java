/*
 * Stores three integers in the private preferences file "MyPref": a ring tone resource id, a
 * repetition count that SensorHelper reads, and a plain value. getInstance must run before any
 * static getter or setter, because only it assigns the static preferences those methods read.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;

@SuppressLint("StaticFieldLeak")
public class SharePrefernceHelper
{
    private static SharePrefernceHelper sharePrefernceHelper;
    private static SharedPreferences sharedPreferences;
    private static String myPreferenceName="MyPref";
    private static String RING_TONE="RING_TONE";
    private static String TIMMING_TONE="TIMMING_TONE";
    private static String VALUE="VALUE";

    private SharePrefernceHelper(Context context)
    {
        sharedPreferences=context.getSharedPreferences(myPreferenceName,Context.MODE_PRIVATE);
    }
    public static SharePrefernceHelper getInstance(Context context)
    {
        // Each call builds a new helper and rebinds the static preferences; every helper opens the
        // same file, so stored values are shared.
        sharePrefernceHelper=new SharePrefernceHelper(context);
        return sharePrefernceHelper;
    }
    public void saveRingTone(int value)
    {
        sharedPreferences.edit().putInt(RING_TONE,value).apply();
    }
    public static int getRingTone()
    {
        // With nothing saved, the bundled dont_touch_myphone sound is used.
        return sharedPreferences.getInt(RING_TONE, R.raw.dont_touch_myphone);
    }
    public static void saveTimming(int value)
    {
        sharedPreferences.edit().putInt(TIMMING_TONE, value).apply();
    }
    public static int getTiming()
    {
        // With nothing saved, the tone plays once.
        return sharedPreferences.getInt(TIMMING_TONE,1);
    }
    public static void setValue(int value)
    {
       sharedPreferences.edit().putInt(VALUE,value).apply();
    }
    public static int getValue()
    {
        // With nothing saved, this is 0.
        return sharedPreferences.getInt(VALUE,0);
    }

}
