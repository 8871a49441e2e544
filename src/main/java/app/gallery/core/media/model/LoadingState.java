/*
 * Names the five loading states a screen can show.
 */
package app.gallery.core.media.model;

public enum LoadingState {
    NORMAL,
    BIG_LOADING,
    SMALL_LOADING,
    LOADING_COMPLETE,
    HIDE_LOADING
}
