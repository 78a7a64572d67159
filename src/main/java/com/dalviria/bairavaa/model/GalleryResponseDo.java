/*
 * Gson target for the gallery and fan-made answers, read through the field name that news also
 * uses.
 */
package com.dalviria.bairavaa.model;

import java.util.List;

/**
 * The gallery and fan-made answers carry their images under the news list's key.
 */
public class GalleryResponseDo {

    private List<GalleryItem> newsItemList;

    public List<GalleryItem> getNewsItemList() {
        return newsItemList;
    }
}
