/*
 * Cast tab. onCreateView inflates the shared news layout, and bindFragment records the screen
 * view, sets a two-column grid with an empty adapter and calls the API. callCastApi either shows
 * the spinner and posts to the base url plus the cast path, or, offline, clears the spinner and
 * asks the host to show the network error. The answer comes back through mResponseListener on flag
 * 4 and is parsed with Gson. It replaces the adapter only when it has at least one member, and
 * every outcome stops the spinner. Tapping a member opens CastDetailActivity with that member.
 */
package com.dalviria.bairavaa.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.CastAdapter;
import com.dalviria.bairavaa.adapter.controller.OnCastOnClickListener;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.CastDo;
import com.dalviria.bairavaa.model.CastResponseDo;
import com.dalviria.bairavaa.network.RequestHandler;
import com.dalviria.bairavaa.network.ResponseListener;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.dalviria.bairavaa.view.activity.CastDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows the cast in a two-column grid. It uses request flag 4 and sends no request body.
 */
public class CastFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the news layout, so the grid and the refresh view are found under their news ids.
        View rootView = inflater.inflate(R.layout.news_fragment, container, false);
        bindFragment(rootView);
        return rootView;
    }

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    CastAdapter mCastAdapter;

    private void bindFragment(View view) {
        AppController.getInstance().trackScreen("Cast");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_news);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The RecyclerView gets an empty adapter at once, before any answer arrives.
        setAdapter(new ArrayList<CastDo>());
        callCastApi();
    }

    private void setAdapter(List<CastDo> castDoList) {
        // Each list gets a new adapter; all adapters share the one click listener field.
        mCastAdapter = new CastAdapter(castDoList, onCastOnClickListener);
        mRecyclerView.setAdapter(mCastAdapter);
    }

    private void callCastApi() {
        if (CodeSnippet.hasNetworkConnection(getActivity())) {
            // The spinner is turned on for the first load too, not only when the user pulls.
            mSwipeRefreshLayout.setRefreshing(true);
            String url = AppController.getInstance().getBaseUrl() + getString(R.string.url_get_cast);
            // Flag 4 is the case successResponse switches on; a null body sends a POST with no
            // body.
            RequestHandler.getInstance().postVolley(getActivity(), url, null, mResponseListener, 4);
        } else {
            // A pull starts the spinner itself, so it is cleared here too.
            mSwipeRefreshLayout.setRefreshing(false);
            showInternetError();
        }
    }

    /**
     * Field initialisers run when the fragment is constructed, so this listener already exists
     * when onCreateView calls the API.
     */
    ResponseListener mResponseListener = new ResponseListener() {
        @Override
        public void successResponse(JSONObject jsonObject, int flag) {
            // Only flag 4 is handled; an answer with any other flag leaves the list and the
            // spinner unchanged.
            switch (flag) {
                case 4:
                    if (jsonObject != null) {
                        // Going through toString hands Gson the raw text to map onto
                        // CastResponseDo; a parse failure comes back as null.
                        CastResponseDo castResponseDo = CodeSnippet.getObjectFromJson(jsonObject.toString(), CastResponseDo.class);
                        // A null result, a missing list or an empty list keeps the cast already
                        // shown.
                        if (castResponseDo != null && castResponseDo.getCastList() != null && castResponseDo.getCastList().size() > 0) {
                            setAdapter(castResponseDo.getCastList());
                        }
                    }

                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }

        @Override
        public void errorResponse(String errorResponse, int flag) {
            // The error text is ignored; the grid keeps whatever it showed before.
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void removeProgress(boolean hideFlag) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    private OnCastOnClickListener onCastOnClickListener = new OnCastOnClickListener() {
        @Override
        public void onItemClick(CastDo castDo, int position) {
            Intent intent = new Intent(getActivity(), CastDetailActivity.class);
            // CastDo is Serializable, so the whole member travels as the "castItem" extra.
            intent.putExtra("castItem", castDo);
            startActivity(intent);
        }

        @Override
        public Activity getContext() {
            // The adapter gets the host activity through this; it is null while the fragment is
            // detached.
            return getActivity();
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same request.
        callCastApi();
    }
}
