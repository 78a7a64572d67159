/*
 * Robolectric tests of the launcher against ApiTest's server. The first checks that the
 * application is AppController, the centred toolbar title and the seven tab labels in order, then
 * waits for the news list to fill. The second passes the About menu item straight to
 * onOptionsItemSelected and checks that AboutActivity is the next activity started.
 */
package com.dalviria.bairavaa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.view.activity.AboutActivity;
import com.dalviria.bairavaa.view.activity.MainActivity;
import com.dalviria.bairavaa.view.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The server from ApiTest also runs for the menu test, which makes no request of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ApiTest {

    @Test
    public void startsWithItsTabsAndFillsTheNews() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The application must be AppController, or getInstance would give null to every screen.
        assertEquals(AppController.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals("Bairavaa", ((TextView) activity.findViewById(R.id.title_center)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Must match MainActivity.TAB_TITLES one for one and in order.
        String[] titles = {"News", "Gallery", "Fan Made", "Videos", "Cast", "Twitter", "Facebook"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        RecyclerView news = fragment(activity, NewsFragment.class).getView().findViewById(R.id.recycler_view_news);
        // The count changes once the parsed answer reaches the adapter; 3 is the number of
        // articles the sample data must hold.
        waitUntil(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3);
    }

    @Test
    public void optionsMenuOpensAbout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A RoboMenuItem carrying only an id is enough, since the handler looks only at getItemId.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
