/*
 * Kinds of media listing, from single photos and album items to all photos and videos.
 */
package app.gallery.core.media.model;

public enum MediaType {
    PHOTO,
    ALBUMSET,
    ALBUMITEM,

    ALL,
    RECENTPHOTOS,
    ALBUMEPICTURE,
    ALLPHOTOS,
    VIDEO
}
