/*
 * Generic row-click callback that receives the clicked item and its position, and can supply the
 * host Activity.
 */
package com.dalviria.bairavaa.adapter.controller;

import android.app.Activity;

public interface BaseAdapterClickListener<T> {

    void onItemClick(T data, int position);

    Activity getContext();
}
