package soldenor.oflfjased.deassof.mimerel.oflfjased.sa;

import app.media.image.effect.render.filter.FilterInfo;

/** Told by the camera's capture button and its filter panel. */
public abstract class PreviewCallback {
    /** A filter picked at its position; isLongClick: picked by scrolling; isAlbum: with the panel open. */
    public abstract void onFilterSelected(FilterInfo filterInfo, int position, boolean isLongClick, boolean isAlbum);

    public abstract void onPanelClosed();

    /** The panel opened over the filter's title. */
    public abstract void onTitleDismiss();

    public abstract void onShutterClicked();

    /** The filter the camera previews now. */
    public abstract void onPreviewSelected(FilterInfo filterInfo);
}
