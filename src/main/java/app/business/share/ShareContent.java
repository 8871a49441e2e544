package app.business.share;

import android.graphics.Bitmap;

/** A web page to share to WeChat, to the timeline or to a chat: its link, thumbnail, title and text. */
public final class ShareContent {
    public final boolean toTimeline;
    public final String url;
    public final Bitmap thumb;
    public final String title;
    public final String description;

    private ShareContent(boolean toTimeline, String url, Bitmap thumb, String title, String description) {
        this.toTimeline = toTimeline;
        this.url = url;
        this.thumb = thumb;
        this.title = title;
        this.description = description;
    }

    public static ShareContent create(boolean toTimeline, String url, Bitmap thumb, String title, String description) {
        return new ShareContent(toTimeline, url, thumb, title, description);
    }
}
