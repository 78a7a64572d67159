/*
 * Shows a vertical list of videos fetched from the latest-video URL, refreshed by swipe, and opens
 * VideoActivity with the tapped video. bindFragment wires the views, attaches an empty adapter and
 * sends the first request, and onRefresh sends it again. Replies tagged with flag 3 that carry a
 * non-empty list get a new VideoAdapter. Failures and empty replies leave the current list in
 * place and only stop the spinner.
 */
package com.dalviria.bairavaa.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.VideoAdapter;
import com.dalviria.bairavaa.adapter.controller.OnVideoClickListener;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.VideoItem;
import com.dalviria.bairavaa.model.VideoResponseDo;
import com.dalviria.bairavaa.network.RequestHandler;
import com.dalviria.bairavaa.network.ResponseListener;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.dalviria.bairavaa.view.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the news_fragment layout, which must provide recycler_view_news and
        // swipe_refresh.
        View rootView = inflater.inflate(R.layout.news_fragment, container, false);
        bindFragment(rootView);
        return rootView;
    }

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    VideoAdapter mVideoAdapter;

    private void bindFragment(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_news);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // One vertical column that is not reversed, so the first video returned is at the top.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // An empty adapter lets the list lay out right away instead of being skipped until the
        // reply.
        setAdapter(new ArrayList<VideoItem>());
        callVideoApi();
    }

    /**
     * Each load builds a new adapter rather than updating the old one, so the list scrolls back to
     * the top.
     */
    private void setAdapter(List<VideoItem> videoItemList) {
        mVideoAdapter = new VideoAdapter(videoItemList, onVideoClickListener);
        mRecyclerView.setAdapter(mVideoAdapter);
    }

    private void callVideoApi() {
        if (CodeSnippet.hasNetworkConnection(getActivity())) {
            // The spinner starts before the request and is cleared by every listener callback.
            mSwipeRefreshLayout.setRefreshing(true);
            String url = AppController.getInstance().getBaseUrl() + getString(R.string.url_get_latest_video);
            // Sent with no parameters and tagged flag 3, which successResponse must match.
            RequestHandler.getInstance().postVolley(getActivity(), url, null, mResponseListener, 3);
        } else {
            // A pull starts the spinner itself, so it is cleared here too.
            mSwipeRefreshLayout.setRefreshing(false);
            showInternetError();
        }
    }

    ResponseListener mResponseListener = new ResponseListener() {
        @Override
        public void successResponse(JSONObject jsonObject, int flag) {
            switch (flag) {
                case 3:
                    if (jsonObject != null) {
                        VideoResponseDo videoResponseDo = CodeSnippet.getObjectFromJson(jsonObject.toString(), VideoResponseDo.class);
                        // A null body, a null parsed object or an empty list keeps the current
                        // adapter.
                        if (videoResponseDo != null && videoResponseDo.getVideoItemList() != null && videoResponseDo.getVideoItemList().size() > 0) {
                            setAdapter(videoResponseDo.getVideoItemList());
                        }
                    }

                    // Runs for every flag-3 success, whether or not the list changed.
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }

        @Override
        public void errorResponse(String errorResponse, int flag) {
            // An error keeps the items already shown and only stops the spinner.
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void removeProgress(boolean hideFlag) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    private OnVideoClickListener onVideoClickListener = new OnVideoClickListener() {


        @Override
        public void onItemClick(VideoItem videoItem, int position) {
            Bundle bundle = new Bundle();
            // Only the tapped VideoItem goes to VideoActivity under "isVideoItem", with no
            // position.
            bundle.putSerializable("isVideoItem", videoItem);
            navigateToVideo(bundle);
        }

        @Override
        public Activity getContext() {
            return getActivity();
        }
    };

    private void navigateToVideo(Bundle bundle) {
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        // Extras are attached only for a non-null bundle.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A pull re-runs the request, and the list changes only when videos come back.
        callVideoApi();
    }
}
