/*
 * Narrows the row-click callback to NewsItem entries for the news list.
 */
package com.dalviria.bairavaa.adapter.controller;

import com.dalviria.bairavaa.model.NewsItem;

public interface OnNewsClickListener extends BaseAdapterClickListener<NewsItem> {
}
