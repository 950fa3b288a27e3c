/*
 * Serializable holder for one image: its URI, an optional video URI, a description, a subtitle
 * text and three flags for caching, index-page use and video. Each constructor first delegates to
 * the single-URI constructor, so the URI is always set first and the others add a description,
 * subtitle or video flag on top. The flags default to false and type to 0 unless a setter changes
 * them.
 */
package com.prinonia.mobile.customer.Vo;

import java.io.Serializable;

/**
 * 图片vo
 */
public class ImageVo implements Serializable {
    private static final long serialVersionUID = 1L;
    // 图片URL
    private String uri;
    private String videoUri;
    // 图片描述
    private String descripe;
    // 标题下方摘要
    private String title_tips;
    private boolean isCache = false;
    private boolean isIndexPage = false;
    private boolean isVideo = false;
    /**
     * No constructor sets this; it stays 0 until setType is called.
     */
    private int type;


    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public ImageVo(String uri) {
        this.uri = uri;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public ImageVo(String uri, String descripe) {
        this(uri);
        this.descripe = descripe;
    }

    /**
     * Only this constructor fills title_tips, and there is no setter, so the subtitle is fixed
     * once the object is built.
     */
    public ImageVo(String uri, String descripe, String title_tips) {
        this(uri);
        this.descripe = descripe;
        this.title_tips = title_tips;
    }

    /**
     * Lets a caller mark a video entry at construction; videoUri still has to be set separately
     * through setVideoUri.
     */
    public ImageVo(String uri, boolean isVideo) {
        this(uri);
        this.isVideo = isVideo;
    }

    public String getUri() {
        return uri;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isIndexPage() {
        return isIndexPage;
    }

    public void setIndexPage(boolean isIndexPage) {
        this.isIndexPage = isIndexPage;
    }

    public String getDescripe() {
        return descripe;
    }

    public void setDescripe(String descripe) {
        this.descripe = descripe;
    }

    public String getTitleTips() {
        return title_tips;
    }

}
