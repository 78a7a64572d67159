/*
 * Shows a two-column staggered grid of gallery items fetched with apiType "0", refreshed by swipe,
 * and opens ViewImageActivity on a tap with the whole list and the tapped position. bindFragment
 * wires the views, installs an empty adapter and sends the first request, and onRefresh sends it
 * again. Responses arrive tagged with flag 1, and a non-empty list goes through setAdapter.
 * setAdapter replaces list, layout manager and adapter together, then queues a span reassignment
 * so that items in the fresh grid are placed in columns again.
 */
package com.dalviria.bairavaa.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.GalleryAdapter;
import com.dalviria.bairavaa.adapter.controller.OnGalleryClickListener;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.GalleryItem;
import com.dalviria.bairavaa.model.GalleryResponseDo;
import com.dalviria.bairavaa.network.RequestHandler;
import com.dalviria.bairavaa.network.ResponseListener;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.dalviria.bairavaa.view.activity.ViewImageActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the news_fragment layout, so it must contain recycler_view_news and
        // swipe_refresh, or the casts below yield null views.
        View rootView = inflater.inflate(R.layout.news_fragment, container, false);
        bindFragment(rootView);
        return rootView;
    }

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    StaggeredGridLayoutManager gridLayoutManager;
    GalleryAdapter mGalleryAdapter;


    private void bindFragment(View view) {
        // Reports a screen view named "Gallery" on every view creation.
        AppController.getInstance().trackScreen("Gallery");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_news);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // This manager lives only until setAdapter, called next, installs its own.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // An empty starting list lets the grid lay out at once and leaves galleryItemList non-null
        // before any response.
        setAdapter(new ArrayList<GalleryItem>());

        callGalleryApi();
    }

    /**
     * Mirrors the list inside mGalleryAdapter, and a tap serializes exactly this list.
     */
    List<GalleryItem> galleryItemList;

    /**
     * Each call starts from a fresh layout manager and adapter, so the scroll position returns to
     * the top after every successful load.
     */
    private void setAdapter(List<GalleryItem> galleryItemList) {
        this.galleryItemList = galleryItemList;
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mGalleryAdapter = new GalleryAdapter(galleryItemList, onGalleryClickListener);
        mRecyclerView.setAdapter(mGalleryAdapter);
        // The Runnable runs after the current message on this thread's looper, which is after the
        // adapter is attached. It reads the gridLayoutManager field at that time, so if setAdapter
        // runs twice first, only the newest manager is invalidated.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Clears the staggered grid's remembered column for each item so that the next
                // layout places items from scratch.
                gridLayoutManager.invalidateSpanAssignments();
            }
        });
    }

    private void callGalleryApi() {
        if (CodeSnippet.hasNetworkConnection(getActivity())) {
            // Same URL resource as FanMadeFragment; only apiType "0" and flag 1 tell the two
            // requests apart.
            String url = AppController.getInstance().getBaseUrl() + getString(R.string.url_get_latest_get_fan_made);
            JSONObject parameter = new JSONObject();
            try {
                parameter.put("apiType", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every listener callback clears the spinner.
            mSwipeRefreshLayout.setRefreshing(true);
            // Flag 1 must match case 1 in successResponse, or replies would never update the grid.
            RequestHandler.getInstance().postVolley(getActivity(), url, parameter, mResponseListener, 1);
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
                case 1:
                    if (jsonObject != null) {
                        GalleryResponseDo galleryResponseDo = CodeSnippet.getObjectFromJson(jsonObject.toString(), GalleryResponseDo.class);
                        // Any null or empty result keeps the current grid, so a refresh that finds
                        // nothing does not clear items already shown.
                        if (galleryResponseDo != null && galleryResponseDo.getNewsItemList() != null && galleryResponseDo.getNewsItemList().size() > 0) {
                            setAdapter(galleryResponseDo.getNewsItemList());
                        }
                    }

                    // Runs for every flag-1 success, whether or not the grid changed.
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }

        @Override
        public void errorResponse(String errorResponse, int flag) {
            // Errors leave the grid untouched and only stop the spinner.
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void removeProgress(boolean hideFlag) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    private OnGalleryClickListener onGalleryClickListener = new OnGalleryClickListener() {
        @Override
        public void onItemClick(GalleryItem galleryItem, int position) {
            Bundle bundle = new Bundle();
            // Puts the whole list under "isGalleryItem" even for a null item; the cast needs a
            // Serializable list such as the ArrayList from bindFragment.
            bundle.putSerializable("isGalleryItem", (Serializable) galleryItemList);
            // The index lets the viewer find the tapped item inside the list.
            bundle.putInt("position", position);
            navigateToViewImage(bundle);
        }

        @Override
        public Activity getContext() {
            return getActivity();
        }
    };

    private void navigateToViewImage(Bundle bundle) {
        Intent intent = new Intent(getActivity(), ViewImageActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Extras are attached only when a bundle is given.
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A pull repeats the request, and the grid changes only if items come back.
        callGalleryApi();
    }
}
