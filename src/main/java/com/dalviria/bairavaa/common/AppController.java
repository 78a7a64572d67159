/*
 * Application subclass that holds the shared services. onCreate stores the instance that
 * getInstance returns, so getInstance gives null until the application has been created. The
 * Volley queue, the image loader and the analytics tracker are each built lazily on first use and
 * then reused. loadImage builds its loader on the same queue that RequestHandler posts to, and
 * both tracking methods share one tracker whose id comes from a string resource.
 */
package com.dalviria.bairavaa.common;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.dalviria.bairavaa.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: owns the Volley queue and image loader, the API address and the tracker.
 */
public class AppController extends Application {

    private static AppController mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public String getBaseUrl() {
        return getString(R.string.base_url);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Shows the placeholder until the image arrives, and keeps it when the image fails.
     */
    public void loadImage(String url, ImageView imageView) {
        if (mImageLoader == null) {
            // With no sizeOf override, LruCache counts entries, so at most 20 decoded bitmaps are
            // kept and the least recently used one is dropped first.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String key) {
                    return cache.get(key);
                }

                @Override
                public void putBitmap(String key, Bitmap bitmap) {
                    cache.put(key, bitmap);
                }
            });
        }
        // The same placeholder is given as the default and the error image, so a failed load looks
        // the same as one still in progress.
        mImageLoader.get(url, ImageLoader.getImageListener(imageView, R.drawable.placeholder, R.drawable.placeholder));
    }

    private synchronized Tracker getTracker() {
        if (mTracker == null) {
            // Synchronized, so two threads asking at once cannot create two trackers.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }

    public void trackScreen(String screenName) {
        Tracker tracker = getTracker();
        // The screen name stays set on the tracker, so later hits, including trackEvent's, carry
        // it as well.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String action) {
        // The category is always the app name; only the action tells events apart.
        getTracker().send(new HitBuilders.EventBuilder().setCategory(getString(R.string.app_name)).setAction(action).build());
    }
}
