/*
 * Holds one product review: author, avatar, text, a float sort1, a list of image strings and
 * inputtime.
 */
package com.lanletix.ttk.entity.mall;

import java.util.List;

/**
 * 商品评论，inputtime 为时间戳字符串
 */
public class CommentBean {
    private String author;
    /**
     * inputtime must be parsed from text before it can be formatted; callers have to handle an
     * empty or non-numeric value.
     */
    private String inputtime;
    private String content;
    private float sort1;
    private String avatar;
    private List<String> img;

    public String getAuthor() {
        return author;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getContent() {
        return content;
    }

    public float getSort1() {
        return sort1;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<String> getImg() {
        return img;
    }
}
