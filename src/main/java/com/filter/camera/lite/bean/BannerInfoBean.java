package com.filter.camera.lite.bean;

/**
 * A top banner of the home feed: its picture and the link it opens.
 */
public final class BannerInfoBean {
    private final String imageUrl;
    private final String link;

    public BannerInfoBean(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
