/*
 * Adapts a list of VideoItem entries to RecyclerView rows inflated from the video item layout.
 * Each VideoViewHolder shows a poster and title and forwards row clicks to the shared listener.
 */
package com.dalviria.bairavaa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.controller.OnVideoClickListener;
import com.dalviria.bairavaa.adapter.viewholder.VideoViewHolder;
import com.dalviria.bairavaa.model.VideoItem;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    List<VideoItem> mVideoItemList;
    OnVideoClickListener onVideoClickListener;

    public VideoAdapter(List<VideoItem> data, OnVideoClickListener onVideoClickListener) {
        this.mVideoItemList = data;
        this.onVideoClickListener = onVideoClickListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_item, parent, false);
        return new VideoViewHolder(rowView, onVideoClickListener);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Reads the list directly rather than through a helper; the position comes from
        // RecyclerView and lies between 0 and getItemCount() - 1.
        holder.setData(mVideoItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mVideoItemList.size();
    }
}
