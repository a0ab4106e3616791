/*
 * Hosts the main screen that arms and disarms the alarm. onCreate looks up views in init, binds
 * the drawer menu through ButterKnife and wires the click handlers. Arming waits one second behind
 * a progress dialog, then plays a sound, swaps the start button for a spinning stop button and
 * starts StartSensorService in the foreground. Disarming reverses those steps, stops the service,
 * unregisters the sensor listener and stops the media. The static serv flag and static
 * btnDeactivateImage carry the armed state across instances, so onResume can redraw the armed
 * view.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.preference.SharePrefernceHelper;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors.MediaHelper;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors.SensorHelper;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.services.StartSensorService;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.lw.internalmarkiting.OnAdCloseListener;
import com.lw.internalmarkiting.ads.InterstitialHelper;
import com.lw.internalmarkiting.ui.Common;
import com.lw.internalmarkiting.ui.view.HotAppsView;

public class MainActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    private ImageView settingImageBtn;
    /**
     * Static, so it outlives any one activity instance; startGif reassigns it from the current
     * layout before animating it.
     */
    public static ImageView btnDeactivateImage;
    private RewardedVideoAd rewardedVideoAd;
    private ImageView btnActivateImage;
    private SensorManager sensorManager;
    private SensorHelper sensorHelper;
    private ImageView adsBtn,navigationImage;
    private  Intent intentService ;
    /**
     * Set to true when arming completes and to false when the stop button is pressed. onResume
     * reads it to restore the armed view, even in a newly created instance.
     */
    public static boolean serv;
    private ImageView btnHelp;
    private TextView activateTxt,txtDeactivate;
    private ImageView activateGif;
    private VideoView videoView;
    private int tim = 1;
    private Handler handler = new Handler();
    /**
     * Counter passed to SharePrefernceHelper.setValue on each completed activation and then
     * incremented. Within one instance the stored values are 1, then 2, and so on.
     */
    private int mCount = 1;

    @BindView(R.id.hotAppsView)
    HotAppsView hotAppsView;
    private StartSensorService startSensorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Repeats the assignment already made in BaseActivity.onCreate; both refer to this
        // activity.
        context = this;
        // Must run before any listener below is attached, because it fills the view fields those
        // lines dereference.
        init();
        // Needs the layout set above and the activity field set by BaseActivity.onCreate;
        // hotAppsView stays null until this call, so loadHotApps has to come after it.
        ButterKnife.bind(this.activity);

        hotAppsView.loadHotApps();
       final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        navigationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(GravityCompat.START);
            }
        });

        adsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialHelper.showAd(new OnAdCloseListener() {
                    @Override
                    public void onAdClosed() {
                    }
                });
            }
        });

      settingImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.start(context);
            }
        });
      btnHelp.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              HelpActivity.start(context);

          }
      });


      btnActivateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Starting...");
                progressDialog.show();

                // Delays arming by 1000 ms so the dialog stays on screen. The counter update, the
                // view swap and the service start all happen in this posted runnable on the main
                // thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SharePrefernceHelper.setValue(mCount);
                        mCount++;
                        progressDialog.dismiss();
                        MediaHelper.startAandD(context, R.raw.activate);//activate
                        btnDeactivateImage.setVisibility(View.VISIBLE);
                        txtDeactivate.setVisibility(View.VISIBLE);
                        startGif();
                        btnActivateImage.setVisibility(View.GONE);
                        serv = true;
                        intentService = new Intent(MainActivity.this, StartSensorService.class);
                        // ContextCompat calls startForegroundService on platforms that require it
                        // and plain startService on older ones.
                        ContextCompat.startForegroundService( MainActivity.this,intentService);

                    }
                }, 1000);

            }
        });
    btnDeactivateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Plays the deactivation sound first, then clears the armed state and view, stops
                // the service, and stops the sensor listener and media.
                MediaHelper.startAandD(context, R.raw.deactivate);
                serv = false;
                // The rotation repeats forever, so it has to be cleared here before the button is
                // hidden.
                btnDeactivateImage.clearAnimation();
                btnDeactivateImage.setVisibility(View.GONE);
                btnActivateImage.setVisibility(View.VISIBLE);
                txtDeactivate.setVisibility(View.GONE);
                intentService = new Intent(context,StartSensorService.class);
                stopService(intentService);
                stopSensorAndRingTone();
                sensorManager.unregisterListener(sensorHelper);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();


       // Restores the armed view when the activity returns while serv is still true; the listener
       // and service are not restarted here.
       if(serv){
           btnDeactivateImage.setVisibility(View.VISIBLE);
           btnActivateImage.setVisibility(View.GONE);
           txtDeactivate.setVisibility(View.VISIBLE);

           startGif();

       }

    }

    /**
     * Unregisters the same SensorHelper created in init and stops the player held by MediaHelper.
     */
    private void stopSensorAndRingTone(){
        sensorManager.unregisterListener(sensorHelper);
        MediaHelper.stopMediaPlayer();
    }


    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

        // Runs whether the drawer was closed or the default back handling ran, so every back press
        // also opens the exit screen.
        ExitActivity.start(context);

    }

    /**
     * Besides the view lookups, creates the SensorManager and a new SensorHelper that the stop
     * path later unregisters.
     */
    public void init(){

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorHelper = new SensorHelper(context);

        settingImageBtn = findViewById(R.id.btnSetting);
        btnActivateImage = findViewById(R.id.startBtn);
        btnDeactivateImage = findViewById(R.id.stopBtn);
        navigationImage = findViewById(R.id.navigationView);
        btnHelp = findViewById(R.id.btnHelp);
        adsBtn = findViewById(R.id.adBtn);
        txtDeactivate = findViewById(R.id.txtDeactivate);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Receives clicks only from the drawer items wired in MainActivity_ViewBinding; each id maps
     * to a single action.
     */
    @OnClick({R.id.viewHelp, R.id.viewRateUs, R.id.viewShare, R.id.viewMoreApps, R.id.aboutThisApp, R.id.exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewHelp:

                HelpActivity.start(context);
                break;
            case R.id.viewRateUs:
                Common.rateUs(context);
                break;
            case R.id.viewShare:
                Common.share(context,"link: ");
                break;
            case R.id.viewMoreApps:
                Common.moreApps(context,"LashPash+Apps");
                break;
            case R.id.aboutThisApp:
                AboutUsActivity.start(context);
                break;
            case R.id.exit:

                ExitActivity.start(context);
                break;
        }
    }

    /**
     * Spins the stop button one full turn every 5000 ms around its own centre, at constant speed
     * and with no end; only clearAnimation in the stop handler halts it.
     */
    public void startGif(){

    RotateAnimation rotateAnimation = new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,
           Animation.RELATIVE_TO_SELF,0.5f);
    rotateAnimation.setDuration(5000);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setInterpolator(new LinearInterpolator());
        // Fetches the view again so the static field points at this instance's layout before the
        // animation starts.
        btnDeactivateImage =  findViewById(R.id.stopBtn);
    btnDeactivateImage.startAnimation(rotateAnimation);

    }

}
