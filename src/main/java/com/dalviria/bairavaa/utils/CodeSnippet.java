/*
 * Stateless static helpers shared by the screens. They check connectivity before requests, parse
 * JSON with Gson into null on failure and load banner ads. They also test the API level, save the
 * image on screen for sharing through a FileProvider, and show a dialog that leads to the app's
 * settings page. No helper keeps state between calls, so any order works.
 */
package com.dalviria.bairavaa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Static helpers shared by the screens.
 */
public class CodeSnippet {

    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that case returns false
        // instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns null when the JSON does not parse.
     */
    public static <T> T getObjectFromJson(String json, Class<T> classOfT) {
        try {
            // A new Gson per call. Any parse exception, such as a field type mismatch, is caught
            // and turned into null, so callers must check for null as CastFragment does.
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showBannerAds(Context context, AdView adView) {
        // An AdRequest without extra targeting; the AdView loads and shows the banner itself.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * True from Android 6.0 on, where storage permission is granted at runtime.
     */
    public static boolean checkAPI23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Saves the bitmap that the view shows to a file named after the url, and returns a content
     * Uri for it that a share target can read; null when the view shows no bitmap or the file
     * can't be written.
     */
    public static Uri getLocalBitmapUri(String url, ImageView imageView) {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        // instanceof is false for null, so this one check covers a null view, a view with no
        // drawable and a drawable that is not a bitmap.
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Context context = imageView.getContext();
        try {
            // The name comes from the url's hash in hex, so sharing the same url again overwrites
            // one file instead of adding another. String.valueOf lets a null url hash as "null".
            // The app-specific pictures directory is used.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority is the package name plus ".fileprovider" and must match a provider the
            // app declares. Otherwise getUriForFile throws, and the catch returns null.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tells why a permission is needed; its button opens the app's settings page.
     */
    public static void showPermissionDialog(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A "package" Uri with the app's own name opens its details page, where
                        // the user can grant a permission refused at runtime.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
