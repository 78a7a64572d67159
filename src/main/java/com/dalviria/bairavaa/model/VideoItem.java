/*
 * Serializable video record parsed by Gson; Gson maps by name, so every field name, videoTumb
 * included, must match its JSON key exactly.
 */
package com.dalviria.bairavaa.model;

import java.io.Serializable;

public class VideoItem implements Serializable {

    private String videoTitle;
    private String videoTumb;
    private String videoId;

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoTumb() {
        return videoTumb;
    }

    public String getVideoId() {
        return videoId;
    }
}
