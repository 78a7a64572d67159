// Stand-in for the YouTube player API's support fragment: it plays nothing, and shows which video
// it was told to load. It reports success to its listener once its view exists.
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

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView screen = new TextView(inflater.getContext());
        screen.setGravity(Gravity.CENTER);
        if (listener != null) {
            listener.onInitializationSuccess(this, new YouTubePlayer() {
                @Override
                public void setPlayerStyle(PlayerStyle playerStyle) {
                }

                @Override
                public void loadVideo(String videoId) {
                    screen.setText("Playing video " + videoId);
                }
            }, savedInstanceState != null);
        }
        return screen;
    }
}
