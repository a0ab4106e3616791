/*
 * Shows an exit prompt whose three image buttons share one click handler. onCreate sets the
 * layout, fills the button fields in init and then registers this activity as their listener, so
 * init must run before the listeners are set.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;
import com.lw.internalmarkiting.ui.Common;

public class ExitActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, ExitActivity.class);
        context.startActivity(starter);

    }

    private AppCompatImageView rateUsExit,cancelBtnExit,quitBtnExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        init();

        rateUsExit.setOnClickListener(this);
        cancelBtnExit.setOnClickListener(this);
        quitBtnExit.setOnClickListener(this);


    }

    private void init(){
       rateUsExit = findViewById(R.id.rateUsBtnExit);
       cancelBtnExit = findViewById(R.id.cancelBtnExit);
       quitBtnExit = findViewById(R.id.quitBtnExit);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            // Leaves this screen open; only the rate action runs, with the stored context.
            case R.id.rateUsBtnExit:
                Common.rateUs(context);
                break;

                // Opens a fresh MainActivity and then finishes this screen, so pressing back from
                // the main screen does not land here again.
                case R.id.cancelBtnExit:
                    MainActivity.start(context);
                    finish();
                    break;

                    // finishAffinity finishes this activity and the activities below it in the
                    // task that share its affinity.
                    case R.id.quitBtnExit:
                        finishAffinity();
                        break;
        }
    }
}
