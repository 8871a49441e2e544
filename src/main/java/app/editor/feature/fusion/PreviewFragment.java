/*
 * Preview screen that shows two photos and up to two candidate result images taken from dataMap,
 * and lets the user pick one and save it. Saving runs as a chain. onSaveClick starts the loading
 * overlay and stamps saveStartTime, then logSaveEvent and startSave capture bitmaps of
 * previewLayout. mergeInBackground merges them off the main thread, and onMergeFinished returns to
 * the UI thread. showSaveResultDelayed then holds the loading screen for a minimum time before
 * showSaveResult opens the editor. Back presses go through handleBackPress and tryExit, which hand
 * finish and retry callbacks to ExitDialogHelper. dataMap must be set before the view is created,
 * since bindViews reads it once.
 */
package app.editor.feature.fusion;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bolts.Task;

import com.abc.camera.view.ExtConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.solvidor.xprojects.R;

import app.base.common.util.support.DeviceInfo;
import app.main.base.common.BannerAdapter2.EventTracker;
import app.main.base.common.BannerAdapter2.ParamEventSender;
import app.camera.core.data.changeface.PlayTypeConfig;
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher;
import app.ui.common.camera.view.widget.touch.Eligible;
import app.camera.core.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import renriria.DelayedLottieView;
import renriria.PredictionActivity;
import renriria.UnlockGuideActivity;

/**
 * 预览Fragment
 */
public final class PreviewFragment extends Fragment implements Eligible {

    /**
     * Set in onAttach, and null when the fragment is attached to a context that is not a
     * PredictionActivity. Every use below checks it for null first.
     */
    public PredictionActivity host;

    /**
     * selectOption sets this to "-1" or "1", and it stays empty when dataMap holds neither key.
     * logSaveEvent sends it with the save event.
     */
    public String selectedKey = "";
    /**
     * Looked up in dataMap using the chosen asset path as the key, with "" when absent. It is sent
     * with the save event and copied into the editor launch data.
     */
    public String selectedText = "";
    public TextView option1Label;
    public TextView option2Label;
    public ImageView option1Icon;
    public ImageView option2Icon;
    public ImageView resultImageView;
    public ImageView topPhotoView;
    public ImageView bottomPhotoView;
    public DelayedLottieView loadingAnim;
    public com.abc.camera.view.ExtConstraintLayout previewLayout;
    public View loadingView;
    public View option1Button;
    public View option2Button;
    public ImageView saveView;
    public View hintView;


    /**
     * The first playLoadingAnim only configures the animation (assets folder and raw resource).
     * Every later call restarts it with playAnimation instead.
     */
    public boolean firstPlay = true;
    /**
     * Read only by tryExit, which forwards it to the exit helper.
     */
    public boolean recommendEnabled;

    /**
     * Expected keys are "-1" and "1", each mapping to an asset path. Each of those paths is in
     * turn a key for the display text. "tPath" and "bPath" hold the two photos shown top and
     * bottom.
     */
    public Map<String, String> dataMap;
    /**
     * onSaveClick sets this to true and nothing here resets it. tryExit forwards it to the exit
     * helper.
     */
    public boolean saveRequested;
    /**
     * Written by playLoadingAnim and hideLoading. showSaveResultDelayed measures the minimum
     * loading time from when playLoadingAnim starts the loading.
     */
    public long saveStartTime;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PreviewFragment() {

    }

    /**
     * 设置数据
     */
    public final void setDataMap(Map<String, String> dataMap) {
        // Stored as given, not copied. bindViews reads it when the view is created, so a later
        // call does not reload the photos or the initial selection.
        this.dataMap = dataMap;
    }

    public final void setPlaceholder(String placeholder) {
        // The value is only null-checked; nothing else uses it.
        Intrinsics.checkNotNullParameter(placeholder, "");
    }

    /**
     * Always reports false.
     */
    @Override
    public boolean isEligible() {
        return false;
    }

    public final Map<String, String> getDataMap() {
        return this.dataMap;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A failed cast leaves host null rather than throwing, so the fragment still works without
        // that activity type, minus the host-dependent steps.
        host = context instanceof PredictionActivity ? ((PredictionActivity) context) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "");
        // Passing the container with attachToRoot false gives the root correct layout params; the
        // fragment manager adds the view itself.
        return inflater.inflate(R.layout.cr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "");
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before the page-shown event is sent, so selectOption has run by the time
        // the event goes out.
        bindViews(view);

