/*
 * Lets the user choose one of the timing values 1 to 5 from a vertical list and stores it when
 * confirmed. onCreate builds the list and asks SharePrefernceHelper for the stored value to pick
 * the highlighted row. It then passes both to TimmerAdapter, which tracks taps. The select button
 * shows an interstitial ad; once the ad closes, the screen saves the value at the adapter's row
 * and finishes.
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
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.adapters.TimmerAdapter;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.preference.SharePrefernceHelper;
import com.lw.internalmarkiting.OnAdCloseListener;
import com.lw.internalmarkiting.ads.InterstitialHelper;

import java.util.ArrayList;
import java.util.List;

public class TimmerActivity extends BaseActivity {

    private RecyclerView timmerRecyclerView;
    private Button btnSelectTiming;
    /**
     * The choices in display order. Row i shows and saves listOfNumber.get(i), so value v sits at
     * row v - 1.
     */
    private List<Integer> listOfNumber;

    public static void start(Context context) {
        Intent starter = new Intent(context, TimmerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timmer);

        timmerRecyclerView = findViewById(R.id.recyCleViewTimmer);
        btnSelectTiming = findViewById(R.id.btnSelectingTimmer);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Select Timming");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        listOfNumber = new ArrayList<>();
        listOfNumber.add(1);
        listOfNumber.add(2);
        listOfNumber.add(3);
        listOfNumber.add(4);
        listOfNumber.add(5);


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        timmerRecyclerView.setLayoutManager(layoutManager);

        // indexOf maps the stored value to its row; for example, a stored 3 gives row 2. A value
        // that is not in the list gives -1 and leaves every row unhighlighted.
        TimmerAdapter timmerAdapter = new TimmerAdapter(this, listOfNumber, listOfNumber.indexOf(SharePrefernceHelper.getTiming()));
        timmerRecyclerView.setAdapter(timmerAdapter);

        btnSelectTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialHelper.showAd(new OnAdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // The adapter's row is read when the ad closes, and the saved value is the
                        // number shown on that row; for example, row 4 saves 5.
                        SharePrefernceHelper.saveTimming(listOfNumber.get(timmerAdapter.getRowIndex()));
                        Toast.makeText(activity, "Your timing is selected now", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow acts like back, and nothing is saved unless the select button was used.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
