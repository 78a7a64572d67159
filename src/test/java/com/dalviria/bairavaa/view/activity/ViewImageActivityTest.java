/*
 * Opens the image viewer with the whole gallery answer and a start page. It then checks that the
 * title follows the page and that sharing asks for storage permission before anything else. It
 * also checks that a granted share sends the shown image through a content URI with credit text,
 * and how a permission answer is handled.
 */
package com.dalviria.bairavaa.view.activity;

import static com.dalviria.bairavaa.view.activity.DetailScreensTest.sample;
import static com.dalviria.bairavaa.view.activity.DetailScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.dalviria.bairavaa.ApiTest;
import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.CustomPagerAdapter;
import com.dalviria.bairavaa.model.GalleryResponseDo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

/**
 * The image viewer over the sample gallery answer: gallery1 (apiType 0), fan1 named "Mass poster"
 * (apiType 1), gallery2 (apiType 0).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewImageActivityTest extends ApiTest {

    /**
     * Equal to Manifest.permission.WRITE_EXTERNAL_STORAGE; used both to grant the permission and
     * to check the request.
     */
    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * The cast picks the Serializable putExtra overload and throws ClassCastException if the
     * list's runtime type is not Serializable.
     */
    private ViewImageActivity open(int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class)
                .putExtra("isGalleryItem", (Serializable) sample("getGalleryImages", GalleryResponseDo.class).getNewsItemList())
                .putExtra("position", position);
        return Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
    }

    @Test
    public void swipingMovesThroughTheListAndANamedFanMadeItemBecomesTheTitle() throws Exception {
        ViewImageActivity activity = open(0);
        assertEquals("Bairavaa", text(activity, R.id.title_center));
        assertEquals("Banner ad", text(activity, R.id.ads));
        // Page 1 is the fan-made item, whose name replaces the fixed title and is kept in
        // activity.data.
        activity.mViewPager.setCurrentItem(1);
        assertEquals("Mass poster", text(activity, R.id.title_center));
        assertEquals("Mass poster", activity.data.getName());
    }

    @Test
    public void shareFirstAsksForStoragePermissionAndSharesNothing() throws Exception {
        ViewImageActivity activity = open(1);
        activity.mFabShare.performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Only the system's permission screen starts, no share chooser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // The permission screen must be the only started activity; a share chooser started as well
        // would make this non-null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onceGrantedShareSendsTheShownImageWithTheCreditText() throws Exception {
        // Granted on the application before the activity opens, so the click skips the request and
        // shares.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        String credit = "By Bairavaa android app http://play.google.com/store/apps/details?id=com.dalviria.bairavaa";
        // The gallery item at page 0 has no name and gets the bare credit; the fan-made item
        // prefixes its name and a dash.
        String[] prefixes = {"", "Mass poster- "};
        // Both served images are 120 wide, so the wait below cannot tell them apart; the decoded
        // heights, 160 at page 0 and 120 at page 1, prove the shared stream is the image of that
        // page.
        int[] heights = {160, 120};
        for (int position = 0; position < 2; position++) {
            ViewImageActivity activity = open(position);
            waitUntil(() -> CustomPagerAdapter.mImagePoster.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) CustomPagerAdapter.mImagePoster.getDrawable()).getBitmap().getWidth() == 120);
            activity.mFabShare.performClick();

            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(prefixes[position] + credit, share.getStringExtra(Intent.EXTRA_TEXT));
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            // The URI is read back through the activity's own content resolver; if the data cannot
            // be decoded, decodeStream gives null and getHeight throws.
            assertEquals(heights[position], BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream)).getHeight());
        }
    }

    @Test
    public void permissionAnswerToastsWhenGrantedAndLeadsToSettingsWhenDenied() throws Exception {
        ViewImageActivity activity = open(0);
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; 101 is the same code the share's
        // request used.
        activity.onRequestPermissionsResult(101, new String[]{STORAGE}, new int[]{0});
        assertEquals("Now you can share picture!", ShadowToast.getTextOfLatestToast());

        activity.onRequestPermissionsResult(101, new String[]{STORAGE}, new int[]{-1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button click posted before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalviria.bairavaa", settings.getDataString());
    }
}
