/*
 * Checks the news tab of the main activity: its rows, the tap that opens an article and
 * pull-to-refresh. It also covers the offline path across every list tab, answers without a usable
 * list, error answers, and how the row holder splits a tags string. startNews is the shared setup.
 * It waits until the first answer has built the adapter, rows are laid out and the spinner has
 * stopped, and it pins the data at three articles.
 */
package com.dalviria.bairavaa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalviria.bairavaa.ApiTest;
import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.viewholder.NewsViewHolder;
import com.dalviria.bairavaa.model.NewsItem;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.dalviria.bairavaa.view.activity.MainActivity;
import com.dalviria.bairavaa.view.activity.ViewNewsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest extends ApiTest {

    private NewsFragment startNews() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = fragment(activity, NewsFragment.class);
        // mNewsAdapter stays null until the first answer is handled, so it is tested first; the
        // spinner check shows the load has finished, not only the first bind.
        waitUntil(() -> news.mNewsAdapter != null && news.mRecyclerView.getChildCount() > 0 && !news.mSwipeRefreshLayout.isRefreshing());
        assertEquals(3, news.mNewsAdapter.getItemCount());
        return news;
    }

    /**
     * Searches one row rather than the activity, since every row has views with the same ids.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheArticleAndATapOpensIt() throws Exception {
        NewsFragment news = startNews();
        View row = news.mRecyclerView.getChildAt(0);
        assertEquals("Audio launch date announced", text(row, R.id.tv_article_title));
        assertEquals("music", text(row, R.id.tv_tag_one));
        assertEquals("event", text(row, R.id.tv_tag_two));
        assertEquals("Source :Film Daily", text(row, R.id.tv_source));
        assertTrue(text(row, R.id.tv_article_content).startsWith("The makers have fixed"));

        // Only the read-more view carries the click; the intent holds the whole NewsItem, compared
        // here by title.
        row.findViewById(R.id.tv_read_more).performClick();
        Intent intent = shadowOf(news.getActivity()).getNextStartedActivity();
        assertEquals(ViewNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Audio launch date announced", ((NewsItem) intent.getSerializableExtra("isNewsItem")).getArticleTitle());
    }

    @Test
    public void pullToRefreshRepeatsTheCall() throws Exception {
        NewsFragment news = startNews();
        RecyclerView.Adapter first = news.mRecyclerView.getAdapter();
        news.onRefresh();
        // onRefresh must start the spinner itself, checked before the answer returns.
        assertTrue(news.mSwipeRefreshLayout.isRefreshing());
        // Each finished load installs a new adapter instance, so identity with the first tells the
        // repeated call from the initial load.
        waitUntil(() -> news.mRecyclerView.getAdapter() != first && !news.mSwipeRefreshLayout.isRefreshing());
        assertEquals(3, news.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkItToastsSendsNothingAndStopsAPull() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the activity is built, so the very first load already finds no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = fragment(activity, NewsFragment.class);
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
        assertFalse(news.mSwipeRefreshLayout.isRefreshing());
        assertNull(news.mRecyclerView.getAdapter());

        // A pull starts the spinner itself before onRefresh; offline, each list stops it again.
        List<Class<? extends Fragment>> tabs = Arrays.asList(NewsFragment.class, GalleryFragment.class, FanMadeFragment.class, VideoFragment.class, CastFragment.class);
        for (int tab = 0; tab < tabs.size(); tab++) {
            ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
            Fragment list = fragment(activity, tabs.get(tab));
            SwipeRefreshLayout spinner = list.getView().findViewById(R.id.swipe_refresh);
            spinner.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
            // The simple class name is the failure message, so a failure names the tab that left
            // its spinner running.
            assertFalse(tabs.get(tab).getSimpleName(), spinner.isRefreshing());
        }
    }

    @Test
    public void answersWithoutItemsKeepTheListAndErrorsClearTheSpinner() throws Exception {
        NewsFragment news = startNews();
        RecyclerView.Adapter shown = news.mRecyclerView.getAdapter();
        // An empty list, a missing newsItemList and a newsItemList of the wrong type must each
        // keep the adapter already shown and still stop the spinner.
        String[] answers = {"{\"newsItemList\":[]}", "{}", "{\"newsItemList\":\"not a list\"}"};
        for (String answer : answers) {
            news.mSwipeRefreshLayout.setRefreshing(true);
            // Calls the listener directly with a parsed object, so only the fragment's handling of
            // the answer is tested.
            news.mResponseListener.successResponse(new JSONObject(answer), 0);
            assertEquals(answer, shown, news.mRecyclerView.getAdapter());
            assertFalse(answer, news.mSwipeRefreshLayout.isRefreshing());
        }
        news.mSwipeRefreshLayout.setRefreshing(true);
        // An error must stop the spinner too, or a failed refresh would keep spinning.
        news.mResponseListener.errorResponse("timeout", 0);
        assertFalse(news.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void tagsShowOnlyOneOrTwoNonEmptyPieces() {
        Context context = RuntimeEnvironment.getApplication();
        // A bare row with no parent is enough for the holder, which gets null as its second
        // argument.
        View row = LayoutInflater.from(context).inflate(R.layout.adapter_item_news, null);
        NewsViewHolder holder = new NewsViewHolder(row, null);
        // tags -> first tag, second tag; null is hidden
        String[][] cases = {{"a#b", "a", "b"}, {"a", "a", null}, {"a#", "a", null}, {"#b", null, "b"},
                {"a#b#c", null, null}, {"#", null, null}, {"", null, null}};
        // Worked cases: "a#" has only a non-empty first piece, so only the first tag shows; "#b"
        // shows only the second; "a#b#c" has three pieces, so neither shows.
        for (String[] c : cases) {
            // The JSON is built by concatenation, which holds while no test tag contains a quote
            // or backslash.
            holder.setData(CodeSnippet.getObjectFromJson("{\"tags\":\"" + c[0] + "\"}", NewsItem.class));
            assertTag(c[0], row.findViewById(R.id.tv_tag_one), c[1]);
            assertTag(c[0], row.findViewById(R.id.tv_tag_two), c[2]);
        }
    }

    private static void assertTag(String tags, TextView tag, String expected) {
        // Visible exactly when a tag is expected; GONE and INVISIBLE both count as hidden, and
        // text is compared only for shown tags.
        assertEquals(tags, expected != null, tag.getVisibility() == View.VISIBLE);
        if (expected != null) {
            assertEquals(tags, expected, tag.getText().toString());
        }
    }
}
