/*
 * Sends analytics events for the picture editor through BannerAdapter2, one method per user
 * action, each passing fixed event and action names plus the picture id. Page-level events use
 * "picture_edit_page": reportPageShow on open, and reportClick for save and back. Tool actions use
 * "picture_edit_menu" with the tool name and a save, close or apply action. The spiral, frame and
 * filter tools and the sticker apply action also forward a source string. Each argument's meaning
 * comes from its position alone, and a set mask bit makes that position take its default, so
 * adding or moving an argument means changing the mask too.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import app.main.base.common.BannerAdapter2;

// Reports picture editor page and menu events; the trailing number is the default-argument mask.
public final class PictureEditTracker {
    /**
     * The class has no fields, so this single shared instance only forwards calls.
     */
    public static final PictureEditTracker INSTANCE = new PictureEditTracker();

    public final void trackRotateClose(String pictureId) {
        // Arguments sit at fixed positions: 0 event, 1 picture id, 3 tool, 8 source, 9 action.
        // Mask 130548 is 131071 minus 523, where 523 = 1 + 2 + 8 + 512 clears bits 0, 1, 3 and 9,
        // the four arguments given here.
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "rotate", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackSpiralSave(String pictureId, String source) {
        // Mask 130292 also clears bit 8 (value 256) so the source argument is sent: 131071 - 1 - 2
        // - 8 - 256 - 512 = 130292.
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "spiral", null, null, null, null, source, "save", null, null, null, null, null, null, null, 130292, null);
    }

    public final void trackAdjustClose(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "adjust", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackTextClose(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "text", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackStickerClose(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "sticker", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackSpiralClose(String pictureId, String source) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "spiral", null, null, null, null, source, "close", null, null, null, null, null, null, null, 130292, null);
    }

    public final void trackCurvesSave(String pictureId) {
        // Curves, like the other tools without a source, reports only save and close.
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "curves", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackFrameClose(String pictureId, String source) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "frame", null, null, null, null, source, "close", null, null, null, null, null, null, null, 130292, null);
    }

    public final void trackStickerSave(String pictureId) {
        // Sticker save and close send no source, unlike trackStickerApply, so their mask stays
        // 130548.
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "sticker", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackFilterSave(String pictureId, String source) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "filter", null, null, null, null, source, "save", null, null, null, null, null, null, null, 130292, null);
    }

    public final void trackBrushClose(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "brush", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackMosaicSave(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "mosaic", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackPageSave(String pictureId) {
        // Page events leave action slot 9 at its default and put save in slot 3, giving mask
        // 131071 - (1 + 2 + 8) = 131060.
        BannerAdapter2.reportClick("picture_edit_page", pictureId, null, "save", null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
    }

    public final void trackCropSave(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "crop", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackMosaicClose(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "mosaic", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackCurvesClose(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "curves", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackStickerApply(String pictureId, String source) {
        // Apply is the only action besides save and close, and only the sticker tool reports it.
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "sticker", null, null, null, null, source, "apply", null, null, null, null, null, null, null, 130292, null);
    }

    public final void trackPageOpen(String pictureId) {
        // reportPageShow takes eleven masked arguments. 2044 is 2047 - 3, so only the event name
        // and picture id at bits 0 and 1 are passed.
        BannerAdapter2.reportPageShow("picture_edit_page", pictureId, null, null, null, null, null, null, null, null, null, 2044, null);
    }

    public final void trackPortraitClose(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "portrait", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackRotateSave(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "rotate", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackPortraitSave(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "portrait", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackFrameSave(String pictureId, String source) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "frame", null, null, null, null, source, "save", null, null, null, null, null, null, null, 130292, null);
    }

    public final void trackFilterClose(String pictureId, String source) {
        // Filter close carries the source just as trackFilterSave does, so both use mask 130292.
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "filter", null, null, null, null, source, "close", null, null, null, null, null, null, null, 130292, null);
    }

    public final void trackBrushSave(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "brush", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackCropClose(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "crop", null, null, null, null, null, "close", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackTextSave(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "text", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackAdjustSave(String pictureId) {
        BannerAdapter2.reportClick("picture_edit_menu", pictureId, null, "adjust", null, null, null, null, null, "save", null, null, null, null, null, null, null, 130548, null);
    }

    public final void trackPageBack(String pictureId) {
        // Back shares the page event and mask with trackPageSave, differing only in the slot-3
        // value.
        BannerAdapter2.reportClick("picture_edit_page", pictureId, null, "back", null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
    }
}
