package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.MainActivity;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.preference.SharePrefernceHelper;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors.MediaHelper;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.data.room.AppDataBase;
import com.lw.internalmarkiting.data.room.HotAppDao;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import adserver.AdServer;

/**
 * The app as the launcher starts it, one process per test: statics that a new process would not
 * have are cleared, and the ad server stand-in answers for ads.example once a test asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricTest {
    private static AdServer adServer;
    protected static Path feeds;

    protected App app;

    @Before
    public void startProcess() throws Exception {
        // Frames run only as the clock moves, so endless animations leave idle() finite.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        app = (App) RuntimeEnvironment.getApplication();
        // The device creates the manifest's providers with the process; Robolectric waits for a query.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SharePrefernceHelper.getInstance(app);
        MainActivity.serv = false;
        MainActivity.btnDeactivateImage = null;
        MediaHelper.mediaPlayerAandD = null;
        ReflectionHelpers.setStaticField(MediaHelper.class, "mediaPlayer", null);
        ReflectionHelpers.setStaticField(MediaHelper.class, "repeat", 1);
        inBackground(() -> {
            AppDataBase.getDatabase(app).clearAllTables();
            return null;
        });
    }

    /** Room refuses the main thread. */
    protected static <T> T inBackground(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected HotAppDao dao() {
        return AppDataBase.getDatabase(app).hotAppDao();
    }

    protected static HotApp hotApp(String packageName, boolean random) {
        HotApp hotApp = new HotApp();
        hotApp.setPackageName(packageName);
        hotApp.setRandom(random);
        return hotApp;
    }

    /** Starts the ad server stand-in on a copy of the test feeds, once per run. */
    protected static AdServer adServer() throws Exception {
        if (adServer == null) {
            feeds = Files.createTempDirectory("feeds");
            Path source = Paths.get(System.getProperty("adserver.data"));
            try (Stream<Path> files = Files.walk(source)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path target = feeds.resolve(source.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target);
                    }
                }
            }
            adServer = AdServer.start(feeds, 80, 443, Paths.get(System.getProperty("adserver.keystore")));
        }
        return adServer;
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Moves the clock frame by frame, as the paused choreographer draws one frame a step. */
    protected static void frames(long millis) {
        for (long time = 0; time < millis; time += 16) {
            idleFor(16);
        }
    }

    /** Lets background work (network, database, images) reach the main thread until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            idleFor(20);
        }
    }
}