        ParamEventSender.sendIndexedEvent("fun_preview_page", null, null, null, 0, UnlockGuideActivity.companion.getEventCode("baby_prediction"));
    }

    public final void bindViews(View rootView) {
        // These lookups cache views in fields that selectOption and the save chain read later.
        // Most of those uses tolerate a null view.
        option1Label = rootView.findViewById(R.id.a2l);
        option2Label = rootView.findViewById(R.id.a2j);
        option1Icon = rootView.findViewById(R.id.a2k);
        option2Icon = rootView.findViewById(R.id.a2i);
        resultImageView = rootView.findViewById(R.id.a1w);
        topPhotoView = rootView.findViewById(R.id.a0a);
        bottomPhotoView = rootView.findViewById(R.id.a1z);
        loadingView = rootView.findViewById(R.id.s5);
        loadingAnim = rootView.findViewById(R.id.a91);
        previewLayout = rootView.findViewById(R.id.iz);
        saveView = rootView.findViewById(R.id.a3k);
        hintView = rootView.findViewById(R.id.a6d);

        ImageView backView = rootView.findViewById(org.lorvaria.mediation.ssp.R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(v -> onBackClick(PreviewFragment.this, v));
        }

        option1Button = rootView.findViewById(R.id.sb);
        if (option1Button != null) {
            option1Button.setOnClickListener(v -> onTopOptionClick(PreviewFragment.this, v));
        }

        option2Button = rootView.findViewById(R.id.sa);
        if (option2Button != null) {
            option2Button.setOnClickListener(v -> onBottomOptionClick(PreviewFragment.this, v));
        }

        TextView saveTextView = rootView.findViewById(R.id.b23);
        saveTextView.setOnClickListener(v -> onSaveClick(PreviewFragment.this, v));

        if (loadingView != null) {
            // The clickable overlay absorbs taps while loading, so they do not reach the option
            // and save controls underneath.
            loadingView.setOnClickListener(PreviewFragment::ignoreClick);
        }

        if (topPhotoView != null) {
            // Each photo path comes from dataMap and is shown circle-cropped. When dataMap is
            // null, Glide is given a null model.
            Glide.with(topPhotoView)
                    .load(dataMap == null ? null : dataMap.get("tPath"))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(topPhotoView);
        }

        if (bottomPhotoView != null) {
            Glide.with(bottomPhotoView)
                    .load(dataMap == null ? null : dataMap.get("bPath"))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(bottomPhotoView);
        }

        // Starts with the top option selected. When only one key exists, selectOption ignores this
        // flag.
        selectOption(true);
    }

    public final void playLoadingAnim() {
        // This timestamp is the start of the minimum-display window that showSaveResultDelayed
        // measures against.
        saveStartTime = System.currentTimeMillis();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Calls after the first only restart the animation, which was already configured.
        if (firstPlay) {
            if (loadingAnim != null) {
                loadingAnim.setImageAssetsFolder("anim");
                loadingAnim.setAnimation(R.raw.t);
            }
            firstPlay = false;
        } else {
            if (loadingAnim != null) {
                loadingAnim.playAnimation();
            }
        }
    }

    public final void hideLoading() {
        // Also resets the timestamp, so a later delay is measured from here unless playLoadingAnim
        // runs again.
        saveStartTime = System.currentTimeMillis();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        DelayedLottieView lottieView = loadingAnim;
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
    }

    public static final void ignoreClick(View v) {

    }

    /**
     * Retry listener handed to the exit helper. It replays the save chain but leaves saveRequested
     * unchanged.
     */
    public static final void onRetry(PreviewFragment this$0, View v) {
        this$0.playLoadingAnim();
        this$0.logSaveEvent();
    }

    public final void showSaveResultDelayed(final Context act, final List<String> paths) {
        View loadingView = this.loadingView;
        // Without the loading view the result is dropped: hideLoading and the editor launch never
        // run.
        if (loadingView == null) {
            return;
        }
        // The delay is the minimum loading time (config value times 1000, so read as seconds)
        // minus the time already spent loading. With a minimum of 3 and 1200 ms elapsed, the
        // result appears after 1800 ms. If loading already took longer, the delay is negative and
        // the Runnable runs as soon as the queue allows.
        loadingView.postDelayed(
                () -> showSaveResult(PreviewFragment.this, paths, act),
                PlayTypeConfig.getSaveLoadingMinTime()
                        * 1000
                        - System.currentTimeMillis()
                        + saveStartTime
        );
    }

    public static final void showSaveResult(PreviewFragment this$0, List<String> paths, Context act) {
        this$0.hideLoading();
        // Success needs exactly two paths and a host. A null list or one with at most one entry
        // reports original_image_fail. Two paths with a null host, or three or more paths, report
        // watermark_fail. The empty list from mergeImages therefore counts as original_image_fail.
        if (paths == null || paths.size() != 2 || this$0.host == null) {
            // 处理原图或合成失败
            String flag = (paths == null || paths.size() <= 1) ? "original_image_fail" : "watermark_fail";
            ParamEventSender.sendIndexedEventWithExtra(
                    "fun_preview_page",
                    "save_fail",
                    "save",
                    null, 0, UnlockGuideActivity.companion.getEventCode("baby_prediction"), flag
            );
            return;
        }

        ParamEventSender.sendIndexedEventWithExtra("fun_preview_page", "save_success", "save", null, 0, UnlockGuideActivity.companion.getEventCode("baby_prediction"), "");
        DeviceInfo launchData = new DeviceInfo();
        launchData.topic = UnlockGuideActivity.companion.getEventCode("baby_prediction");
        launchData.category = "fun";
        launchData.selectedText = this$0.selectedText;
        launchData.serial = "baby_prediction";
        launchData.flag = 1;

        // The editor receives the second path before the first, in that argument order.
        EditorLauncher.startEditorWithArgs$default(act, paths.get(1), paths.get(0), launchData, null, 1, 1, 0, 128, null);
    }

    public static final void onBackClick(PreviewFragment this$0, View v) {
        PredictionActivity activity = this$0.host;
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public static final void onTopOptionClick(PreviewFragment this$0, View view) {
        this$0.selectOption(true);
    }

    public static final void onBottomOptionClick(PreviewFragment this$0, View view) {
        this$0.selectOption(false);
    }

    public static final void onSaveClick(PreviewFragment this$0, View view) {
        this$0.saveRequested = true;
        this$0.playLoadingAnim();
        this$0.logSaveEvent();
    }

    /**
     * Runs on a background thread. Any missing bitmap or host yields an empty list, which
     * showSaveResult treats as a failure.
     */
    public static final List<String> mergeImages(Bitmap photo, Bitmap logo, PreviewFragment this$0) {
        if (photo == null) {
            return new ArrayList<>();
        }
        if (logo == null) {
            return new ArrayList<>();
        }
        PredictionActivity activity = this$0.host;
        if (activity == null) {
            return new ArrayList<>();
        }
        return ExitDialogHelper.INSTANCE.saveImagesWithWatermark(activity, photo, logo);
    }

    /**
     * Runs on the UI thread as the task continuation. It stops silently if the host is gone,
     * finishing or destroyed, or the fragment is no longer added, so no views of a dead screen are
     * touched. A null task result reaches showSaveResult, which treats it as a failure.
     */
    public static final Unit onMergeFinished(PreviewFragment this$0, Task resultTask) {
        Activity activity = this$0.host;
        if (activity == null) {
            return Unit.INSTANCE;
        }
        if (activity.isDestroyed() || activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        if (!this$0.isAdded()) {
            return Unit.INSTANCE;
        }
        this$0.showSaveResultDelayed(activity, (List<String>) resultTask.getResult());
        return Unit.INSTANCE;
    }

    /**
     * The save event is sent before capture begins, so it is logged even when the save later
     * fails.
     */
    public final void logSaveEvent() {
        EventTracker.sendEventWithDefaults(
                "fun_preview_page", null, "save",
                null, null, null, null, null,
                this.selectedKey, this.selectedText,
                UnlockGuideActivity.companion.getEventCode("baby_prediction"),
                null, null, null, null, null, null,
                129274, null
        );
        startSave();
    }

    /**
     * The first bitmap is captured right away. The second is captured in mergeInBackground after
     * the post, so the two come from previewLayout at different moments.
     */
    public final void startSave() {
        ExtConstraintLayout layout = this.previewLayout;
        final Bitmap photo = layout == null ? null : layout.getBitmap();
        ImageView iv = this.saveView;
        // The post goes through saveView's message queue. If saveView was not found, no merge
        // starts and the loading overlay stays up.
        if (iv != null) {
            iv.post(() -> mergeInBackground(PreviewFragment.this, photo));
        }
    }

    public static final void mergeInBackground(PreviewFragment this$0, Bitmap photo) {
        ExtConstraintLayout layout = this$0.previewLayout;
        final Bitmap logo = layout == null ? null : layout.getBitmap();

        // The merge runs on the Bolts background pool. The continuation uses
        // Task.UI_THREAD_EXECUTOR so that view work in onMergeFinished runs on the main thread.
        Task.callInBackground(() -> mergeImages(photo, logo, this$0)).continueWith(task -> onMergeFinished(this$0, task), Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Branches on which of the keys "-1" and "1" are in dataMap. For example,
     * {"-1":"a.png","1":"b.png","a.png":"t1"} with the top option gives selectedKey "-1", asset
     * "a.png" and selectedText "t1". If neither key is present, or dataMap is null, nothing
     * changes.
     */
    public final void selectOption(boolean isTopOption) {
        String value;
        String assetPath;
        Map<String, String> map = dataMap;
        // With both keys, the flag picks the key, and the two option groups get opposite selected
        // states.
        if (map != null && map.keySet().contains("-1")) {
            Map<String, String> map2 = dataMap;
            if (map2 != null && map2.keySet().contains("1")) {
                selectedKey = isTopOption ? "-1" : "1";
                Map<String, String> map3 = dataMap;
                assetPath = (map3 != null ? map3.get(selectedKey) : null);
                Map<String, String> map4 = dataMap;
                selectedText = (map4 == null || (value = map4.get(assetPath)) == null) ? "" : value;
                if (option1Label != null) {
                    option1Label.setSelected(isTopOption);
                }
                if (option1Icon != null) {
                    option1Icon.setSelected(isTopOption);
                }
                if (option1Button != null) {
                    option1Button.setSelected(isTopOption);
                }
                if (option2Label != null) {
                    option2Label.setSelected(!isTopOption);
                }

                if (option2Icon != null) {
                    option2Icon.setSelected(!isTopOption);
                }
                if (option2Button != null) {
                    option2Button.setSelected(!isTopOption);
                }
                if (resultImageView != null) {
                    Glide.with(resultImageView).load(assetPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(resultImageView);
                }

                return;
            }
        }
        Map<String, String> map5 = dataMap;
        // With only "-1", the flag is ignored, the hint is hidden, and that image is shown.
        if (map5 != null && map5.keySet().contains("-1")) {
            Map<String, String> map6 = dataMap;
            if (map6 != null && !map6.keySet().contains("1")) {
                selectedKey = "-1";
                Map<String, String> map7 = dataMap;
                assetPath = (map7 != null ? map7.get("-1") : null);
                Map<String, String> map8 = dataMap;
                selectedText = (map8 == null || (value = map8.get(assetPath)) == null) ? "" : value;
                View view = this.hintView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                if (resultImageView != null) {
                    Glide.with(resultImageView).load(assetPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(resultImageView);
                }

                return;
            }
        }
        Map<String, String> map9 = dataMap;
        // The mirror case: with only "1", that key is chosen regardless of the flag.
        if (map9 != null && map9.keySet().contains("1")) {
            Map<String, String> map10 = dataMap;
            if (map10 != null && !map10.keySet().contains("-1")) {
                selectedKey = "1";
                Map<String, String> map11 = dataMap;
                assetPath = (map11 != null ? map11.get("1") : null);
                Map<String, String> map12 = dataMap;
                selectedText = (map12 == null || (value = map12.get(assetPath)) == null) ? "" : value;
                View view2 = this.hintView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }

                if (resultImageView != null) {
                    Glide.with(resultImageView).load(assetPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(resultImageView);
                }

            }
        }
    }

    public static final void finishHost(PreviewFragment this$0) {
        BaseActivity activity = this$0.host;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Finishing is posted to previewLayout's queue rather than done at once. Without previewLayout
     * the host is not finished.
     */
    public static final void finishAfterLayout(PreviewFragment this$0) {
        ViewGroup viewGroup = this$0.previewLayout;
        if (viewGroup != null) {
            viewGroup.post(() -> finishHost(this$0));
        }
    }

    /**
     * Returns the helper's result. It passes a finish callback and a retry listener that re-runs
     * the save chain.
     */
    public final boolean tryExit() {
        return ExitDialogHelper.INSTANCE.showExitDialogOrRecommend(
                this.host,
                getChildFragmentManager(),
                this.recommendEnabled,
                this.saveRequested,
                () -> finishAfterLayout(PreviewFragment.this),
                v -> onRetry(PreviewFragment.this, v)
        );
    }

    public final boolean handleBackPress(boolean fromSystem) {
        // The back event is sent before the exit decision, so it is logged whether or not the
        // screen closes.
        ParamEventSender.sendFullEvent(
                "fun_preview_page", null, "back",
                null, null,
                UnlockGuideActivity.companion.getEventCode("baby_prediction"),
                ""
        );
        return tryExit();
    }
}
