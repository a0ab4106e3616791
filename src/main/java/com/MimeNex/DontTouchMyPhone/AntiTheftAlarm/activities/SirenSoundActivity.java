/*
 * Lets the user pick the alarm sound from a fixed list of raw audio resources shown as a vertical
 * list. The constructor fills two lists that are matched by position: sound resources and display
 * names. onCreate finds the stored sound to choose the highlighted row and passes both lists to
 * SirenSoundAdapter, which tracks the tapped row and plays a preview of its sound. The select
 * button shows an interstitial ad; when the ad closes, the screen stores the resource at the
 * adapter's row, stops the preview and finishes.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.adapters.SirenSoundAdapter;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.preference.SharePrefernceHelper;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors.MediaHelper;
import com.lw.internalmarkiting.OnAdCloseListener;
import com.lw.internalmarkiting.ads.InterstitialHelper;

import java.util.ArrayList;
import java.util.List;

public class SirenSoundActivity extends BaseActivity {

    private RecyclerView ssReycleview;
    private SirenSoundAdapter sirenSoundAdapter;
    /**
     * Raw resource ids in display order. The resource at position i is the one played and saved
     * for the row that shows soundNameList entry i.
     */
    final List<Integer> soundList = new ArrayList<>();
    List<String> soundNameList = new ArrayList<>();
    private SharePrefernceHelper shaeSharePrefernceHelper;
    private Button btnSelectRing;

    /**
     * Both lists are filled when the activity object is created, before onCreate, so they are
     * ready when the adapter is built. Each list has 16 entries, and R.raw.intruder_alert appears
     * twice, at positions 7 and 10.
     */
    public SirenSoundActivity() {
        soundList.add(R.raw.avast_anti_virus);
        soundList.add(R.raw.avast_message);
        soundList.add(R.raw.burglar_alarm);
        soundList.add(R.raw.car_security_alaram);
        soundList.add(R.raw.dont_touch_it);
        soundList.add(R.raw.dont_touch_kill_you);
        soundList.add(R.raw.dont_touch_myphone);
        soundList.add(R.raw.intruder_alert);
        soundList.add(R.raw.door_bell);
        soundList.add(R.raw.emergency_command);
        soundList.add(R.raw.intruder_alert);
        soundList.add(R.raw.intruder_alert_2);
        soundList.add(R.raw.intruder_alert_3);
        soundList.add(R.raw.phone_alert);
        soundList.add(R.raw.security_broked);
        soundList.add(R.raw.qvast_anti_theft);
        soundNameList.add("Avast anti Virus");
        soundNameList.add("Avast anit Message");
        soundNameList.add("Avast message");
        soundNameList.add("Burglar alarm");
        soundNameList.add("Car security alarm");
        soundNameList.add("Don't touch my phone");
        soundNameList.add("Don't touch the device");
        soundNameList.add("Don't touch it");
        soundNameList.add("Intruder alert");
        soundNameList.add("Instruder alert alarm");
        soundNameList.add("Phone alert");
        soundNameList.add("Security breach");
        soundNameList.add("Secrity camera");
        soundNameList.add("Security message");
        soundNameList.add("Smoke alarm");
        soundNameList.add("Avast Anti Theft");
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SirenSoundActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siren_sound);


        init();

        shaeSharePrefernceHelper = SharePrefernceHelper.getInstance(context);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Select Sound");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView.LayoutManager mLayoutManger = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        ssReycleview.setLayoutManager(mLayoutManger);
        // indexOf returns the first match, so a stored R.raw.intruder_alert highlights row 7 and
        // never row 10. A stored value that is not in the list gives -1, and no row starts
        // highlighted.
        int rowIndex = soundList.indexOf(SharePrefernceHelper.getRingTone());

        sirenSoundAdapter = new SirenSoundAdapter(context, soundNameList, soundList, rowIndex);
        ssReycleview.setAdapter(sirenSoundAdapter);

        btnSelectRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving, stopping the preview and finishing all happen inside onAdClosed, so they
                // wait until the interstitial helper calls back.
                InterstitialHelper.showAd(new OnAdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // getRowIndex holds the last tapped row, or the starting index if nothing
                        // was tapped. soundList turns that position back into a resource id.
                        shaeSharePrefernceHelper.saveRingTone(soundList.get(sirenSoundAdapter.getRowIndex()));
                        MediaHelper.stopMediaPlayer();
                        Toast.makeText(context, "Your Ring Tone is selected", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }


    public void init() {
        ssReycleview = findViewById(R.id.recycleViewSireSound);
        btnSelectRing = findViewById(R.id.selectRingTone);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow stops the preview and then goes through onBackPressed, which stops it
            // again before finishing.
            case android.R.id.home:
                MediaHelper.stopMediaPlayer();
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        // Stops any preview started by the adapter, so the sound does not keep playing after this
        // screen closes.
        MediaHelper.stopMediaPlayer();
        super.onBackPressed();
    }
}
