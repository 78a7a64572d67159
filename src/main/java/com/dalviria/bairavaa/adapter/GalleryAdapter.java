/*
 * Binds a list of GalleryItem entries to RecyclerView rows built from the gallery image layout,
 * and hands each GalleryViewHolder the same click listener. The list is kept by reference and must
 * not be null, since getItemCount reads its size.
 */
package com.dalviria.bairavaa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.controller.OnGalleryClickListener;
import com.dalviria.bairavaa.adapter.viewholder.GalleryViewHolder;
import com.dalviria.bairavaa.model.GalleryItem;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    List<GalleryItem> mGalleryItemList;
    OnGalleryClickListener onGalleryClickListener;

    public GalleryAdapter(List<GalleryItem> data, OnGalleryClickListener onGalleryClickListener) {
        this.mGalleryItemList = data;
        this.onGalleryClickListener = onGalleryClickListener;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_gallery_image, parent, false);
        return new GalleryViewHolder(rowView, onGalleryClickListener);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    /**
     * Public, unlike in the other adapters here, so callers can look up the item behind a
     * position; a position outside the list throws IndexOutOfBoundsException.
     */
    public GalleryItem getItem(int position) {
        return mGalleryItemList.get(position);
    }

    @Override
    public int getItemCount() {
        return mGalleryItemList.size();
    }
}
