/*
 * Runs a help walkthrough in a ViewPager whose pages come from ViewPagerAdapter, driven by one
 * button. count holds the index of the page to show next. Each press moves forward one page, the
 * second press relabels the button, and the press after that opens MainActivity and finishes this
 * screen.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.adapters.ViewPagerAdapter;

public class HelpActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, HelpActivity.class);
        context.startActivity(starter);

    }

    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;
    private Button nextFragemnt;
    /**
     * Starts at 1 because page 0 is already showing. Press 1 shows page 1 and sets count to 2.
     * Press 2 sets the label to Finish and shows page 2. Press 3 starts MainActivity and finishes.
     */
    private int count=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        init();
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        nextFragemnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(count==3){
                    startActivity(new Intent(activity,MainActivity.class));
                    finish();
                }

                if(count == 2){
                    nextFragemnt.setVisibility(View.VISIBLE);
                    nextFragemnt.setText("Finish");
                }
                // Still runs on the finishing press, after finish has been requested, and count
                // keeps increasing past 3.
                viewPager.setCurrentItem(count, true);
                count++;

            }
        });


    }

    public void init(){
        viewPager =  findViewById(R.id.viewPager);
        nextFragemnt = findViewById(R.id.next);
    }



}
