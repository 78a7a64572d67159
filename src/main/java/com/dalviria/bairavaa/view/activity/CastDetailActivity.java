/*
 * Shows one cast member's biography and image, passed in as a serialized CastDo under the castItem
 * extra, beneath a toolbar whose centered title becomes the member's name. onCreate reads the
 * extra before bindActivity, because bindActivity needs it to fill the views, and bindActivity
 * also attaches a banner ad.
 */
package com.dalviria.bairavaa.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.CastDo;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.google.android.gms.ads.AdView;

public class CastDetailActivity extends AppCompatActivity {

    CastDo castDo;

    Toolbar mToolbar;
    TextView mToolbarTitle, mTvContent;
    ImageView mImagePoster;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_cast);
        AppController.getInstance().trackScreen("Cast Detail");
        // Without the extra, castDo stays null and bindActivity leaves the content views as the
        // layout defines them, with the app name as title.
        if (getIntent() != null && getIntent().getExtras() != null) {
            castDo = (CastDo) getIntent().getExtras().getSerializable("castItem");
        }
        bindActivity();
    }

    private void bindActivity() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) mToolbar.findViewById(R.id.title_center);
        mToolbarTitle.setText(R.string.app_name);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty action bar title keeps the toolbar from showing a second title next to the
        // centered TextView.
        getSupportActionBar().setTitle("");

        mTvContent = (TextView) findViewById(R.id.tv_article_content);
        mImagePoster = (ImageView) findViewById(R.id.image_poster);
        if (castDo != null) {
            mTvContent.setText(castDo.getBiography());
            AppController.getInstance().loadImage(castDo.getImageUrl(), mImagePoster);
            mToolbarTitle.setText(castDo.getName());
        }
        CodeSnippet.showBannerAds(this, (AdView) findViewById(R.id.ads));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like Back; the return value still comes from the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
