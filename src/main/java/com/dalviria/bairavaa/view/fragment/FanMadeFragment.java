/*
 * Shows a two-column staggered grid of gallery items fetched with apiType "1", refreshed by swipe,
 * and opens ViewImageActivity when an item is tapped. bindFragment wires the views, installs an
 * empty adapter and starts the first request, and onRefresh repeats that request. The POST is
 * tagged with flag 2, and mResponseListener swaps in a new adapter only for that flag and a
 * non-empty list. setAdapter keeps galleryItemList in step with the adapter, so a tap sends the
 * list currently on screen together with the tapped position.
 */
package com.dalviria.bairavaa.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class FanMadeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the news_fragment layout, and bindFragment needs it to contain recycler_view_news
        // and swipe_refresh.
        View rootView = inflater.inflate(R.layout.news_fragment, container, false);
        bindFragment(rootView);
        return rootView;
    }

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    StaggeredGridLayoutManager gridLayoutManager;
    GalleryAdapter mGalleryAdapter;

    private void bindFragment(View view) {
        // Reports a screen view under the fixed name "Fan Made" each time the view is created, so
        // a recreated view is counted again.
        AppController.getInstance().trackScreen("Fan Made");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_news);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Two vertical spans. setAdapter below replaces this manager straight away.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Starting with an empty list gives the RecyclerView an adapter at once, so the grid is
        // laid out empty instead of skipped while the request runs.
        setAdapter(new ArrayList<GalleryItem>());

        callFanMadeApi();
    }

    /**
     * The list the current adapter shows; setAdapter replaces it together with the adapter, and
     * the click listener reads it.
     */
    List<GalleryItem> galleryItemList;

    /**
     * Replaces the list, the layout manager and the adapter together instead of updating the old
     * adapter, so each successful load starts the grid again from the top.
     */
    private void setAdapter(List<GalleryItem> galleryItemList) {
        this.galleryItemList = galleryItemList;
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mGalleryAdapter = new GalleryAdapter(galleryItemList, onGalleryClickListener);
        mRecyclerView.setAdapter(mGalleryAdapter);
    }

    private void callFanMadeApi() {
        if (CodeSnippet.hasNetworkConnection(getActivity())) {
            // This request differs from GalleryFragment's only in apiType "1" and flag 2; both use
            // the same URL resource.
            String url = AppController.getInstance().getBaseUrl() + getString(R.string.url_get_latest_get_fan_made);
            JSONObject parameter = new JSONObject();
            try {
                parameter.put("apiType", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every listener callback clears the spinner.
            mSwipeRefreshLayout.setRefreshing(true);
            // Flag 2 tags this request, and successResponse reacts to no other flag, so the number
            // here and the case label must change together.
            RequestHandler.getInstance().postVolley(getActivity(), url, parameter, mResponseListener, 2);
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
                case 2:
                    if (jsonObject != null) {
                        GalleryResponseDo galleryResponseDo = CodeSnippet.getObjectFromJson(jsonObject.toString(), GalleryResponseDo.class);
                        // A null body, a null parsed object or an empty list leaves the grid as it
                        // was, so an empty refresh does not blank items already shown.
                        if (galleryResponseDo != null && galleryResponseDo.getNewsItemList() != null && galleryResponseDo.getNewsItemList().size() > 0) {
                            setAdapter(galleryResponseDo.getNewsItemList());
                        }
                    }

                    // Cleared whether or not the list was replaced; a success with any other flag
                    // leaves the spinner as it is.
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }

        @Override
        public void errorResponse(String errorResponse, int flag) {
            // A failure keeps whatever items are on screen and only stops the spinner.
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void removeProgress(boolean hideFlag) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Hands the viewer the whole current list plus the tapped index rather than the single tapped
     * item.
     */
    private OnGalleryClickListener onGalleryClickListener = new OnGalleryClickListener() {
        @Override
        public void onItemClick(GalleryItem galleryItem, int position) {
            Bundle bundle = new Bundle();
            if (galleryItem != null) {
                // The cast needs galleryItemList to be a Serializable list, such as the ArrayList
                // set in bindFragment; for a null item the bundle carries only the position.
                bundle.putSerializable("isGalleryItem", (Serializable) galleryItemList);
            }
            bundle.putInt("position", position);
            navigateToViewImage(bundle);
        }

        @Override
        public Activity getContext() {
            return getActivity();
        }
    };

    /**
     * Extras are copied only for a non-null bundle; onItemClick always builds one.
     */
    public void navigateToViewImage(Bundle bundle) {
        Intent intent = new Intent(getActivity(), ViewImageActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A pull re-runs the same request, and the result replaces the grid only if it holds
        // items.
        callFanMadeApi();
    }
}
