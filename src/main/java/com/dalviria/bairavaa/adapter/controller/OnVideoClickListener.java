/*
 * Narrows the row-click callback to VideoItem entries for the video list.
 */
package com.dalviria.bairavaa.adapter.controller;

import com.dalviria.bairavaa.model.VideoItem;

public interface OnVideoClickListener extends BaseAdapterClickListener<VideoItem> {
}
