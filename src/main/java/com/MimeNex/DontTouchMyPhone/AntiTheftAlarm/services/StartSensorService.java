/*
 * Keeps the shake alarm running as a foreground service: onCreate posts the required notification,
 * each start command registers a fresh SensorHelper on the default accelerometer, and onDestroy
 * unregisters it. The listener plays the alarm itself, so the service only owns the registration.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.MainActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors.SensorHelper;

public class StartSensorService extends Service
{
    private SensorManager sensorManager;
    private SensorHelper sensorHelper;

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        // A later start command replaces the listener of the one before, so only one listens.
        if (sensorHelper != null) sensorManager.unregisterListener(sensorHelper);
        sensorHelper = new SensorHelper(getApplicationContext());
        // Fetched on each start command; the unregister above uses the manager from the previous
        // start.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The fastest rate delivers events as often as the hardware allows; the 200 ms spacing in
        // SensorHelper limits how often they fire the alarm.
        sensorManager.registerListener(sensorHelper, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Once the service ends, shakes no longer reach SensorHelper.
        sensorManager.unregisterListener(sensorHelper);
        Log.i("EXIT", "ondestroy!");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Runs before the first onStartCommand, so the service is in the foreground before it
        // starts listening.
        startInForeground();
    }

    private void startInForeground()
    {
        // The same id names the channel and is given to the builder, so the notification lands in
        // the channel created below.
        String CHANNEL_ID = "Channel";
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,notificationIntent, 0);

        Notification notification =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle("TEST")
                        .setContentText("HELLO")
                        .setTicker("TICKER")
                        .setContentIntent(pendingIntent)
                        .build();
        // Notification channels exist only from Android 8.0 (API 26); older versions post without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_ID);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        // The channel already exists at this point, so the notification can be shown; the id must
        // be non-zero.
        startForeground(123, notification);
    }
}
