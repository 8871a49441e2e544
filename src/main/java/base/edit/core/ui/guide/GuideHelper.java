/*
 * Shows a full-screen guide dialog that highlights one view, plus one-time hand-gesture hints for
 * the camera screen. Only one guide exists at a time, held in currentGuide: showGuide reuses it
 * while it is set. The close button, the dismiss callback and the normal close path each set it
 * back to null. The guide's click handlers and a delayed runnable on mainHandler share a branch.
 * When the auto guide is disabled, that branch reports a click and may open the purchase screen
 * instead of closing or editing. The camera hints need the camera permission and a CameraSettings
 * flag that marks each hint as already shown.
 */
package base.edit.core.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;
import jalrito.sajajailo.deassof.PermissionManager;
import jalrito.sajajailo.deassof.PermissionState;

import app.media.picker.album.common.GuideState;
import app.base.common.util.support.DeviceInfo;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;
import app.feature.common.access.AccessChecker;
import app.common.base.util.AppToastHelper;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import app.client.base.core.config.FeatureFlags;
import app.main.core.feature.as.SettingsHolder;
import app.main.base.common.BannerAdapter2;
import base.app.core.common.prefs.PrefsHelper;
import app.guide.core.GuideDialog;
import app.guide.core.GuideShape;
import base.highlight.core.HandGestureView;

import renriria.CutoutEditActivity;

public class GuideHelper {

    /**
     * Read once when the class is initialized, so isAutoGuideDisabled returns the same value for
     * the rest of the process.
     */
    public static final boolean autoGuideDisabled = GuideState.INSTANCE.isAutoGuideDisabled();
    /**
     * Main-looper handler shared by scheduleAutoGuide and the click handlers;
     * removeCallbacksAndMessages(null) clears every pending post on it, not only the auto-guide
     * runnable.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isAutoGuideDisabled() {
        return autoGuideDisabled;
    }

    /**
     * Non-null while a guide is shown; showGuide returns this instance instead of building a
     * second one.
     */
    public static GuideDialog currentGuide;

