/*
 * Opens each detail activity directly with one item parsed from the same JSON files the API server
 * answers with, so every expected text comes from that data. sample parses a file, open builds the
 * intent and runs the activity through setup(), and text reads a TextView by id. Every screen is
 * also checked for the label its banner view shows once an ad was requested.
 */
package com.dalviria.bairavaa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviria.bairavaa.ApiTest;
import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.model.CastResponseDo;
import com.dalviria.bairavaa.model.NewsResponseDo;
import com.dalviria.bairavaa.model.VideoResponseDo;
import com.dalviria.bairavaa.utils.CodeSnippet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The news, video and cast detail screens, each opened with an item of the sample answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends ApiTest {

    /**
     * The path is relative to the working directory, so the tests need the project root as their
     * working directory; a missing file throws NoSuchFileException.
     */
    static <T> T sample(String call, Class<T> type) throws Exception {
        return CodeSnippet.getObjectFromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data", call + ".json")), "UTF-8"), type);
    }

    /**
     * key must be the extra name the screen reads; setup() runs create, start and resume, so the
     * views are filled when get() returns.
     */
    static <T extends Activity> T open(Class<T> screen, String key, java.io.Serializable item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, item);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A view that is not a TextView throws ClassCastException, and an id absent from the layout
     * throws a NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newsShowsTheArticleWithBannerAndUpArrow() throws Exception {
        ViewNewsActivity activity = open(ViewNewsActivity.class, "isNewsItem", sample("getLatestNews", NewsResponseDo.class).getNewsItemList().get(1));
        assertEquals("First look poster released", text(activity, R.id.tv_article_title));
        assertEquals("Source :Cinema Express", text(activity, R.id.tv_source));
        assertTrue(text(activity, R.id.tv_article_content).startsWith("The first look poster"));
        assertEquals("Banner ad", text(activity, R.id.ads));

        // android.R.id.home is the id the action bar gives its up arrow; selecting it must make
        // the activity finish.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        activity.onOptionsItemSelected(up);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoHandsItsIdToThePlayerWhichARotationKeeps() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("isVideoItem", sample("getLatestVideos", VideoResponseDo.class).getVideoItemList().get(1));
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        // Pass 0 checks the fresh screen and pass 1 the one rebuilt by recreate(); requiring
        // exactly one child in youtube_layout catches a rebuild that adds a second player.
        for (int start = 0; start < 2; start++) {
            ViewGroup players = screen.get().findViewById(R.id.youtube_layout);
            assertEquals(1, players.getChildCount());
            assertEquals("Playing video song0002", ((TextView) players.getChildAt(0)).getText().toString());
            assertEquals("Banner ad", text(screen.get(), R.id.ads));
            screen.recreate();
        }
    }

    @Test
    public void castShowsNameImageAndBiography() throws Exception {
        CastDetailActivity activity = open(CastDetailActivity.class, "castItem", sample("getCast", CastResponseDo.class).getCastList().get(0));
        assertEquals("Lead actor", text(activity, R.id.title_center));
        assertTrue(text(activity, R.id.tv_article_content).startsWith("Plays the debt collector"));
        ImageView image = activity.findViewById(R.id.image_poster);
        // The poster arrives asynchronously, so the test waits for the served bitmap, 120 pixels
        // wide, instead of asserting at once.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);
        assertEquals("Banner ad", text(activity, R.id.ads));
    }
}
