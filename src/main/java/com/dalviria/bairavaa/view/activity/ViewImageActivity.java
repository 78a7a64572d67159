/*
 * Shows a swipeable set of gallery images and shares the current one as an image file. The list
 * arrives as a serialized List<GalleryItem> under isGalleryItem, with a starting index under
 * position. setData builds the pager from it and records the selected item in the data field,
 * which the page listener updates and the share button reads. Items with apiType 1 put their name
 * in the toolbar title and a prefix in the shared text, and sharing may first need storage
 * permission, requested with code 101.
 */
package com.dalviria.bairavaa.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.CustomPagerAdapter;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.GalleryItem;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ViewImageActivity extends AppCompatActivity implements View.OnClickListener {

    ViewPager mViewPager;
    CustomPagerAdapter customPagerAdapter;
    FloatingActionButton mFabShare;
    /**
     * This is the start index into dataList, 0 when the extra is absent; it must be below
     * dataList.size() or the get calls in setData throw.
     */
    int position = 0;
    /**
     * The item on the page now shown; it is set in setData and on each page change, and the share
     * button reads it.
     */
    GalleryItem data;
    Toolbar mToolbar;
    TextView mToolbarTitle;

    List<GalleryItem> dataList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        if (getIntent() != null && getIntent().getExtras() != null) {
            dataList = (List<GalleryItem>) getIntent().getExtras().getSerializable("isGalleryItem");
            position = getIntent().getIntExtra("position", 0);
        }
        bindActivity();
    }

    private void bindActivity() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) mToolbar.findViewById(R.id.title_center);
        mToolbarTitle.setText(R.string.app_name);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        mFabShare = (FloatingActionButton) findViewById(R.id.fab_share);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mFabShare.setOnClickListener(this);
        CodeSnippet.showBannerAds(this, (AdView) findViewById(R.id.ads));
        setData();
    }

    private void setData() {
        if (dataList != null) {
            customPagerAdapter = new CustomPagerAdapter(this, dataList);
            mViewPager.setAdapter(customPagerAdapter);
            // For a list of five images and position 2, the pager opens on the third image and
            // data becomes dataList.get(2).
            mViewPager.setCurrentItem(position);
            mViewPager.addOnPageChangeListener(onPageChangeListener);
            data = dataList.get(position);
            // The screen label depends only on the first item shown: apiType 1 reports Fan Made
            // Detail and any other value reports Gallery Detail; later swipes do not change it.
            if (dataList.get(position).getApiType() == 1) {
                if (data.getApiType() == 1) {
                    if (!TextUtils.isEmpty(data.getName())) {
                        mToolbarTitle.setText(data.getName());
                    }
                }
                AppController.getInstance().trackScreen("Fan Made Detail");
            } else {
                AppController.getInstance().trackScreen("Gallery Detail");
            }

        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pagePosition) {
            // The toolbar title changes only for apiType 1 items with a name; swiping to any other
            // item keeps the title from the previous page.
            data = dataList.get(pagePosition);
            if (data.getApiType() == 1) {
                if (!TextUtils.isEmpty(data.getName())) {
                    mToolbarTitle.setText(data.getName());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_share:
                // This is the prefix for the shared text: an apiType 1 item named Sunset gives
                // "Sunset- ", and otherwise it stays empty.
                String describtion = "";
                if (data.getApiType() == 1) {
                    AppController.getInstance().trackEvent("Share Fan");
                    if (!TextUtils.isEmpty(data.getName())) {
                        describtion = data.getName() + "- ";
                    }
                } else {
                    AppController.getInstance().trackEvent("Share Gallery");
                }
                if (data != null) {
                    Uri bmpUri = null;
                    // When CodeSnippet.checkAPI23() is true, a first tap without storage
                    // permission only sends the request and shares nothing, so the user must tap
                    // again once it is granted. Otherwise the image Uri is fetched without any
                    // permission check.
                    if (CodeSnippet.checkAPI23()) {
                        if (checkPermissionStorage()) {
                            // The Uri is built from the image URL and the adapter's static
                            // mImagePoster view; a null result means there is no file to share,
                            // which is reported with a toast.
                            bmpUri = CodeSnippet.getLocalBitmapUri(data.getImageUrl(), CustomPagerAdapter.mImagePoster);
                            if (bmpUri != null) {
                                sharePic(bmpUri, describtion);
                            } else {
                                Toast.makeText(ViewImageActivity.this, "Cannot download image!..try again", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        bmpUri = CodeSnippet.getLocalBitmapUri(data.getImageUrl(), CustomPagerAdapter.mImagePoster);
                        if (bmpUri != null) {
                            sharePic(bmpUri, describtion);
                        } else {
                            Toast.makeText(ViewImageActivity.this, "Cannot download image!..try again", Toast.LENGTH_SHORT).show();
                        }
                    }


                }
                break;
        }
    }

    private void sharePic(Uri bmpUri, String data) {

        String subString = "By " + getString(R.string.app_name) + " android app http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data + subString);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise both branches send
     * the same request with code 101 and return false.
     */
    private boolean checkPermissionStorage() {
        boolean ispermission = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ispermission = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);

            }
        }
        return ispermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // Only the first result is checked, since a single permission is requested.
                // Granting only announces that sharing now works, so the user taps share again; on
                // denial a dialog asks the user to turn the permission on in settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(ViewImageActivity.this, "Now you can share picture!", Toast.LENGTH_SHORT).show();
                else
                    CodeSnippet.showPermissionDialog(this, "Storage Permission!", "To Save & share image.Please turn on storage permission on settings.");
                break;
            }

        }

    }
}
