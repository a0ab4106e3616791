/*
 * Drives the alarm app's screens on Robolectric. Each test opens a screen, clicks its views,
 * advances the main looper with idleFor or frames, and then checks the started activities and
 * services, view visibility, row colours, dialogs and the MediaHelper players. A hot app is cached
 * before each test so that the main screen finds one and opens no screen of its own. The helpers
 * in this class build activities, click a view and return the next started intent, and fetch the
 * alarm player by reflection; app, dao, hotApp, inBackground, idleFor and frames are inherited
 * from RobolectricTest.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.AboutUsActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.ExitActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.HelpActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.MainActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.SettingActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.SirenSoundActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.SplashScreen;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.TimmerActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.preference.SharePrefernceHelper;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors.MediaHelper;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.services.StartSensorService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

public class AppScreensTest extends RobolectricTest {

    /** With a hot app cached, the main screen downloads none and opens no screen of its own. */
    @Before
    public void cacheAHotApp() {
        inBackground(() -> dao().addNewAd(hotApp("com.example.cached", false)));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible with the given
        // intent; the 100 ms that follow let short posted work run before the test looks at the
        // screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idleFor(100);
        return activity;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // With a null intent, Robolectric builds the default intent for the screen class.
        return open(screen, null);
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Past the next frame, which lifts the layout's sync barrier from the main queue.
        idleFor(50);
        // Returns the intent of the activity this click started, or null when it started none; the
        // ad button check depends on that null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Only the target class name is compared, so an intent to the right screen passes whatever
        // extras or flags it carries.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static TextView row(RecyclerView list, int position) {
        // The cast holds only for lists whose rows are a bare TextView, and the position must
        // already be laid out, or the holder is null.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(TextView row) {
        // The selection highlight is read as the colour of the row's ColorDrawable background.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static MediaPlayer alarmPlayer() {
        // Reads MediaHelper's static field named mediaPlayer by reflection; the tests treat null
        // as no alarm playing.
        return ReflectionHelpers.getStaticField(MediaHelper.class, "mediaPlayer");
    }

    @Test
    public void launcherShowsTheSplashThenTheMainScreen() {
        // The launch intent comes from the package manager, just as the launcher would send it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreen splash = open(SplashScreen.class, launch);
        // With the 100 ms from open, 2900 ms have passed and nothing has started yet; 200 ms more
        // brings the total to 3100 ms, so the hand-off to the main screen falls between these two
        // points.
        idleFor(2800);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(200);
        assertOpens(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startArmsTheAlarmASecondLater() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.startBtn).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Starting...", shadowOf(dialog).getMessage().toString());
        // One second after the tap, the "Starting..." dialog is gone and the alarm is armed.
        idleFor(1000);

        assertFalse(dialog.isShowing());
        // The activate sound plays on mediaPlayerAandD, the same player that stopDisarmsTheAlarm
        // later checks for the deactivate sound.
        assertEquals(R.raw.activate, shadowOf(MediaHelper.mediaPlayerAandD).getSourceResId());
        assertTrue(MediaHelper.mediaPlayerAandD.isPlaying());
        assertEquals(View.GONE, visibility(main, R.id.startBtn));
        assertEquals(View.VISIBLE, visibility(main, R.id.stopBtn));
        assertEquals(View.VISIBLE, visibility(main, R.id.txtDeactivate));
        assertNotNull(main.findViewById(R.id.stopBtn).getAnimation());
        // Arming stores 1 as SharePrefernceHelper's value.
        assertEquals(1, SharePrefernceHelper.getValue());

        // Robolectric only records started services, so the test builds StartSensorService itself
        // from the recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StartSensorService.class.getName(), started.getComponent().getClassName());
        StartSensorService service = Robolectric.buildService(StartSensorService.class, started).create().get();
        // The created service is in the foreground with notification id 123.
        assertEquals(123, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void movementPlaysTheChosenSoundTheChosenNumberOfTimes() {
        // The chosen sound is burglar_alarm and the chosen count is 3; the sensor path must honour
        // both.
        SharePrefernceHelper.getInstance(app).saveRingTone(R.raw.burglar_alarm);
        SharePrefernceHelper.saveTimming(3);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Gives the sensor manager an accelerometer so that the service has a sensor to register
        // for.
        sensors.addSensor(accelerometer);
        // A second start command, as a second arming or a sticky restart sends, keeps one listener.
        Robolectric.buildService(StartSensorService.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, sensors.getListeners().size());

        // About 1 g, a phone at rest: no alarm.
        sensors.sendSensorEventToListeners(event(accelerometer, 1_000_000_000L, 0f, 0f, 9.8f));
        assertNull(alarmPlayer());

        // While the activate sound plays, no alarm starts either.
        MediaHelper.startAandD(app, R.raw.activate);
        sensors.sendSensorEventToListeners(event(accelerometer, 2_000_000_000L, 15f, 15f, 9.8f));
        assertNull(alarmPlayer());
        // The 500 ms let the activate sound finish, so the next strong reading can set off the
        // alarm.
        idleFor(500);

        sensors.sendSensorEventToListeners(event(accelerometer, 3_000_000_000L, 15f, 15f, 9.8f));
        // The movement plays the saved burglar_alarm sound.
        assertEquals(R.raw.burglar_alarm, shadowOf(alarmPlayer()).getSourceResId());
        // Each play lasts 400 ms: the third is still playing at 1100 ms, and none after 1200 ms.
        idleFor(1100);
        assertTrue(alarmPlayer().isPlaying());
        // 1100 plus 150 makes 1250 ms, past the 1200 ms of three 400 ms plays, so the player has
        // been released to null.
        idleFor(150);
        assertNull(alarmPlayer());
    }

    private static android.hardware.SensorEvent event(Sensor sensor, long timestamp, float x, float y, float z) {
        // Builds one accelerometer reading of x, y and z for the given sensor at a timestamp in
        // nanoseconds.
        return SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(timestamp).setValues(new float[]{x, y, z}).build();
    }

    @Test
    public void stopDisarmsTheAlarm() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.startBtn).performClick();
        idleFor(1000);
        // After arming, the alarm is started by hand so that stop has a sound to silence.
        MediaHelper.startPlaying(app, R.raw.burglar_alarm);

        // A single tap on stop must play the deactivate sound, release the alarm, clear serv, stop
        // the service and restore the buttons.
        main.findViewById(R.id.stopBtn).performClick();

        assertEquals(R.raw.deactivate, shadowOf(MediaHelper.mediaPlayerAandD).getSourceResId());
        assertNull(alarmPlayer());
        // MainActivity.serv is the static flag that the main screen reads for its armed state, as
        // the next test shows.
        assertFalse(MainActivity.serv);
        assertEquals(StartSensorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, visibility(main, R.id.startBtn));
        assertEquals(View.GONE, visibility(main, R.id.stopBtn));
        assertEquals(View.GONE, visibility(main, R.id.txtDeactivate));
    }

    @Test
    public void mainScreenShowsTheArmedStateWhileArmed() {
        // The flag is set before the screen is created, so the screen already reads it as armed
        // when it sets up its buttons.
        MainActivity.serv = true;
        MainActivity main = open(MainActivity.class);
        assertEquals(View.GONE, visibility(main, R.id.startBtn));
        assertEquals(View.VISIBLE, visibility(main, R.id.stopBtn));
    }

    @Test
    public void settingsOpenTheSoundAndTheTimingScreens() {
        MainActivity main = open(MainActivity.class);
        // The settings button's intent goes straight into open, so the screen is built exactly as
        // the main screen asked for it.
        SettingActivity settings = open(SettingActivity.class, click(main, R.id.btnSetting));
        assertOpens(SirenSoundActivity.class, click(settings, R.id.soundSetting));
        assertOpens(TimmerActivity.class, click(settings, R.id.timingSetting));
    }

    @Test
    public void soundScreenPreviewsHighlightsAndSavesTheTappedSound() {
        SirenSoundActivity screen = open(SirenSoundActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycleViewSireSound);
        assertEquals("Avast anti Virus", row(list, 0).getText().toString());

        row(list, 0).performClick();
        assertEquals(R.raw.avast_anti_virus, shadowOf(alarmPlayer()).getSourceResId());
        idleFor(500);
        // A tap previews its row's sound once; after 500 ms the preview has ended and the player
        // has been released.
        assertNull(alarmPlayer());
        // A later tap plays its own sound, once.
        row(list, 1).performClick();
        assertEquals(R.raw.avast_message, shadowOf(alarmPlayer()).getSourceResId());
        idleFor(500);
        assertNull(alarmPlayer());
        // The last tapped row is highlighted in colorPrimary, and the other rows go back to
        // whiteColor.
        assertEquals(screen.getColor(R.color.colorPrimary), background(row(list, 1)));
        assertEquals(screen.getColor(R.color.whiteColor), background(row(list, 0)));

        // Tapping row 1 again and then select saves avast_message as the ring tone, stops the
        // preview and closes the screen.
        row(list, 1).performClick();
        screen.findViewById(R.id.selectRingTone).performClick();
        assertEquals(R.raw.avast_message, SharePrefernceHelper.getRingTone());
        assertNull(alarmPlayer());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheSoundScreenStopsThePreview() {
        SirenSoundActivity screen = open(SirenSoundActivity.class);
        ((RecyclerView) screen.findViewById(R.id.recycleViewSireSound)).getChildAt(2).performClick();
        // The player of the third row is kept in a local so that its state can be read after back
        // has run.
        MediaPlayer preview = alarmPlayer();
        screen.onBackPressed();
        assertFalse(preview.isPlaying());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timingScreenOffersOneToFiveAndSavesTheTappedValue() {
        TimmerActivity screen = open(TimmerActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyCleViewTimmer);
        // The list has five rows, labelled 1 to 5; row 4 shows "5", and row 0 starts highlighted.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("5", row(list, 4).getText().toString());
        assertEquals(screen.getColor(R.color.colorPrimary), background(row(list, 0)));

        row(list, 4).performClick();
        idleFor(500);
        assertEquals(screen.getColor(R.color.colorPrimary), background(row(list, 4)));
        assertEquals(screen.getColor(R.color.whiteColor), background(row(list, 0)));
        // Select saves the highlighted count, 5, and closes the screen.
        screen.findViewById(R.id.btnSelectingTimmer).performClick();
        assertEquals(5, SharePrefernceHelper.getTiming());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void helpTourEndsOnTheMainScreen() {
        HelpActivity help = open(HelpActivity.class);
        ViewPager pager = help.findViewById(R.id.viewPager);
        Button next = help.findViewById(R.id.next);
        // Each tap on next moves one page; on the third and last page the button reads Finish and
        // opens the main screen.
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Finish", next.getText().toString());
        assertOpens(MainActivity.class, click(help, R.id.next));
        assertTrue(help.isFinishing());
    }

    @Test
    public void drawerItemsDoWhatTheySay() {
        MainActivity main = open(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // Clicking the navigation view opens the drawer from the start edge, and 500 ms of frames
        // let it slide in before its visibility is checked.
        click(main, R.id.navigationView);
        frames(500);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));

        assertOpens(HelpActivity.class, click(main, R.id.viewHelp));
        assertEquals("market://details?id=" + app.getPackageName(), click(main, R.id.viewRateUs).getDataString());
        // Share goes through a chooser, so the sent text is inside the chooser's EXTRA_INTENT:
        // "link: " followed by this app's web store link.
        Intent share = click(main, R.id.viewShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("link: https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://search?q=pub:LashPash+Apps", click(main, R.id.viewMoreApps).getDataString());
        // About opens AboutUsActivity, whose version line reads "Version " followed by the build's
        // version name.
        AboutUsActivity about = open(AboutUsActivity.class, click(main, R.id.aboutThisApp));
        assertEquals("Version " + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        assertOpens(ExitActivity.class, click(main, R.id.exit));

        // With no interstitial to show, the ad button leaves the main screen as it is.
        assertNull(click(main, R.id.adBtn));
        assertFalse(main.isFinishing());
    }

    @Test
    public void exitScreenRatesCancelsOrQuits() {
        MainActivity main = open(MainActivity.class);
        main.onBackPressed();
        // Back on the main screen does not close it; it opens the exit screen, which the test
        // builds from that intent.
        ExitActivity exit = open(ExitActivity.class, shadowOf(main).getNextStartedActivity());

        // Rate us on the exit screen opens the same market link as rate us in the drawer.
        assertEquals("market://details?id=" + app.getPackageName(), click(exit, R.id.rateUsBtnExit).getDataString());
        // Cancel goes back to the main screen and finishes the exit screen.
        assertOpens(MainActivity.class, click(exit, R.id.cancelBtnExit));
        assertTrue(exit.isFinishing());

        // A new exit screen is opened because the first one has already finished; quit then
        // finishes this one too.
        ExitActivity again = open(ExitActivity.class);
        click(again, R.id.quitBtnExit);
        assertTrue(again.isFinishing());
    }
}
