/*
 * Feeds a list of CastDo items into a RecyclerView. Each row inflates the cast item layout and
 * gets a CastViewHolder tied to the one shared click listener, and setData then fills it for its
 * position. The list is held by reference, so the caller must notify the adapter after changing
 * it.
 */
package com.dalviria.bairavaa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.adapter.controller.OnCastOnClickListener;
import com.dalviria.bairavaa.adapter.viewholder.CastViewHolder;
import com.dalviria.bairavaa.model.CastDo;

import java.util.List;

public class CastAdapter extends RecyclerView.Adapter<CastViewHolder> {

    List<CastDo> mCastDoList;
    OnCastOnClickListener onCastOnClickListener;

    public CastAdapter(List<CastDo> data, OnCastOnClickListener onCastOnClickListener) {
        this.mCastDoList = data;
        this.onCastOnClickListener = onCastOnClickListener;
    }

    @Override
    public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent only
        // supplies layout parameters.
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_cast, parent, false);
        return new CastViewHolder(rowView, onCastOnClickListener);
    }

    @Override
    public void onBindViewHolder(CastViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    private CastDo getItem(int position) {
        return mCastDoList.get(position);
    }

    @Override
    public int getItemCount() {
        return mCastDoList.size();
    }
}
