package app.ui.common.camera.view.topsheet;

/**
 * Tells TopSheetLayoutManager whether the top sheet's list is locked: it scrolls horizontally
 * only while this answers false.
 */
public interface ScrollController {
    Boolean isScrollEnabled();
}
