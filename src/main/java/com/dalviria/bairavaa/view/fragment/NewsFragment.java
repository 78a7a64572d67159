/*
 * Shows a vertical, divider-separated list of news items fetched from the latest-news URL,
 * refreshed by swipe, and opens ViewNewsActivity with the tapped item. bindFragment wires the
 * views and sends the first request, and onRefresh sends it again. Replies tagged with flag 0 that
 * carry a non-empty list get a new NewsAdapter. No adapter exists until the first such reply, so
 * the list is empty before it.
 */
package com.dalviria.bairavaa.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.NewsAdapter;
import com.dalviria.bairavaa.adapter.controller.OnNewsClickListener;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.NewsItem;
import com.dalviria.bairavaa.model.NewsResponseDo;
import com.dalviria.bairavaa.network.RequestHandler;
import com.dalviria.bairavaa.network.ResponseListener;
import com.dalviria.bairavaa.utils.CodeSnippet;
import com.dalviria.bairavaa.view.activity.ViewNewsActivity;

import java.util.List;

import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the shared news_fragment layout, which must hold recycler_view_news and
        // swipe_refresh.
        View rootView = inflater.inflate(R.layout.news_fragment, container, false);
        bindFragment(rootView);
        return rootView;
    }

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    NewsAdapter mNewsAdapter;

    private void bindFragment(View view) {
        // Reports a screen view named "Latest News" each time the view is created.
        AppController.getInstance().trackScreen("Latest News");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_news);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // One vertical column that is not reversed, so the first item returned appears at the top.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Added once here so that refreshing does not stack dividers
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // No adapter is attached before this request returns, so RecyclerView skips layout until
        // the first non-empty reply.
        callNewsApi();
    }

    /**
     * Builds a new adapter on each load; no list field is kept because a tap hands over only the
     * tapped item.
     */
    private void setAdapter(List<NewsItem> newsItemList) {
        mNewsAdapter = new NewsAdapter(newsItemList, onNewsClickListener);
        mRecyclerView.setAdapter(mNewsAdapter);
    }

    private void callNewsApi() {
        if (CodeSnippet.hasNetworkConnection(getActivity())) {
            // The spinner starts before the request and is cleared by every listener callback.
            mSwipeRefreshLayout.setRefreshing(true);
            String url = AppController.getInstance().getBaseUrl() + getString(R.string.url_get_latest_news);
            // Sent with no parameters and tagged flag 0, which must match case 0 in
            // successResponse.
            RequestHandler.getInstance().postVolley(getActivity(), url, null, mResponseListener, 0);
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
                case 0:
                    if (jsonObject != null) {
                        NewsResponseDo newsResponseDo = CodeSnippet.getObjectFromJson(jsonObject.toString(), NewsResponseDo.class);
                        // A null body, a null parsed object or an empty list keeps the current
                        // adapter, so existing items stay on screen.
                        if (newsResponseDo != null && newsResponseDo.getNewsItemList() != null && newsResponseDo.getNewsItemList().size() > 0) {
                            setAdapter(newsResponseDo.getNewsItemList());
                        }
                    }

                    // Runs for every flag-0 success, whether or not the list changed.
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }

        @Override
        public void errorResponse(String errorResponse, int flag) {
            // A failure keeps the current list and only stops the spinner.
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void removeProgress(boolean hideFlag) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    private OnNewsClickListener onNewsClickListener = new OnNewsClickListener() {
        @Override
        public void onItemClick(NewsItem newsItem, int position) {
            Bundle bundle = new Bundle();
            // Sends only the tapped NewsItem under "isNewsItem", with no position.
            bundle.putSerializable("isNewsItem", newsItem);
            navigateToViewNews(bundle);
        }

        @Override
        public Activity getContext() {
            return getActivity();
        }
    };

    private void navigateToViewNews(Bundle bundle) {
        Intent intent = new Intent(getActivity(), ViewNewsActivity.class);
        // Extras are attached only for a non-null bundle.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A pull repeats the request, and the list is replaced only when items come back.
        callNewsApi();
    }
}
