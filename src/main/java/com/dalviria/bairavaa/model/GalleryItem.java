/*
 * Serializable image record parsed by Gson; imageUrl is what CustomPagerAdapter loads into each
 * page, and apiType separates gallery from fan-made images.
 */
package com.dalviria.bairavaa.model;

import java.io.Serializable;

/**
 * One gallery (apiType 0) or fan-made (apiType 1) image.
 */
public class GalleryItem implements Serializable {

    private String imageUrl;
    private int apiType;
    private String name;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getApiType() {
        return apiType;
    }

    public String getName() {
        return name;
    }
}