    /**
     * Returns null for a null context or view, or for a context that is not an Activity; otherwise
     * returns the guide that is already shown, or builds, shows and returns a new one.
     */
    public static GuideDialog showGuide(Context context, View view) {
        if (context == null || view == null) {
            return null;
        }
        GuideDialog guide = currentGuide;
        if (guide != null) {
            return guide;
        }
        // Window coordinates of the target, captured by the layout callback below to place the
        // overlay pieces.
        Rect rect = getViewRect(view);
        if (context instanceof Activity) {
            GuideDialog.Builder builder = new GuideDialog.Builder((Activity) context);
            builder.setLayout(R.layout.wu, view2 -> {
                TextView textView = (TextView) view2.findViewById(R.id.b21);
                // Swaps one hex color literal inside the HTML string so the styled text uses the
                // other color.
                String string = textView.getContext().getString(R.string.ahz).replaceAll("#00D07A", "#FF2D67");
                // The flag-taking fromHtml overload needs API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    textView.setText(Html.fromHtml(string));
                }
                TextView textView2 = (TextView) view2.findViewById(R.id.b22);
                String string2 = textView2.getContext().getString(R.string.ai0).replaceAll("#00D07A", "#FF2D67");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView2.setText(Html.fromHtml(string2, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    textView2.setText(Html.fromHtml(string2));
                }
                View findViewById = view2.findViewById(R.id.u_);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById.getLayoutParams();
                // Pixel size truncated to int; e.g. dimension 20 with rect.right 500 and rect.top
                // 300 gives leftMargin 480 and topMargin 260.
                int dimension = (int) findViewById.getResources().getDimension(R.dimen.fh);
                layoutParams.leftMargin = rect.right - dimension;
                layoutParams.topMargin = rect.top - (dimension*2);
                findViewById.setLayoutParams(layoutParams);
                View findViewById2 = view2.findViewById(R.id.a8f);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) findViewById2.getLayoutParams();
                // Places this view three dimensions below the target's bottom edge, e.g. bottom
                // 400 and dimension 20 gives topMargin 460.
                layoutParams2.topMargin = rect.bottom + (dimension * 3);
                findViewById2.setLayoutParams(layoutParams2);
                // With the auto guide disabled, this button cancels the pending auto runnable and
                // may open the purchase screen, but leaves the guide open.
                view2.findViewById(R.id.yn).setOnClickListener(view3 -> {
                    if (isAutoGuideDisabled()) {
                        mainHandler.removeCallbacksAndMessages(null);
                        BannerAdapter2.reportClick("guide_third_album", null, null, null, null, null, "hand", null);
                        if (!AccessChecker.isAvailable()) {
                                VipBuyLauncher.launch(Api.getContext(), "guider_third");
                        }
                        return;
                    }
                    GuideDialog guide2 = currentGuide;
                    if (guide2 != null) {
                        // Failures from dismiss or the toast are ignored, so currentGuide is still
                        // cleared afterwards.
                        try {
                        guide2.dismiss();
                        if (FeatureFlags.isHintEnabled()) {
                            AppToastHelper.showToast(context, R.string.ee);
                        }
                        } catch (Exception e) {
                        }
                        currentGuide = null;
                    }
                    BannerAdapter2.reportClick("cutout_guide", null, null, "close", "gallery_page", null, null, null);
                });
                LottieAnimationView lottieAnimationView = (LottieAnimationView) view2.findViewById(R.id.a9a);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) lottieAnimationView.getLayoutParams();
                // Animation sits three dimensions left of the target's right edge, with its top at
                // the target's vertical center.
                layoutParams3.leftMargin = rect.right - (dimension*3);
                layoutParams3.topMargin = rect.centerY();
                lottieAnimationView.setLayoutParams(layoutParams3);
                lottieAnimationView.setImageAssetsFolder("anim");
                lottieAnimationView.setAnimation(R.raw.g);
                // Runs each time the layout callback runs, marking the gallery guide as shown and
                // reporting a page show.
                PrefsHelper.putBoolean("key_gallery_already_show_guide", true);
                BannerAdapter2.reportPageShow("cutout_guide", null, null, "gallery_page", null, null, null, null, 0, 0);
            });
            builder.setShape(GuideShape.ROUNDED_RECTANGLE);
            // Highlight is centered on the target and matches its width and height.
            builder.setHighlightRect(rect.centerX(), rect.centerY(), rect.width(), rect.height());
            // Shares the disabled-auto-guide branch with the close button; otherwise it opens the
            // cutout editor for the gallery page.
            builder.setActionListener(view2 -> {
                if (isAutoGuideDisabled()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    BannerAdapter2.reportClick("guide_third_album", null, null, null, null, null, "hand", null);
                    if (!AccessChecker.isAvailable()) {
                        VipBuyLauncher.launch(Api.getContext(), "guider_third");
                    }
                    return;
                }
                DeviceInfo with = new DeviceInfo();
                with.page = "gallery_page";
                with.osVersion = "guide";
                // Only the value 1 is moved to 2; any other value is left unchanged.
                if (SettingsHolder.getValue() == 1) {
                    SettingsHolder.setValue(2);
                }
                // With the hint flag on, only a toast appears and the editor is not started.
                if (FeatureFlags.isHintEnabled()) {
                    AppToastHelper.showToast(context, R.string.ee);
                } else {
                    CutoutEditActivity.startProjectEdit(context, with, "guide", false);
                }
                BannerAdapter2.reportClick("cutout_guide", null, null, "guide", "gallery_page", null, null, null);
            });
            builder.setFullScreen(true);
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            // Closed by the back key or a touch outside: a later call builds a new guide.
            builder.setCallback(result -> currentGuide = null);
            // Assigned before show so the callbacks and click handlers can find and clear it.
            currentGuide = builder.build();
            currentGuide.show();
            // Queries GuideState again rather than the cached field.
            if (GuideState.INSTANCE.isAutoGuideDisabled()) {
                BannerAdapter2.reportExpose("guide_third_album", null, null);

            }
            // Posted only when a new guide is built; the early return for an existing guide posts
            // nothing.
            scheduleAutoGuide();
            return currentGuide;
        }
        // A non-Activity context gets no guide.
        return null;
    }

    /**
     * The flag is set before the Activity check, so a non-Activity context marks the hint as shown
     * without showing it.
     */
    public static void showCameraSwitchGuide(Context activity) {
        if (activity == null) {
            return;
        }

        PermissionState permission = PermissionManager.create(activity).checkPermission("android.permission.CAMERA");
        if (PermissionState.GRANTED != permission) {
            return;
        }

        if (!CameraSettings.getInstance().getBooleanSetting("take_photo_switch_camera_guide_shown")) {
            CameraSettings.getInstance().setBooleanSetting("take_photo_switch_camera_guide_shown", true);
            if (activity instanceof Activity) {
                HandGestureView.Builder memberDialog = new HandGestureView.Builder((Activity) activity);
                memberDialog.setText(
                        activity.getResources().getString(R.string.ann)
                );

                memberDialog.setType(0);
                HandGestureView dialog = memberDialog.build();
                dialog.show();
            }
        }
    }

    public static boolean dismissHandGuide(Activity activity) {
        // Needs a non-null Activity whose content frame has two ViewGroup ancestors; searches from
        // there so a HandGestureView attached above the content frame is found by its tag.
        ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getParent().getParent();
        HandGestureView dialog = rootView.findViewWithTag("HandGestureViewTag");
        if (null != dialog) {
            dialog.dismiss();
            return true;
        }

        return false;
    }

    /**
     * guideType 0, 1 and 2 select a stored flag key and message; any other value leaves spName
     * empty and the method returns.
     */
    public static void showModeGuide(Context activity, int guideType) {
        if (activity == null) {
            return;
        }

        PermissionState permission = PermissionManager.create(activity).checkPermission("android.permission.CAMERA");
        if (PermissionState.GRANTED != permission) {
            return;
        }

        String msg = "";
        String spName = "";
        switch (guideType) {
            case 0:
                spName = "take_photo_change_mode_guide_shown";
                msg = activity.getResources().getString(R.string.anw);
                break;
            case 1:
                spName = "take_photo_switch_filter_guide_shown";
                msg = activity.getResources().getString(R.string.anm);
                break;
            case 2:
                spName = "take_photo_switch_poster_guide_shown";
                msg = activity.getResources().getString(R.string.anx);
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(spName)) {
            return;
        }
        // Each type is shown at most once, because its flag is set before the hint is built.
        if (!CameraSettings.getInstance().getBooleanSetting(spName)) {
            CameraSettings.getInstance().setBooleanSetting(spName, true);
            if (activity instanceof Activity) {
                HandGestureView.Builder memberDialog = new HandGestureView.Builder((Activity) activity);
                memberDialog.setText(msg);

                memberDialog.setType(1);
                HandGestureView dialog = memberDialog.build();
                dialog.show();
            }
        }
    }

    /**
     * E.g. location (100, 200) with size 50x30 gives Rect(100, 200, 150, 230).
     */
    public static Rect getViewRect(View view) {
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        return new Rect(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
    }


    /**
     * Fires after FeatureFlags.getUploadTimeoutMs() milliseconds. Only the guide's click handlers
     * remove it, and only on the auto-guide-disabled path.
     */
    public static void scheduleAutoGuide() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is checked when the runnable fires; when the auto guide is not
                // disabled, the runnable does nothing.
                if (isAutoGuideDisabled()) {
                    BannerAdapter2.reportClick("guide_third_album", null, null, null, null, null, "auto", null);
                    if (!AccessChecker.isAvailable()) {
                        VipBuyLauncher.launch(Api.getContext(), "guider_third");
                    }
                }
            }
        }, FeatureFlags.getUploadTimeoutMs());
    }
}
