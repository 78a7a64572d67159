/*
 * Plays one YouTube video in a player fragment, taking the video id from a serialized VideoItem
 * passed under the isVideoItem extra. onCreate stores that item before bindActivity, because the
 * player's asynchronous success callback reads videoItem to choose what to load. bindActivity also
 * sets up a toolbar with the app name centered and a banner ad below.
 */
package com.dalviria.bairavaa.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.VideoItem;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

/**
 * An activity that plays a YouTube video.
 */
public class VideoActivity extends AppCompatActivity {

    /**
     * The log tag is the runtime class name, here VideoActivity.
     */
    String TAG = getClass().getSimpleName();
    VideoItem videoItem;
    Toolbar mToolbar;
    TextView mToolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        AppController.getInstance().trackScreen("Fan Made Detail");
        if (getIntent() != null && getIntent().getExtras() != null) {
            videoItem = (VideoItem) getIntent().getExtras().getSerializable("isVideoItem");
        }
        bindActivity();
    }

    private void bindActivity() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) mToolbar.findViewById(R.id.title_center);
        mToolbarTitle.setText(R.string.app_name);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title leaves only the centered TextView visible in the toolbar.
        getSupportActionBar().setTitle("");
        // A recreated activity reuses its restored player fragment; otherwise a new one is added to
        // youtube_layout. It is then initialized; the result arrives asynchronously through the
        // listener.
        YouTubePlayerSupportFragment youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_layout);
        if (youTubePlayerFragment == null) {
            youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.youtube_layout, youTubePlayerFragment).commit();
        }
        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // Appending an empty string makes a null id log as the text null.
                Log.d(TAG, videoItem.getVideoId() + "");
                // wasRestored is true when the player brings back its own earlier state, for
                // example after rotation, and loading again would restart the video. So a video is
                // loaded only on a fresh start and only when an id is present; loadVideo both
                // loads and starts playback.
                if (!wasRestored && !TextUtils.isEmpty(videoItem.getVideoId())) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.loadVideo(videoItem.getVideoId());
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // The string form of the initialization result is shown in a long toast and
                // logged, so the user sees why the player did not start.
                String errorMessage = youTubeInitializationResult.toString();
                Toast.makeText(VideoActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                Log.d("errorMessage:", errorMessage);
            }
        });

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
