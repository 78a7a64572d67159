/*
 * Gson target for the video answer; the list is null when absent.
 */
package com.dalviria.bairavaa.model;

import java.util.List;

public class VideoResponseDo {

    private List<VideoItem> videoItemList;

    public List<VideoItem> getVideoItemList() {
        return videoItemList;
    }
}
