/*
 * Logs the clicks on the result list page. Each method sends one event through
 * BannerAdapter2.logEvent with the same page name and the same fixed arguments, and differs only
 * in the action string. The item's page id is passed when an item is given. The scene type comes
 * from mapping the current tag. Set the tag before logging, because every event reads it at call
 * time.
 */
package app.photo.core.module.face.magic.result.tracking;

import kotlin.jvm.internal.Intrinsics;

import app.camera.core.data.changeface.FaceModelMapper;
import app.photo.core.module.face.magic.result.ResultItem;
import app.main.base.common.BannerAdapter2;

public final class ResultTracker {

    /**
     * Starts empty, so events logged before setTag map an empty tag to their scene type.
     */
    public String tag = "";

    public final void setTag(String tag) {
        // Null is rejected, so tag never becomes null.
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }

    /**
     * 返回
     */
    public final void onBack(ResultItem info) {
        // A null item logs a null page id instead of failing. Every argument except the page name,
        // action, page id, scene type and the fixed number 129786 is null, and the other four
        // methods pass the same values in the same positions.
        BannerAdapter2.logEvent(
                "fun_list_page",
                null,
                "back",
                null,
                null,
                null,
                null,
                null,
                info == null ? null : info.getPageId(),
                null,
                FaceModelMapper.Companion.mapToSceneType(this.tag),
                null,
                null,
                null,
                null,
                null,
                null,
                129786,
                null);
    }

    /**
     * 首页
     */
    public final void onHome(ResultItem info) {
        BannerAdapter2.logEvent(
                "fun_list_page",
                null,
                "home",
                null,
                null,
                null,
                null,
                null,
                info == null ? null : info.getPageId(),
                null,
                FaceModelMapper.Companion.mapToSceneType(this.tag),
                null,
                null,
                null,
                null,
                null,
                null,
                129786,
                null);
    }

    /**
     * Same event as onBack and onHome, with action "gear".
     */
    public final void onGear(ResultItem info) {
        BannerAdapter2.logEvent(
                "fun_list_page",
                null,
                "gear",
                null,
                null,
                null,
                null,
                null,
                info == null ? null : info.getPageId(),
                null,
                FaceModelMapper.Companion.mapToSceneType(this.tag),
                null,
                null,
                null,
                null,
                null,
                null,
                129786,
                null);
    }

    /**
     * Same event, with action "use".
     */
    public final void onUse(ResultItem info) {
        BannerAdapter2.logEvent(
                "fun_list_page",
                null,
                "use",
                null,
                null,
                null,
                null,
                null,
                info == null ? null : info.getPageId(),
                null,
                FaceModelMapper.Companion.mapToSceneType(this.tag),
                null,
                null,
                null,
                null,
                null,
                null,
                129786,
                null);
    }

    /**
     * Same event, with action "photo_back".
     */
    public final void onPhotoBack(ResultItem info) {
        BannerAdapter2.logEvent(
                "fun_list_page",
                null,
                "photo_back",
                null,
                null,
                null,
                null,
                null,
                info == null ? null : info.getPageId(),
                null,
                FaceModelMapper.Companion.mapToSceneType(this.tag),
                null,
                null,
                null,
                null,
                null,
                null,
                129786,
                null);
    }
}
