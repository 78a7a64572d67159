/*
 * Serializable article record parsed by Gson; being Serializable lets it travel as the
 * "isNewsItem" extra, from which ViewNewsActivity fills its title, content and source.
 */
package com.dalviria.bairavaa.model;

import java.io.Serializable;

/**
 * One news article; tags are joined with '#'.
 */
public class NewsItem implements Serializable {

    private String articleTitle;
    private String articleContent;
    private String articleSource;
    private String tags;

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public String getTags() {
        return tags;
    }
}
