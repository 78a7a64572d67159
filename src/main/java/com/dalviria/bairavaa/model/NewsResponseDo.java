/*
 * Gson target for the news answer; the field name must match the JSON key.
 */
package com.dalviria.bairavaa.model;

import java.util.List;

public class NewsResponseDo {

    private List<NewsItem> newsItemList;

    public List<NewsItem> getNewsItemList() {
        return newsItemList;
    }
}
