/*
 * Fills one news row with its title, content, source and up to two tags taken from a '#'-separated
 * string. Taps on the row or on its read-more link go to the news listener with the item and its
 * adapter position. Tag views start hidden and are shown only for non-empty tags.
 */
package com.dalviria.bairavaa.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.controller.OnNewsClickListener;
import com.dalviria.bairavaa.model.NewsItem;

public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    OnNewsClickListener onNewsClickListener;
    TextView mTvTitle;
    TextView mTvTagOne;
    TextView mTvTagTwo;
    TextView mSource;
    TextView mContent;
    TextView mReadMore;
    private NewsItem data;

    public NewsViewHolder(View itemView) {
        super(itemView);
    }

    public NewsViewHolder(View rowView, OnNewsClickListener onNewsClickListener) {
        super(rowView);
        this.onNewsClickListener = onNewsClickListener;

        mTvTitle = (TextView) rowView.findViewById(R.id.tv_article_title);
        mTvTagOne = (TextView) rowView.findViewById(R.id.tv_tag_one);
        mTvTagTwo = (TextView) rowView.findViewById(R.id.tv_tag_two);
        mSource = (TextView) rowView.findViewById(R.id.tv_source);
        mContent = (TextView) rowView.findViewById(R.id.tv_article_content);
        mReadMore = (TextView) rowView.findViewById(R.id.tv_read_more);

        mTvTagOne.setVisibility(View.GONE);
        mTvTagTwo.setVisibility(View.GONE);

        rowView.setOnClickListener(this);
        // The read-more link shares the row's handler, so both send the same callback.
        mReadMore.setOnClickListener(this);
    }

    /**
     * The item must be non-null, since each getter is called on it directly.
     */
    public void setData(NewsItem data) {
        this.data = data;
        mTvTitle.setText(this.data.getArticleTitle());
        mContent.setText(this.data.getArticleContent());
        // The prefix is fixed text; a null source is appended as the word null by string
        // concatenation.
        mSource.setText("Source :" + this.data.getArticleSource());

        // A recycled holder may still show the tags of a previous item
        mTvTagOne.setVisibility(View.GONE);
        mTvTagTwo.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(this.data.getTags())) {
            // split drops trailing empty pieces. "action#drama" gives two tags, and "#drama" gives
            // an empty first piece, so only tag two shows. "action#" gives one tag, and "#" gives
            // an empty array, which the length check below skips.
            String[] tags = this.data.getTags().split("#");
            if (tags.length > 0) {
                try {

                    // Three or more pieces match neither branch, so both tag views stay hidden.
                    if (tags.length == 1) {
                        if (!TextUtils.isEmpty(tags[0])) {
                            mTvTagOne.setVisibility(View.VISIBLE);
                            mTvTagOne.setText(tags[0]);
                        }

                    } else if (tags.length == 2) {
                        if (!TextUtils.isEmpty(tags[0])) {
                            mTvTagOne.setVisibility(View.VISIBLE);
                            mTvTagOne.setText(tags[0]);
                        }
                        if (!TextUtils.isEmpty(tags[1])) {
                            mTvTagTwo.setVisibility(View.VISIBLE);
                            mTvTagTwo.setText(tags[1]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        onNewsClickListener.onItemClick(data, getAdapterPosition());
    }
}
