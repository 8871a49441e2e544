/*
 * Shows one-time guide overlays on the cutout screen and records which ones were shown as bit
 * flags in preferences. Callers check shouldShow with a flag, then call showGuide. showGuide
 * highlights the anchor view, positions the hint view for that flag, marks the flag as shown and
 * keeps the dialog in a static field that isShowing and dismissGuide read.
 */
package app.photo.main.ui.edit.tools.cutout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvidor.xprojects.R;

import base.app.core.common.prefs.PrefsHelper;
import app.main.base.common.BannerAdapter2;
import widgets.guide.core.GuideActionListener;
import app.guide.core.GuideDialog;
import app.guide.core.GuideShape;
import widgets.guide.core.StringCallback;

public class CutoutGuide {

    /**
     * Each guide uses its own bit (1, 256 and 4096), so all three fit in one stored int.
     */
    private static final int SHOW_MASK = 0x1;
    private static final int SHOW_RELIEVE_MASK = 0x1 << 8;
    private static final int SHOW_RESTORE_VIP = 0x1 << 12;

    private static final String KEY_CUT_OUT_SHOW_GUIDE_PROGRESS = "key_cut_out_show_guide_progress";

    public static GuideDialog currentGuide;

    /**
     * 已显示过的引导以位标记的形式保存
     */
    public static int getShownFlags() {
        return PrefsHelper.getInt(KEY_CUT_OUT_SHOW_GUIDE_PROGRESS, 0);
    }

    /**
     * Returns null without showing or marking anything unless anchor is non-null and context is an
     * Activity; delay is passed to the builder unchanged.
     */
    public static GuideDialog showGuide(final Context context,
                                        final View anchor,
                                        final GuideActionListener listener,
                                        StringCallback callback,
                                        final int showMask,
                                        int delay) {
        if (context != null && anchor != null) {
            final Rect location = getWindowRect(anchor);
            if (context instanceof Activity) {
                GuideDialog.Builder builder = new GuideDialog.Builder((Activity) context);
                builder.setLayout(R.layout.ss, view -> {
                    int rightMag = (int) view.getResources().getDimension(R.dimen.ft);
                    int verticalMag = (int) view.getResources().getDimension(R.dimen.fh);
                    // Only an exact single-flag showMask reveals a hint view; a combined mask
                    // matches no case and leaves all three hidden, though the event is still sent.
                    switch (showMask) {
                        case SHOW_MASK:
                            View maskHandView = view.findViewById(R.id.a7b);
                            maskHandView.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) maskHandView.getLayoutParams();
                            // The bottom margin is the anchor's height plus one dimension, and the
                            // left margin is the anchor's left edge plus another.
                            params.bottomMargin = location.bottom - location.top + verticalMag;
                            params.leftMargin = location.left + rightMag;
                            maskHandView.setLayoutParams(params);
                            break;
                        case SHOW_RELIEVE_MASK:
                            View maskReliveOrAdView = view.findViewById(R.id.a7c);
                            maskReliveOrAdView.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams relieveOrAdViewLayoutParams = (RelativeLayout.LayoutParams) maskReliveOrAdView.getLayoutParams();
                            relieveOrAdViewLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.fk);
                            // The left margin is a fifth of the anchor's right edge in window
                            // coordinates, e.g. right 1000 gives 200.
                            relieveOrAdViewLayoutParams.leftMargin = location.right / 5;
                            maskReliveOrAdView.setLayoutParams(relieveOrAdViewLayoutParams);
                            break;
                        case SHOW_RESTORE_VIP:
                            View maskMoviView = view.findViewById(R.id.a7d);
                            maskMoviView.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams moviViewLayoutParams = (RelativeLayout.LayoutParams) maskMoviView.getLayoutParams();
                            moviViewLayoutParams.bottomMargin = location.bottom - location.top + verticalMag;
                            moviViewLayoutParams.rightMargin = verticalMag;
                            maskMoviView.setLayoutParams(moviViewLayoutParams);
                            break;
                        default:
                            break;
                    }
                    BannerAdapter2.sendDurationEvent("cutout_guide",
                                                     null, null, "cutout_cut_page", Integer.toString(showMask),
                                                     null, null, null, 0L, 0L);
                });
                builder.setShape(GuideShape.ROUNDED_RECTANGLE);
                // The highlight is centred on the anchor at its own size: a rect from 40,1200 to
                // 240,1300 gives centre 140,1250 and a size of 200 by 100.
                builder.setHighlightRect(location.centerX(), location.centerY(), location.width(), location.height());
                builder.setActionListener(listener);
                builder.setClickThrough();
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.setFullScreen(false);
                builder.setCallback(callback);
                builder.setShowMask(true);

                builder.setDelay(delay);
                currentGuide = builder.build();
                currentGuide.show();
                // The flag is stored as soon as show is called, even when a delay holds the dialog
                // back.
                markGuideShown(showMask);
                return currentGuide;
            }
        }
        return null;
    }

    public static boolean isShowing() {
        // A guide counts as showing while it animates as well as while it is shown.
        return currentGuide != null && (currentGuide.isShown() || currentGuide.isAnimating());
    }

    public static void dismissGuide() {
        // The reference is cleared even if the dialog was no longer shown, so a later isShowing
        // returns false.
        if (currentGuide != null) {
            if (currentGuide.isShown()) {
                currentGuide.dismiss();
            }
            currentGuide = null;
        }
    }

    public static void markGuideShown(int mask) {
        int progress = getShownFlags();
        // OR keeps earlier flags: stored 1 plus mask 256 becomes 257.
        progress = progress | mask;
        PrefsHelper.putInt(KEY_CUT_OUT_SHOW_GUIDE_PROGRESS, progress);
    }

    public static boolean shouldShow(int mask) {
        int shownFlags = getShownFlags();
        // True unless every bit of mask is already stored. With 257 stored, mask 4096 gives true
        // and mask 257 gives false; a mask of 0 always gives false.
        return (shownFlags & mask) != mask;
    }

    /**
     * 获取控件在窗口中的坐标区域
     */
    public static Rect getWindowRect(View view) {
        int[] location = new int[2];
        // getLocationInWindow fills the top-left corner, and the view's current width and height
        // give the other, e.g. (40,1200) with 200 by 100 gives 40,1200 to 240,1300.
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
