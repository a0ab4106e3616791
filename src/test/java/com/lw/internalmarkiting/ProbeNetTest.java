package com.lw.internalmarkiting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.RobolectricTest;
import com.lw.internalmarkiting.ui.activities.HotAppsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProbeNetTest extends RobolectricTest {
    @Test
    public void hotApps() throws Exception {
        adServer();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        for (String u : new String[]{"http://ads.example/json/gethotadv.php", "https://ads.example/json/gethotadv.php"}) {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(u).openConnection();
                System.out.println("CONN " + u + " " + c.getResponseCode() + " " + c.getClass());
            } catch (Throwable t) { System.out.println("CONN " + u + " " + t); t.printStackTrace(System.out); }
        }
        HotAppsActivity activity = Robolectric.buildActivity(HotAppsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewHowApps);
        await(() -> grid.getAdapter().getItemCount() == 2);
        idleFor(500);
        System.out.println("CHILDREN " + grid.getChildCount());
    }
}
