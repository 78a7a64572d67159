/*
 * Lazily created singleton wrapping Volley. postVolley builds a JSON POST and attaches two
 * listeners that route the answer or the failure to the caller's ResponseListener, tagged with the
 * caller's flag. It then queues the request on AppController's shared queue. Volley delivers both
 * callbacks on the main thread, so listeners can update views directly.
 */
package com.dalviria.bairavaa.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalviria.bairavaa.common.AppController;

import org.json.JSONObject;

/**
 * Sends the app's API calls as Volley POSTs on the AppController's queue.
 */
public class RequestHandler {

    private static RequestHandler mInstance;

    public static synchronized RequestHandler getInstance() {
        if (mInstance == null) {
            mInstance = new RequestHandler();
        }
        return mInstance;
    }

    /**
     * A null body sends none. The answer, or the error's message, goes back with the same flag.
     */
    public void postVolley(Context context, String url, JSONObject body, final ResponseListener responseListener, final int flag) {
        // The flag is captured here and returned unchanged, so a screen with several calls can
        // tell their answers apart.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                responseListener.successResponse(response, flag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null message into the text "null", so errorResponse never
                // receives a null string.
                responseListener.errorResponse(String.valueOf(error.getMessage()), flag);
            }
        });
        AppController.getInstance().getRequestQueue().add(request);
    }
}
