/*
 * Serializable carrier for a category id, an image URL, a video URL and a video flag. Each setter
 * returns this, so a wrapper can be built in one chained expression.
 */
package com.prinonia.mobile.customer.Vo;

import java.io.Serializable;

public class ImageWrapper  implements Serializable{

    /**
     * Fields are package-private, so classes in this package can read them directly without the
     * getters.
     */
    int catId;
    String url;
    String videoUrl;
    boolean isVedio;

    public String getUrl() {
        return url;
    }

    public ImageWrapper setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public ImageWrapper setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public boolean isVedio() {
        return isVedio;
    }

    public ImageWrapper setIsVedio(boolean isVedio) {
        this.isVedio = isVedio;
        return this;
    }

    public int getCatId() {
        return catId;
    }

    public ImageWrapper setCatId(int catId) {
        this.catId = catId;
        return this;
    }
}
