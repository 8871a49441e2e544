/*
 * Holds one post's descriptive text, topic, counts, download state and status as a serializable,
 * mutable record. Fields are public and the getters read them directly, so a direct write shows
 * through every getter; getDownloadUrl and getOrigin return the same origin field. The full
 * constructor stores fourteen values, and the mask-taking constructor swaps in defaults for some
 * trailing arguments before delegating to it.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class PostInfo implements Serializable {

    /**
     * These public fields have no validation, so any of the strings may be null.
     */
    public String id;
    public int type;

    public String title;
    public String description;
    public String author;
    public String preview;
    public String banner;
    public String origin;
    public int topicId;
    public String topicName;

    public int replyCount;
    public int commentCount;
    public String statusText;
    public String extraInfo;
    /**
     * No constructor sets this, so it starts false and changes only through setDownloaded.
     */
    public boolean downloaded;

    /** Set once the post's material is stored on the device (its path in statusText). */
    public final void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public final void setSelected(boolean selected) {
    }

    /** The post's file is downloaded from its origin url. */
    public final String getDownloadUrl() {
        return this.origin;
    }

    /** The value sent as the stats reports' extra field; posts carry no stats dimension of their own, so 1, a sticker's default. */
    public final int getStatsValue() {
        return 1;
    }

    public final String getExtraInfo() {
        return this.extraInfo;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final int getCommentCount() {
        return this.commentCount;
    }

    public final int getType() {
        return this.type;
    }

    public final String getBanner() {
        return this.banner;
    }

    public final int getTopicId() {
        return this.topicId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    /**
     * Lets a caller replace the status after construction; setDownloaded's comment places the
     * stored path here.
     */
    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final int getReplyCount() {
        return this.replyCount;
    }

    public final String getPreview() {
        return this.preview;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getTopicName() {
        return this.topicName;
    }

    /**
     * Stores id through commentCount in order, then statusText and extraInfo; the other parameters
     * are not kept in any field.
     */
    public PostInfo(String id, int type, String title, String des, String author, String preview, String banner, String origin, int topicId, String topicName, int replyCount, int commentCount, int createdDate, String statusText, boolean isSelected, boolean isSubscribe, String imgUrl, String extraInfo) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = des;
        this.author = author;
        this.preview = preview;
        this.banner = banner;
        this.origin = origin;
        this.topicId = topicId;
        this.topicName = topicName;
        this.replyCount = replyCount;
        this.commentCount = commentCount;

        this.statusText = statusText;
        this.extraInfo = extraInfo;
    }

    // Fills in defaults for the trailing optional parameters whose bits are set in mask.
    public PostInfo(String id, int type, String title, String des, String author, String preview, String banner, String origin, int topicId, String topicName, int replyCount, int commentCount, int createdDate, String statusText, boolean isSelected, boolean isSubscribe, String imgUrl, String extraInfo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 13 to 17 are tested: 8192 nulls statusText, 16384 and 32768 force the two
        // flags to false, 65536 nulls imgUrl and 131072 nulls extraInfo. E.g. mask 139264 (8192 +
        // 131072) nulls statusText and extraInfo and passes the rest through unchanged; earlier
        // arguments are always passed as given.
        this(id, type, title, des, author, preview, banner, origin, topicId, topicName, replyCount, commentCount, createdDate, (mask & 8192) != 0 ? null : statusText, (mask & 16384) != 0 ? false : isSelected, (mask & 32768) != 0 ? false : isSubscribe, (mask & 65536) != 0 ? null : imgUrl, (mask & 131072) != 0 ? null : extraInfo);
    }

}
