/*
 * Binds one gallery row: it keeps the item and loads its image URL into the image view through
 * AppController. Taps are reported to the gallery listener with the item and its adapter position.
 */
package com.dalviria.bairavaa.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.controller.OnGalleryClickListener;
import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.GalleryItem;

public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    OnGalleryClickListener onGalleryClickListener;
    ImageView mImage;
    GalleryItem galleryItem;

    public GalleryViewHolder(View itemView) {
        super(itemView);
    }

    public GalleryViewHolder(View rowView, OnGalleryClickListener onGalleryClickListener) {
        super(rowView);
        this.onGalleryClickListener = onGalleryClickListener;
        mImage = (ImageView) rowView.findViewById(R.id.image_gallery);
        // Only the image view takes taps here, not the whole row as in the other holders.
        mImage.setOnClickListener(this);
    }

    public void setData(GalleryItem data) {
        this.galleryItem = data;
        if (galleryItem != null && !TextUtils.isEmpty(galleryItem.getImageUrl())) {
            AppController.getInstance().loadImage(galleryItem.getImageUrl(), mImage);
        }

    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is tapped while its
        // removal is still waiting for layout.
        onGalleryClickListener.onItemClick(galleryItem, getAdapterPosition());
    }
}
