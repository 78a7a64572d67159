/*
 * Launch run that leaves a screenshot. It uses a 360x640dp xhdpi screen with native graphics so
 * that drawing makes real pixels. It starts MainActivity against ApiTest's server and waits until
 * the news list has laid out a row. It then draws the decor view into a bitmap and writes it as
 * PNG to target/launch.png.
 */
package com.dalviria.bairavaa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalviria.bairavaa.view.activity.MainActivity;
import com.dalviria.bairavaa.view.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (mvn -q test -Dtest=Launch): the launcher on the API stand-in, until the news
 * list is filled; the screen is left in target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends ApiTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = fragment(activity, NewsFragment.class).getView().findViewById(R.id.recycler_view_news);
        // Waits on child views rather than the adapter count, so rows are laid out and appear in
        // the picture.
        waitUntil(() -> news.getChildCount() > 0);
        View screen = activity.getWindow().getDecorView();
        // At xhdpi, two pixels per dp, the 360x640dp screen gives a bitmap of about 720x1280.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist;
        // try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/launch.png");
    }
}
