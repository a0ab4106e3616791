/*
 * Lazily creates one Volley RequestQueue and shares it through a static field, which DialogAdd
 * also reads directly.
 */
package com.lw.internalmarkiting;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestProvider {
    static RequestQueue queue;

    public static RequestQueue getRequest(Context context) {
        if (queue == null) {
            // Built with the first context passed; contexts from later calls are ignored.
            queue = Volley.newRequestQueue(context);
            return queue;
        } else
            return queue;
    }
}
