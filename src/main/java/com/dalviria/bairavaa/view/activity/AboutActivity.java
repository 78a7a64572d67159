/*
 * Builds a preference-based About screen from R.xml.pref_general, fills the version_number entry
 * with the installed version name, and wires three entries (fanMade, contactUs, feedback) to
 * compose a plain-text email. Everything happens in onCreate: the preferences are inflated first,
 * then looked up by key, then given click listeners. Each listener builds the same ACTION_SEND
 * intent addressed to R.string.contact_us_mail_id and differs only in the subject suffix and the
 * event label passed to AppController.
 */
package com.dalviria.bairavaa.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.common.AppController;

public class AboutActivity extends PreferenceActivity {

    /**
     * These hold the three clickable entries, and they are valid only after
     * addPreferencesFromResource has inflated the XML, since findPreference searches the loaded
     * hierarchy by key.
     */
    Preference mFanMade, mContactUs, mFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);

        mFanMade = findPreference("fanMade");
        mContactUs = findPreference("contactUs");
        mFeedback = findPreference("feedback");

        AppController.getInstance().trackScreen("Settings");

        // A missing version_number key makes findPreference return null; the NullPointerException
        // is caught and logged here so the listeners below are still attached.
        try {
            findPreference("version_number").setSummary(getAppVersion(getApplicationContext()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mFanMade.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_us_mail_id)});
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The subject is the app name followed by " | Fan Made ", so an app named Demo
                    // gives "Demo | Fan Made "; the other two listeners use " | App " and " |
                    // Feedback ".
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " | Fan Made ");
                    startActivity(Intent.createChooser(emailIntent, "Share Via..."));
                    AppController.getInstance().trackEvent("Fan Made Request");
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                // Returning false reports the click as unhandled, so the preference's default
                // click handling still runs after the chooser is shown.
                return false;
            }
        });

        mContactUs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_us_mail_id)});
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " | App ");
                    startActivity(Intent.createChooser(emailIntent, "Share Via..."));
                    AppController.getInstance().trackEvent("Settings Contact us");
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });

        mFeedback.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_us_mail_id)});
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " | Feedback ");
                    startActivity(Intent.createChooser(emailIntent, "Share Via..."));
                    AppController.getInstance().trackEvent("Feedback");
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });

    }

    /**
     * Looks up this app's own PackageInfo with no extra flags and returns its versionName; any
     * exception is logged and null is returned instead.
     */
    private String getAppVersion(Context context) {
        String version = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

}
