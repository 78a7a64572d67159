/*
 * Robolectric tests for the About screen and the two social tabs, which check analytics hits
 * through log lines tagged "Tracker". The first opens AboutActivity and checks the version
 * summary. It then clicks each mail preference and checks that a chooser wraps a mail intent with
 * the expected recipient and subject, and that the matching event was logged. The second launches
 * MainActivity and selects positions 5 and 6. For each, it checks the url loaded by the matching
 * TabLayout fragment's WebView and the screen hit.
 */
package com.dalviria.bairavaa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dalviria.bairavaa.view.activity.AboutActivity;
import com.dalviria.bairavaa.view.activity.MainActivity;
import com.dalviria.bairavaa.view.fragment.TwitterFacebookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The About screen, the Twitter and Facebook tabs, and their hits on the analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAndSocialTest {

    /**
     * Matches by substring over every "Tracker" log line so far in the test. "screen=News" would
     * therefore also match "screen=News Detail", and a hit logged earlier in the test counts too.
     */
    private static boolean tracked(String hit) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            if (item.msg.contains(hit)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aboutShowsTheVersionAndItsMailItemsOpenAMailChooser() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", activity.findPreference("version_number").getSummary());
        assertTrue(tracked("screen=Settings"));

        // Each row holds the preference key, the subject suffix after "Bairavaa | " with its
        // trailing space, and the expected event action. For example, "fanMade" expects the
        // subject "Bairavaa | Fan Made " and the hit "action=Fan Made Request".
        String[][] items = {{"fanMade", "Fan Made ", "Fan Made Request"}, {"contactUs", "App ", "Settings Contact us"}, {"feedback", "Feedback ", "Feedback"}};
        for (String[] item : items) {
            Preference preference = activity.findPreference(item[0]);
            preference.getOnPreferenceClickListener().onPreferenceClick(preference);
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // chooser started by its own click.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertArrayEquals(new String[]{"contact@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals("Bairavaa | " + item[1], mail.getStringExtra(Intent.EXTRA_SUBJECT));
            // The row's action is the failure message, so a failing row can be identified.
            assertTrue(item[2], tracked("action=" + item[2]));
        }
    }

    @Test
    public void twitterAndFacebookTabsLoadTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tracked("screen=Latest News"));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        String[] urls = {activity.getString(R.string.url_twitter), activity.getString(R.string.url_facebook)};
        String[] screens = {"Twitter", "Facebook"};
        for (int i = 0; i < 2; i++) {
            // Indices 5 and 6 are Twitter and Facebook in MainActivity's tab order.
            pager.setCurrentItem(5 + i);
            WebView webView = null;
            for (android.support.v4.app.Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                // Selecting 6 keeps 5 alive as its neighbour, so both social fragments can exist
                // at once. The "isFromFacebook" argument picks this round's fragment: false for i
                // = 0, true for i = 1.
                if (tab instanceof TwitterFacebookFragment && tab.getArguments().getBoolean("isFromFacebook") == (i == 1)) {
                    webView = tab.getView().findViewById(R.id.web_view);
                }
            }
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            assertTrue(tracked("screen=" + screens[i]));
        }
    }
}
