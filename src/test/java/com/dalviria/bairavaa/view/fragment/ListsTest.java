/*
 * Builds a fresh main activity per test, moves its pager to a list tab and waits for that tab's
 * RecyclerView to fill from the sample answers. It then taps an entry and inspects the intent
 * meant for the detail screen. Lists and images load asynchronously, so openTab and waitForImage
 * wait on conditions. Tab indexes follow the pager order: news, gallery, fan-made, video, cast.
 */
package com.dalviria.bairavaa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviria.bairavaa.ApiTest;
import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.model.CastDo;
import com.dalviria.bairavaa.model.GalleryItem;
import com.dalviria.bairavaa.model.VideoItem;
import com.dalviria.bairavaa.view.activity.CastDetailActivity;
import com.dalviria.bairavaa.view.activity.MainActivity;
import com.dalviria.bairavaa.view.activity.VideoActivity;
import com.dalviria.bairavaa.view.activity.ViewImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The gallery, fan-made, video and cast tabs, filled from the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ApiTest {

    /**
     * Rebuilt before every test by startApp, so started activities never carry over between tests.
     */
    MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the tab and waits until its list shows count rows. */
    private RecyclerView openTab(int tab, Class<? extends Fragment> type, int count) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        RecyclerView list = fragment(activity, type).getView().findViewById(R.id.recycler_view_news);
        // The count shows the answer arrived; a child shows a layout pass has bound rows that
        // getChildAt can reach.
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /** Waits until Volley's ImageLoader has put the served image, of this width, in the view. */
    private static void waitForImage(ImageView image, int width) throws InterruptedException {
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
    }

    @Test
    public void galleryAndFanMadeShowOnlyTheirOwnImagesAndATapOpensTheViewer() throws Exception {
        // The counts 2 and 1 come from one three-item gallery answer split by apiType, which the
        // server filters on when the request body names it.
        RecyclerView gallery = openTab(1, GalleryFragment.class, 2);
        waitForImage((ImageView) gallery.getChildAt(0).findViewById(R.id.image_gallery), 120);
        RecyclerView fanMade = openTab(2, FanMadeFragment.class, 1);
        waitForImage((ImageView) fanMade.getChildAt(0).findViewById(R.id.image_gallery), 120);

        // Reaches the second row by adapter position; here the click goes on the image view, not
        // the row.
        gallery.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_gallery).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), intent.getComponent().getClassName());
        // Only the tab's own two items travel, plus the tapped index, the same extras
        // ViewImageActivityTest passes to the viewer.
        List<GalleryItem> items = (List<GalleryItem>) intent.getSerializableExtra("isGalleryItem");
        assertEquals(2, items.size());
        assertEquals(0, items.get(1).getApiType());
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void videoRowsShowPosterAndTitleAndATapOpensThePlayer() throws Exception {
        RecyclerView videos = openTab(3, VideoFragment.class, 2);
        // Child 0 is adapter position 0 because the new list has not scrolled.
        View row = videos.getChildAt(0);
        assertEquals("Official teaser", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The video poster is 160 wide, against 120 for gallery and cast images, so the wait also
        // checks which picture the row got.
        waitForImage((ImageView) row.findViewById(R.id.image_poster), 160);

        // Video rows take the click on the whole row view.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("teaser01", ((VideoItem) intent.getSerializableExtra("isVideoItem")).getVideoId());
    }

    @Test
    public void castGridShowsImagesAndATapOpensTheMember() throws Exception {
        RecyclerView cast = openTab(4, CastFragment.class, 2);
        View cell = cast.getChildAt(1);
        waitForImage((ImageView) cell.findViewById(R.id.image_cast), 120);

        cell.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CastDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Lead actress", ((CastDo) intent.getSerializableExtra("castItem")).getName());
    }
}
