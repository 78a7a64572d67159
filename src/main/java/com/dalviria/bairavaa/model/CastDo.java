/*
 * Serializable cast member record filled by Gson from the cast answer; CastFragment passes it
 * whole in an Intent extra.
 */
package com.dalviria.bairavaa.model;

import java.io.Serializable;

public class CastDo implements Serializable {

    private String name;
    private String imageUrl;
    private String biography;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBiography() {
        return biography;
    }
}
