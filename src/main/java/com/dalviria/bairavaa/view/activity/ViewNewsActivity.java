/*
 * Detail screen for one article. onCreate records the screen view, reads the NewsItem from the
 * intent extras and only then calls bindActivity, which reads that field. bindActivity sets the
 * toolbar with an up arrow, writes title, content and source into their TextViews and loads a
 * banner ad. With no extras or no item, the toolbar and the ad still appear and the text views
 * keep their layout text.
 */
package com.dalviria.bairavaa.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.NewsItem;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.google.android.gms.ads.AdView;

/**
 * Shows one news article, passed as a serialized NewsItem under "isNewsItem".
 */
public class ViewNewsActivity extends AppCompatActivity {

    NewsItem newsItem;

    Toolbar mToolbar;
    TextView mToolbarTitle, mTvTitle, mTvContent, mTvSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_news);
        AppController.getInstance().trackScreen("News Detail");
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getSerializable gives null for a missing key, and casting null succeeds, so newsItem
            // stays null instead of throwing. A value of another type under this key would throw
            // ClassCastException.
            newsItem = (NewsItem) getIntent().getExtras().getSerializable("isNewsItem");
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

        mTvTitle = (TextView) findViewById(R.id.tv_article_title);
        mTvContent = (TextView) findViewById(R.id.tv_article_content);
        mTvSource = (TextView) findViewById(R.id.tv_source);
        if (newsItem != null) {
            mTvTitle.setText(newsItem.getArticleTitle());
            mTvContent.setText(newsItem.getArticleContent());
            // The label is joined with no space after the colon: a source of "abc" shows "Source
            // :abc".
            mTvSource.setText("Source :" + newsItem.getArticleSource());
        }
        // The ad loads after the text, whether or not an item was found.
        CodeSnippet.showBannerAds(this, (AdView) findViewById(R.id.ads));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back and returns to whichever screen opened this one;
                // handling then continues into super.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
