// Stand-in for the YouTube player API's support fragment: it plays nothing, and shows which video
// it was told to load. It reports success to its listener once its view exists, and a restored
// one shows the video that it had.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener listener;
    private String videoId;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * developerKey is ignored here; the library can report an invalid key as an initialization
     * failure.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView screen = new TextView(inflater.getContext());
        screen.setGravity(Gravity.CENTER);
        videoId = savedInstanceState == null ? null : savedInstanceState.getString("videoId");
        if (videoId != null) {
            screen.setText("Playing video " + videoId);
        }
        if (listener != null) {
            // Success is reported synchronously while the view is built; the library calls the
            // listener later, once the player service has connected.
            listener.onInitializationSuccess(this, new YouTubePlayer() {
                @Override
                public void setPlayerStyle(PlayerStyle playerStyle) {
                }

                @Override
                public void loadVideo(String id) {
                    videoId = id;
                    screen.setText("Playing video " + id);
                }
            }, savedInstanceState != null);
        }
        return screen;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoId", videoId);
    }
}
