/*
 * Shows hot ads in a three-column grid and adds apps one by one as AdsTask.loadAds delivers them.
 * onCreate sets up up-navigation on the toolbar, takes the DataManager from the AdsApp application
 * object, builds the RecyclerView and adapter, and only then starts loading. That order matters
 * because the load callback uses the adapter and views. A progress bar stays up until the first
 * app arrives.
 */
package com.lw.internalmarkiting.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.internalmarkiting.AdsApp;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.AdsTask;
import com.lw.internalmarkiting.task.LoadHotAppCallback;
import com.lw.internalmarkiting.ui.adapters.HotAppsAdapter;

/**
 * <p>
 * All hot ads shows in a activity.
 * </p>
 */
public class HotAppsActivity extends AppCompatActivity {

    private static final String TAG = "HotAppsActivity";

    /**
     * Column count of the grid; for example, 7 apps fill rows of 3, 3 and 1.
     */
    public static final int AD_SPAN_COUNT = 3;

    private Activity activity;
    private Context context;

    private DataManager dataManager;

    private RecyclerView recyclerViewHowApps;

    private HotAppsAdapter adapter;
    private TextView textViewTips;
    private ProgressBar progressBar;

    /**
     * Builds an explicit intent with no extras or flags and starts this screen from the given
     * Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HotAppsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        setContentView(R.layout.activity_hot_apps);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Up navigation is set only when an action bar exists; both the navigation click and the
        // home menu item finish the activity.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(view -> finish());
        }

        // The cast throws ClassCastException unless the application object is an AdsApp.
        dataManager = ((AdsApp) getApplication()).getDataManager();

        recyclerViewHowApps = findViewById(R.id.recyclerViewHowApps);
        textViewTips = findViewById(R.id.textViewTips);
        progressBar = findViewById(R.id.progressBar);

        recyclerViewHowApps.setHasFixedSize(true);
        recyclerViewHowApps.setLayoutManager(new GridLayoutManager(context, AD_SPAN_COUNT));

        adapter = new HotAppsAdapter(context, dataManager);
        recyclerViewHowApps.setAdapter(adapter);

        loadApps();
    }

    /**
     * Load hotApps
     */
    private void loadApps() {
        AdsTask.loadAds(dataManager, new LoadHotAppCallback() {
            @Override
            public void onAppLoaded(HotApp hotApp) {
                // Each app is appended on the main thread; the list and tips text turn visible
                // once the adapter reports at least one item.
                if (adapter != null) {
                    adapter.addHotApp(hotApp);
                    if (adapter.getItemCount() > 0) {
                        recyclerViewHowApps.setVisibility(View.VISIBLE);
                        textViewTips.setVisibility(View.VISIBLE);
                    }
                }
                // Hidden when the first app arrives. If loadAds delivers none, the bar stays
                // visible and the list keeps its layout-defined visibility.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
