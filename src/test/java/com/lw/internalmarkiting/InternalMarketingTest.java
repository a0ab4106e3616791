package com.lw.internalmarkiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.RobolectricTest;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities.MainActivity;
import com.lw.internalmarkiting.ads.InterstitialHelper;
import com.lw.internalmarkiting.data.room.AppDataBase;
import com.lw.internalmarkiting.task.AdsTask;
import com.lw.internalmarkiting.ui.activities.HotAppsActivity;
import com.lw.internalmarkiting.ui.view.AnimatingAdView;
import com.lw.internalmarkiting.ui.view.BannerAdContainerView;
import com.lw.internalmarkiting.ui.view.GlideHelper;
import com.lw.internalmarkiting.ui.view.HotAppsView;
import com.lw.internalmarkiting.ui.view.NativeAdContainerView;
import com.lw.internalmarkiting.ui.view.RandomMenuAdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import adserver.AdServer;

public class InternalMarketingTest extends RobolectricTest {
    private AdServer server;
    private Activity host;

    @Before
    public void serve() throws Exception {
        // adServer() must run before any withFeed call, because its first call is what creates the
        // feeds folder that withFeed resolves against.
        server = adServer();
        // A plain Activity gives views, dialogs and started-intent records without MainActivity's
        // own startup work.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Room refuses the main thread, so the count runs through inBackground and blocks until the
     * DAO answers.
     */
    private int cachedHotApps() {
        return inBackground(() -> dao().getAllHotAds().size());
    }

    private int cachedRandomApps() {
        return inBackground(() -> dao().getRandomAppId().size());
    }

    /**
     * Asserts the intent is a VIEW intent and returns its data URI, so store and policy links can
     * be compared as plain strings.
     */
    private static String storePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Replaces a feed of the server for the length of a test. */
    private interface Check {
        void run() throws Exception;
    }

    /**
     * The original bytes are read before the feed is touched, so the finally block restores the
     * file even when the check fails; the feed must already exist or readAllBytes throws. A null
     * json deletes the file, and the server then answers that feed with 404 because it is no
     * longer a regular file.
     */
    private static void withFeed(String name, String json, Check check) throws Exception {
        Path feed = feeds.resolve(name);
        byte[] original = Files.readAllBytes(feed);
        if (json == null) {
            Files.delete(feed);
        } else {
            Files.write(feed, json.getBytes());
        }
        try {
            check.run();
        } finally {
            Files.write(feed, original);
        }
    }

    @Test
    public void hotAppsMenuShowsTheNumberOfCachedHotApps() throws Exception {
        // Two rows are added with random false and one with random true; the menu is expected to
        // count "2", so only the non-random rows show in it.
        inBackground(() -> {
            dao().addNewAd(hotApp("com.example.a", false));
            dao().addNewAd(hotApp("com.example.b", false));
            return dao().addNewAd(hotApp("com.example.c", true));
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotAppsView menu = main.findViewById(com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R.id.hotAppsView);
        TextView count = menu.findViewById(R.id.textViewHotAppCount);
        await(() -> "2".contentEquals(count.getText()));
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Clicking the menu's first child is expected to start HotAppsActivity.
        menu.getChildAt(0).performClick();
        assertEquals(HotAppsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotAppsMenuWithNoneCachedHidesDownloadsThemAndOpensHotApps() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With an empty database the main screen downloads the hot feed itself and opens
        // HotAppsActivity, which is why the menu ends up GONE and two rows are cached.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HotAppsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, main.findViewById(com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R.id.hotAppsView).getVisibility());
        assertEquals(2, cachedHotApps());
        // Once, not once for each downloaded app.
        Thread.sleep(100);
        // The sleep and idle give any further start time to happen; a null next activity then
        // shows only one was started.
        idleFor(100);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void hotAppsScreenShowsTheFeedCachesItAndReportsClicks() throws Exception {
        HotAppsActivity screen = Robolectric.buildActivity(HotAppsActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerViewHowApps);
        await(() -> grid.getAdapter().getItemCount() == 2);
        // With the choreographer paused, moving the clock lets frames run so the grid lays out and
        // a view holder exists at position 0.
        idleFor(100);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hot One", ((TextView) first.findViewById(R.id.textViewAppName)).getText().toString());
        await(() -> ((ImageView) first.findViewById(R.id.imageViewAd)).getDrawable() != null);
        assertNotNull(screen.getSupportActionBar());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textViewTips).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        assertEquals(2, cachedHotApps());

        first.performClick();
        // The click reaches the server as a request carrying ad_id=11, which it records as "<path>
        // ad_id=11".
        await(() -> server.clicks().contains("/json/gethotadv.php ad_id=11"));
        assertEquals("market://details?id=com.example.hotone", storePage(shadowOf(screen).getNextStartedActivity()));

        // With the feed gone from the server, the next opening shows the cached apps.
        withFeed("gethotadv.json", null, () -> {
            // The server now answers this feed with 404, so the two items can only come from the
            // rows cached earlier in the test.
            HotAppsActivity again = Robolectric.buildActivity(HotAppsActivity.class).setup().get();
            RecyclerView cached = again.findViewById(R.id.recyclerViewHowApps);
            await(() -> cached.getAdapter().getItemCount() == 2);
        });
    }

    @Test
    public void aFeedItemThatLacksAFieldDropsTheFeed() throws Exception {
        // The second item lacks "label"; the whole feed is expected to be dropped, leaving an
        // empty grid, a visible progress bar and no cached rows.
        String json = "{\"application\":[{\"image\":\"https://ads.example/images/hot1.png\",\"url\":\"com.example.hotone\",\"label\":\"Hot One\",\"ad_id\":11},"
                + "{\"image\":\"https://ads.example/images/hot2.png\",\"url\":\"com.example.hottwo\",\"ad_id\":12}]}";
        withFeed("gethotadv.json", json, () -> {
            HotAppsActivity screen = Robolectric.buildActivity(HotAppsActivity.class).setup().get();
            // There is nothing to await when the expected outcome is that nothing changes, so this
            // waits a fixed 40 steps of 25 ms, about one second of both real and looper time.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                idleFor(25);
            }
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerViewHowApps)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
            assertEquals(0, cachedHotApps());
        });
    }

    @Test
    public void randomMenuAdShowsOneRandomAppAndReportsItsClick() throws Exception {
        RandomMenuAdView menu = new RandomMenuAdView(host);
        host.setContentView(menu);
        menu.loadMenuAd();
        View container = menu.findViewById(R.id.adContainer);
        TextView name = menu.findViewById(R.id.textViewAppName);
        await(() -> container.getVisibility() == View.VISIBLE);
        await(() -> ((ImageView) menu.findViewById(R.id.popAdView)).getDrawable() != null);
        assertEquals(2, cachedRandomApps());
        idleFor(100);

        // The view picks either app at random, so the test accepts both and derives the rest from
        // the name: "Random Two" gives first false, so the expected click is ad_id=22 and the
        // store link ends in randomtwo.
        boolean first = "Random One".contentEquals(name.getText());
        assertTrue(first || "Random Two".contentEquals(name.getText()));
        container.performClick();
        await(() -> server.clicks().contains("/json/getrandomadv.php ad_id=" + (first ? 21 : 22)));
        assertEquals("market://details?id=com.example.random" + (first ? "one" : "two"), storePage(shadowOf(host).getNextStartedActivity()));
    }

    @Test
    public void updateAppsDownloadsEachFeedOnceADay() throws Exception {
        // The first run downloads both feeds, two rows each.
        AdsTask.updateApps(app.getDataManager());
        await(() -> cachedHotApps() == 2 && cachedRandomApps() == 2);

        inBackground(() -> {
            AppDataBase.getDatabase(app).clearAllTables();
            return null;
        });
        // The tables were cleared but the second run caches nothing, so the once-a-day check rests
        // on stored download dates, not on what the database holds.
        AdsTask.updateApps(app.getDataManager());
        Thread.sleep(500);
        idleFor(500);
        assertEquals(0, cachedHotApps() + cachedRandomApps());

        // A hot feed downloaded on an earlier day is due again; the random one is not.
        app.getSharedPreferences("internal_marketing", 0).edit().putString("hot_app_download_date", "2000-01-01").commit();
        // Only the hot feed's stored date was moved back, so only that feed is downloaded again.
        AdsTask.updateApps(app.getDataManager());
        await(() -> cachedHotApps() == 2);
        assertEquals(0, cachedRandomApps());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void builderLinksOutAndConvertsDp() {
        InternalMarkiting.Builder builder = InternalMarkiting.Builder.build(host);
        builder.showPolicy();
        assertEquals(host.getString(R.string.policy_url), storePage(shadowOf(host).getNextStartedActivity()));
        builder.likeUs();
        assertEquals(host.getString(R.string.like_us_url), storePage(shadowOf(host).getNextStartedActivity()));
        builder.rateUs();
        assertEquals("market://details?id=" + app.getPackageName(), storePage(shadowOf(host).getNextStartedActivity()));
        builder.share();
        // The share starts an intent that carries the ACTION_SEND intent in its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The xhdpi qualifier gives a density of 2, so 10 dp converts to 20 pixels.
        assertEquals(20, InternalMarkiting.Builder.dpToPixl(10));
    }

    @Test
    public void dialogAdShowsTheFeedsAppAndItsOkReportsAndOpensTheStore() throws Exception {
        InternalMarkiting.Builder.build(host).showDilogAd();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Small Ad App", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("A small ad from the feed", ((TextView) dialog.findViewById(R.id.discription)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.icon)).getDrawable());

        dialog.findViewById(R.id.ok).performClick();
        // The click is expected to be recorded as "31.0", not "31", and the store link carries
        // further parameters after the package name.
        await(() -> server.clicks().contains("/json/getsmalladv.php ad_id=31.0"));
        assertTrue(storePage(shadowOf(host).getNextStartedActivity()).startsWith("market://details?id=com.example.small&"));
    }

    @Test
    public void bigAdShowsItsImageOpensTheStoreAndTellsTheListenerOnClose() throws Exception {
        InternalMarkiting.Builder builder = InternalMarkiting.Builder.build(host, R.string.interstitial_ad);
        builder.loadBigAd();
        // BigAdMarketing.loaded is a static flag, awaited here until the big ad's image has
        // loaded.
        await(() -> BigAdMarketing.loaded);
        // A one-element array lets the listener lambda record that it ran.
        boolean[] closed = {false};
        builder.showBigAd(() -> closed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.singleImgAd)).getDrawable());

        dialog.findViewById(R.id.singleImgAd).performClick();
        assertEquals("market://details?id=com.example.big", storePage(shadowOf(host).getNextStartedActivity()));
        dialog.findViewById(R.id.close).performClick();
        // The close listener is only seen after the main looper has run for a moment.
        idleFor(50);
        assertTrue(closed[0]);
    }

    @Test
    public void aBigAdImageThatKeepsFailingIsNotAskedForForever() throws Exception {
        // The server counts each request that carries an ad_id and answers it with text, no image.
        String image = "/images/big.png ad_id=0";
        // The image URL carries ad_id=0, so the server counts each image request as a click and
        // answers it with text, which cannot load as an image.
        String json = "{\"application\":[{\"image\":\"https://ads.example/images/big.png?ad_id=0\",\"url\":\"com.example.big\",\"ad_id\":41}]}";
        withFeed("getbigadv.json", json, () -> {
            // The static flag is reset so the final assertion cannot pass on a load left over from
            // earlier.
            BigAdMarketing.loaded = false;
            InternalMarkiting.Builder.build(host, R.string.interstitial_ad).loadBigAd();
            // seen[0] holds the last request count and seen[1] when it last changed; the wait ends
            // once at least one request arrived and the count has stayed still for 2 seconds, and
            // await's 15-second limit fails the test if requests never stop.
            long[] seen = {0, System.currentTimeMillis()};
            await(() -> {
                long asked = server.clicks().stream().filter(image::equals).count();
                if (asked != seen[0]) {
                    seen[0] = asked;
                    seen[1] = System.currentTimeMillis();
                }
                return asked > 0 && System.currentTimeMillis() - seen[1] > 2000;
            });
            assertFalse(BigAdMarketing.loaded);
        });
    }

    @Test
    public void withNoAdToGiveTheAdsStepAside() {
        // A second init, as another screen's start may make, keeps the ad that the app made.
        InterstitialHelper.init(host);
        boolean[] closed = {false};
        InternalMarkiting.Builder.build(host, R.string.interstitial_ad).loadInterstitialAd().showIntrestial(() -> closed[0] = true);
        assertTrue(closed[0]);
        assertEquals(1, new BannerAdContainerView(host).getChildCount());
        assertEquals(0, new NativeAdContainerView(host).getChildCount());
    }

    @Test
    public void animatingAdViewAlternatesZoomInAndZoomOut() {
        AnimatingAdView view = new AnimatingAdView(host);
        host.setContentView(view);
        Animation zoomIn = view.getAnimation();
        // Each lasts 600 ms and the next starts on the frame after.
        frames(900);
        // frames(900) takes 57 steps of 16 ms, 912 ms in all, past the first 600 ms animation, so
        // another has replaced it.
        assertNotSame(zoomIn, view.getAnimation());
        // 600 more ms is 38 steps, 1520 ms in all, past the end of the second animation near 1216
        // ms, so the zoom-in is back.
        frames(600);
        assertSame(zoomIn, view.getAnimation());
    }

    @Test
    public void glideHelperTellsOfSuccessAndFailure() throws Exception {
        android.widget.LinearLayout views = new android.widget.LinearLayout(host);
        ImageView view = new ImageView(host);
        ImageView other = new ImageView(host);
        views.addView(view, 48, 48);
        views.addView(other, 48, 48);
        host.setContentView(views);
        String[] outcome = {null, null};
        GlideHelper.load(host, "https://ads.example/images/hot1.png", view, callBack(outcome, 0));
        // missing.png is not in the feeds folder, so the server answers 404 and this load is
        // expected to fail.
        GlideHelper.load(host, "https://ads.example/images/missing.png", other, callBack(outcome, 1));
        await(() -> outcome[0] != null && outcome[1] != null);
        assertEquals("success", outcome[0]);
        assertEquals("failed", outcome[1]);
        assertNotNull(view.getDrawable());
    }

    /**
     * Each callback writes its outcome into its own slot of the shared array, so await can tell
     * when both loads have reported.
     */
    private static GlideHelper.CallBack callBack(String[] outcome, int index) {
        return new GlideHelper.CallBack() {
            @Override
            public void onSuccess() {
                outcome[index] = "success";
            }

            @Override
            public void onFailed() {
                outcome[index] = "failed";
            }
        };
    }
}
