// Stands in for the video-cache library's local proxy (HttpProxyCacheServer; no registry serves it):
// nothing is cached, a video url is played as it is.
package com.bramerel.edit.free.wallpaper.cache;

public final class HttpProxy {
    public String getProxyUrl(String url) {
        return url == null ? "" : url;
    }
}
