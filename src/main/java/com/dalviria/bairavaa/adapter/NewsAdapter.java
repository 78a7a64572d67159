/*
 * Shows a list of NewsItem entries as RecyclerView rows inflated from the news item layout. Each
 * row is bound by a NewsViewHolder that reports clicks to the one listener given at construction.
 * The list is held by reference, so edits by the caller only appear after a notify call on this
 * adapter.
 */
package com.dalviria.bairavaa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.controller.OnNewsClickListener;
import com.dalviria.bairavaa.adapter.viewholder.NewsViewHolder;
import com.dalviria.bairavaa.model.NewsItem;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    List<NewsItem> mNewsItemList;
    OnNewsClickListener onNewsClickListener;

    public NewsAdapter(List<NewsItem> data, OnNewsClickListener onNewsClickListener) {
        this.mNewsItemList = data;
        this.onNewsClickListener = onNewsClickListener;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_news, parent, false);
        return new NewsViewHolder(rowView, onNewsClickListener);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    private NewsItem getItem(int position) {
        return mNewsItemList.get(position);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read here.
        return mNewsItemList.size();
    }
}
