/*
 * Turns accelerometer readings into an alarm: when the squared acceleration reaches twice gravity
 * squared, it plays the saved ring tone the saved number of times through MediaHelper. Accepted
 * triggers are at least 200 ms apart, and no alarm starts while an activate or deactivate sound is
 * playing.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.MainActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.preference.SharePrefernceHelper;

public class SensorHelper implements SensorEventListener
{
    /**
     * Millisecond time of the last accepted trigger; it starts at 0, so the first trigger passes
     * the spacing check.
     */
    long lastUpdate;
    private float acelVal;
    private SensorManager sensorManager;
    private float shake;
    private Context context;
    private SharePrefernceHelper shaeSharePrefernceHelper;
    public SensorHelper(Context context)
    {
        this.context=context;
        // Building the helper assigns the static preferences that getTiming and getRingTone read
        // below.
        shaeSharePrefernceHelper=SharePrefernceHelper.getInstance(context);
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float x1 = event.values[0];
        float y1 = event.values[1];
        float z1 = event.values[2];
        // event.timestamp is in nanoseconds; curTime is in milliseconds.
        long curTime = event.timestamp / 1000000;
        // squared acceleration in units of g squared
        float acceleration = (x1 * x1 + y1 * y1 + z1 * z1) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
        // The threshold is a magnitude of about 1.41 g; a phone lying still reads about 1 g,
        // giving 1, so only a jolt passes.
        if (acceleration >= 2)
        {
            // Triggers that arrive within 200 ms of the last accepted one are dropped.
            if ((curTime - lastUpdate) < 200)
            {
                return;
            }
            lastUpdate = curTime;
            // The field is static on MainActivity and may be null when that screen has not set it.
            if (MainActivity.btnDeactivateImage != null)
            {
                MainActivity.btnDeactivateImage.clearAnimation();
            }
            // A playing activate or deactivate sound suppresses the alarm, though lastUpdate has
            // already moved forward.
            if (MediaHelper.mediaPlayerAandD != null && MediaHelper.mediaPlayerAandD.isPlaying())
            {
                return;
            }
            // The count is set before playback so the completion listener counts down from the
            // saved value.
            MediaHelper.setRepeat(SharePrefernceHelper.getTiming());
            MediaHelper.startPlaying(context, SharePrefernceHelper.getRingTone());
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int i)
    {}
}
