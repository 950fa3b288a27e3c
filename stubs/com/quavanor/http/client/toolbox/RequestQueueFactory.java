// Stand-in for the maker's HTTP client toolbox (com.quavanor.http.client): the request queue is Volley's.
package com.quavanor.http.client.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueFactory {

    public static RequestQueue newRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }
}
