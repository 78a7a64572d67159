/*
 * Narrows the row-click callback to GalleryItem entries for the gallery.
 */
package com.dalviria.bairavaa.adapter.controller;

import com.dalviria.bairavaa.model.GalleryItem;

public interface OnGalleryClickListener extends BaseAdapterClickListener<GalleryItem> {
}
