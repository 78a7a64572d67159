/*
 * Binds one video row: it sets the title text and loads the thumbnail URL into the poster view
 * through AppController. Taps on the row go to the video listener with the item and its adapter
 * position.
 */
package com.dalviria.bairavaa.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.controller.OnVideoClickListener;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.VideoItem;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    OnVideoClickListener onVideoClickListener;
    ImageView mPoster;
    TextView mTitle;
    VideoItem videoItem;

    public VideoViewHolder(View itemView) {
        super(itemView);
    }

    public VideoViewHolder(View rowView, OnVideoClickListener onVideoClickListener) {
        super(rowView);
        this.onVideoClickListener = onVideoClickListener;

        mPoster = (ImageView) rowView.findViewById(R.id.image_poster);
        mTitle = (TextView) rowView.findViewById(R.id.tv_title);
        rowView.setOnClickListener(this);
    }

    public void setData(VideoItem videoItem) {
        this.videoItem = videoItem;
        // An empty or null title leaves the text view unchanged.
        if (!TextUtils.isEmpty(videoItem.getVideoTitle())) {
            mTitle.setText(videoItem.getVideoTitle());
        }
        // Called even when the thumbnail URL is empty, unlike in the cast and gallery holders. A
        // null videoItem fails earlier, at the title check.
        AppController.getInstance().loadImage(videoItem.getVideoTumb(), mPoster);

    }

    @Override
    public void onClick(View v) {
        onVideoClickListener.onItemClick(videoItem, getAdapterPosition());
    }
}
