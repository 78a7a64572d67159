/*
 * Holds the image view of one cast row and loads the item's image through the shared AppController
 * when bound. A tap anywhere on the row is passed to the listener with the item and its adapter
 * position.
 */
package com.dalviria.bairavaa.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.controller.OnCastOnClickListener;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.CastDo;

public class CastViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    OnCastOnClickListener onCastOnClickListener;
    ImageView mImage;
    CastDo castDo;

    /**
     * Leaves the listener and image view null; the adapter uses the two-argument constructor.
     */
    public CastViewHolder(View itemView) {
        super(itemView);
    }

    public CastViewHolder(View rowView, OnCastOnClickListener onCastOnClickListener) {
        super(rowView);
        this.onCastOnClickListener = onCastOnClickListener;
        mImage = (ImageView) rowView.findViewById(R.id.image_cast);
        rowView.setOnClickListener(this);
    }

    public void setData(CastDo item) {
        this.castDo = item;
        // With a null item or an empty URL no load is started, and the view keeps whatever image
        // it already shows.
        if (castDo != null && !TextUtils.isEmpty(castDo.getImageUrl())) {
            AppController.getInstance().loadImage(castDo.getImageUrl(), mImage);
        }

    }

    @Override
    public void onClick(View v) {
        onCastOnClickListener.onItemClick(castDo, getAdapterPosition());
    }
}
