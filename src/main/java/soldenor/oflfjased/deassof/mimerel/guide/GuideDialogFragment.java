/*
 * Shows a centered dialog that cannot be cancelled by the system and presents recommended items in
 * a ViewPager2, with a Lottie animation and an optional native ad. timerHandler drives one of two
 * loops: a per-second countdown that ends in the experience action, or, when no countdown is
 * configured, a 5-second auto-advance of the pager. onViewCreated wires the click handlers,
 * records show data through GamelyPlayManager, starts the countdown, schedules ad sizing and
 * configures the indicator. It then calls setupBanner, whose page callback keeps currentItemId,
 * the title and the indicator in step with the pager. The exit paths clear the handler's messages
 * around dismissal and report an event with the page name and scene id, while onStop/onStart pause
 * and resume the countdown and onDestroyView/onDestroy release the handler, the listeners and the
 * ad controller.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.filter.camera.lite.R;
import com.bramerel.edit.free.CameraApp;

import app.client.core.ads.manager.AdManager;
import app.core.common.ui.screen.ScreenSizeHelper;
import app.ui.home.base.util.DensityUtils;
import camera.core.common.config.BrandGate;
import app.client.core.ads.manager.NativeAdController;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.config.AdFeatureConfig;
import app.main.module.ads.nativead.config.PlacementIds;
import soldenor.oflfjased.deassof.mimerel.gameplay.PageType;
import soldenor.oflfjased.deassof.mimerel.gameplay.MenuItemData;
import app.camera.core.feature.gameplay.GamelyPlayManager;
import app.camera.core.main.router.DeepLinkNavigator;
import app.main.base.common.BannerAdapter2;
import app.camera.core.feature.timer.CountdownConfig;
import app.lib.common.ui.indicator.base.option.IndicatorOptions;

import java.util.List;

import renriria.DelayedLottieView;
import renriria.IndicatorView;

/**
 * 智能推荐引导弹窗，内部使用 Handler 轮播与倒计时，并根据当前是否为商店推荐项上报场景。
 */
public final class GuideDialogFragment extends BaseDialogFragment {
    /**
     * Static, so the flag is shared by every instance of this dialog. onStop sets it while a
     * countdown is still running, and onStart consumes it to re-post the per-second tick and then
     * clears it.
     */
    public static boolean resumeTimer;

    /**
     * Holds the factory that builds the dialog with its key_type argument.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Created in setupBanner once recommended items exist. The page callback and the click paths
     * read it to resolve the item at the pager's current position, so it stays null when no items
     * were returned.
     */
    public RecommendAdapter recommendAdapter;
    /**
     * Created by showTipPopup on its first call and reused on later calls. onDestroyView and
     * onDestroy destroy it and set it to null.
     */
    public NativeAdController nativeAdController;
    /**
     * Invoked by the cancel button, an accepted back key, the adapter's stop action and a handled
     * deep link in performExperienceClick. The close button and the Lottie click do not call it.
     */
    public CancelCallback cancelListener;
    /**
     * Called only after performExperienceClick has navigated to a deep link it can handle, and it
     * receives the clicked view.
     */
    public View.OnClickListener extraClickListener;
    // 1000：倒计时每秒刷新；1001：自动切换到下一页
    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            int what = msg.what;
            // Countdown tick: each message removes one second, then either fires the experience
            // action when time is out or shows the remaining whole seconds and re-posts itself.
            // With countdownSeconds 3, onViewCreated shows "3s", the next ticks show "2s" and
            // "1s", and the third tick reaches 0 and calls performExperienceClick, which removes
            // all pending messages.
            if (what == 1000) {
                remainingMillis -= 1000L;
                if (remainingMillis <= 0L) {
                    View rootView = getView();
                    LinearLayout experienceLayout = rootView != null ? (LinearLayout) rootView.findViewById(R.id.llExperience) : null;
                    // Without the experience view there is nothing to forward the click to, so the
                    // countdown stops here and nothing is re-posted.
                    if (experienceLayout == null) {
                        return;
                    }

                    forwardExperienceClick(GuideDialogFragment.this, experienceLayout);
                } else {
                    View rootView = getView();
                    TextView timeView = rootView != null ? (TextView) rootView.findViewById(R.id.tvTime) : null;
                    if (timeView != null) {
                        timeView.setText(remainingMillis / 1000L + "s");
                    }

                    // Re-posting from inside the handler is what keeps the countdown going. onStop
                    // removes this message and onStart posts it again.
                    sendEmptyMessageDelayed(1000, 1000L);
                }
            } else if (what == 1001) {
                View rootView = getView();
                ViewPager2 pager = rootView != null ? (ViewPager2) rootView.findViewById(R.id.vp_img) : null;
                // With no view the pager is treated as being at 0, but setCurrentItem is then
                // skipped because the second lookup also finds no pager.
                int currentItem = pager == null ? 0 : pager.getCurrentItem();
                int nextItem = currentItem + 1;
                View currentView = getView();
                ViewPager2 currentPager = currentView != null ? (ViewPager2) currentView.findViewById(R.id.vp_img) : null;
                if (currentPager != null) {
                    currentPager.setCurrentItem(nextItem);
                }

            }
        }
    };
    /**
     * Countdown remaining, in milliseconds. It is set from countdownSeconds in onViewCreated and
     * lowered by 1000 per tick, and onStart/onStop check it so the tick resumes only while time
     * remains.
     */
    public long remainingMillis;
    /**
     * Read once when the fragment is constructed. A positive value starts the countdown, while
     * zero or less hides tvTime and turns on the 5-second page auto-advance instead.
     */
    public final int countdownSeconds = CountdownConfig.getCountdownSeconds();
    public String jumpLabel = "";
    /**
     * Lazy holder, so ExitTypeProvider computes the exit type once, on the first getExitType call.
     */
    public final Lazy exitType$delegate = LazyKt.lazy(new ExitTypeProvider());

    /**
     * Id of the item at the pager's current position. It is set after setupBanner in onViewCreated
     * and on every page selection, and it feeds the reports and isStoreItemShown.
     */
    public String currentItemId;

    public final void setCancelListener(CancelCallback onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        cancelListener = onClickListener;
    }

    public final void setExtraClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        extraClickListener = onClickListener;
    }

    /**
     * Loads the recommended items for the current context and binds them to vp_img, returning
     * without changes when there is no context or the list is null. indicator_view must already
     * hold its IndicatorOptions, because the page size and position are written into them here.
     */
    public final void setupBanner() {
        Context context = getContext();
        if (context != null) {
            List items = GamelyPlayManager.INSTANCE.recommendItemsFor(context);
            if (items != null) {
                // The adapter receives two actions: stopAndCancel, which stops both message loops
                // and calls cancelListener without dismissing, and DismissAction, which only
                // dismisses.
                recommendAdapter = new RecommendAdapter(items, view -> stopAndCancel(this, view), new DismissAction());
                View rootView = getView();
                ViewPager2 pager = rootView == null ? null : (ViewPager2) rootView.findViewById(R.id.vp_img);
                if (pager != null) {
                    pager.setAdapter(recommendAdapter);
                    // 多于一项时从中间位置开始，便于左右循环滑动
                    int startItem = items.size() > 1 ? 1073741823 - 1073741823 % items.size() : 0;
                    pager.setCurrentItem(startItem, false);
                    // The callback is registered after the initial setCurrentItem, so that first
                    // selection never reaches it. The indicator and title for the first item are
                    // set further down instead.
                    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            Handler handler = getTimerHandler(GuideDialogFragment.this);
                            if (handler != null) {
                                // Removing any pending advance before possibly posting a new one
                                // keeps at most one 1001 message queued. A manual swipe therefore
                                // restarts the 5-second wait instead of adding a second timer.
                                handler.removeMessages(1001);
                            }
                            RecommendAdapter imageAdapter = getImageAdapter(GuideDialogFragment.this);
                            MenuItemData menuItemData = imageAdapter == null ? null : imageAdapter.getItem(position);
                            // A null item clears currentItemId, which also changes what
                            // isStoreItemShown returns.
                            setCurrentItemId(GuideDialogFragment.this, menuItemData == null ? null : menuItemData.getId());
                            String title = menuItemData == null ? null : menuItemData.getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                View fragmentView = getView();
                                TextView textView = fragmentView == null ? null : (TextView) fragmentView.findViewById(R.id.tvTitle);
                                if (textView != null) {
                                    textView.setText(menuItemData == null ? null : menuItemData.getTitle());
                                }
                            }

                            View fragmentView = getView();
                            final IndicatorView indicatorView = fragmentView == null ? null : (IndicatorView) fragmentView.findViewById(R.id.indicator_view);
                            if (indicatorView != null) {
                                // Pager positions run far beyond the list length, so the indicator
                                // gets the index within items. For 3 items, position 1073741824
                                // maps to dot 1.
                                indicatorView.onPageSelected(position % items.size());
                            }
                            if (GuideDialogFragment.getCountdownSeconds(GuideDialogFragment.this) <= 0) {
                                Handler delayHandler = getTimerHandler(GuideDialogFragment.this);
                                if (delayHandler != null) {
                                    delayHandler.sendEmptyMessageDelayed(1001, 5000L);
                                }
                            }
                        }
                    });
                }

                // The indicator is shown and configured only when there is more than one item.
                // With a single item it is hidden and no auto-advance is posted.
                if (items.size() > 1) {
                    View visibleRoot = getView();
                    IndicatorView visibleIndicator = visibleRoot == null ? null : (IndicatorView) visibleRoot.findViewById(R.id.indicator_view);
                    if (visibleIndicator != null) {
                        visibleIndicator.setVisibility(View.VISIBLE);
                    }

                    View pageSizeRoot = getView();
                    IndicatorView pageSizeIndicator = pageSizeRoot == null ? null : (IndicatorView) pageSizeRoot.findViewById(R.id.indicator_view);
                    IndicatorOptions pageSizeOptions = pageSizeIndicator == null ? null : pageSizeIndicator.getMIndicatorOptions();
                    if (pageSizeOptions != null) {
                        pageSizeOptions.setPageSize(items.size());
                    }

                    View positionRoot = getView();
                    IndicatorView positionIndicator = positionRoot == null ? null : (IndicatorView) positionRoot.findViewById(R.id.indicator_view);
                    IndicatorOptions positionOptions = positionIndicator == null ? null : positionIndicator.getMIndicatorOptions();
                    if (positionOptions != null) {
                        // Matches the start position chosen above, which maps to index 0 for any
                        // size above one.
                        positionOptions.setCurrentPosition(0);
                    }

                    View notifyRoot = getView();
                    IndicatorView notifyIndicator = notifyRoot == null ? null : (IndicatorView) notifyRoot.findViewById(R.id.indicator_view);
                    if (notifyIndicator != null) {
                        // notifyDataChanged applies the page size and position just written into
                        // the options.
                        notifyIndicator.notifyDataChanged();
                    }

                    // Posts the first auto-advance; later ones are scheduled by the page callback
                    // after each selection.
                    if (countdownSeconds <= 0) {
                        Handler h = timerHandler;
                        if (h != null) {
                            h.sendEmptyMessageDelayed(1001, 5000L);
                        }
                    }
                } else {
                    View hiddenRoot = getView();
                    IndicatorView hiddenIndicator = hiddenRoot == null ? null : (IndicatorView) hiddenRoot.findViewById(R.id.indicator_view);
                    if (hiddenIndicator != null) {
                        hiddenIndicator.setVisibility(View.GONE);
                    }
                }

                // The first item stands for the initial page, because the start position maps to
                // index 0.
                MenuItemData firstItem = (MenuItemData) CollectionsKt.firstOrNull(items);
                GamelyPlayManager rewardManager = GamelyPlayManager.INSTANCE;
                Context reportContext = getContext();
                if (reportContext == null) {
                    reportContext = CameraApp.Companion.getGlobalContext();
                }

                // A null context falls back to the application context from CameraApp, so the id
                // is still recorded after the fragment is detached.
                rewardManager.addRecommendId(reportContext, firstItem == null ? null : firstItem.getId());
                // A missing first item yields "", which the isEmpty check skips; a null title from
                // an item is skipped by the null check.
                String title = firstItem == null ? "" : firstItem.getTitle();
                if (title != null) {
                    if (!TextUtils.isEmpty(title)) {
                        View fragmentView = getView();
                        TextView textView = fragmentView == null ? null : (TextView) fragmentView.findViewById(R.id.tvTitle);
                        if (textView != null) {
                            textView.setText(firstItem == null ? null : firstItem.getTitle());
                        }
                    }
                }


            }
        }
    }

    /**
     * Sizes the ad container from the image area and starts loading a native ad into it. The width
     * is cl_img's width plus 24 dp, and the height is width * 349 / 672 plus 58 dp. Example:
     * cl_img at 600 px, with the 24 dp term giving 48 px, yields width 648 and 648 * 349 / 672 =
     * 336 by integer division, before the 58 dp is added.
     */
    public static final void showTipPopup(final FrameLayout it, final GuideDialogFragment fragment, int sceneCode) {
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        it.setVisibility(View.VISIBLE);
        int screenWidth = ScreenSizeHelper.getDisplaySize(it.getContext()).x;
        int margin48Dp = DensityUtils.dp2px(it.getContext(), 48.0F);
        // Fallback width when cl_img is missing: the screen width less 48 dp on each side.
        int fullWidth = screenWidth - margin48Dp - DensityUtils.dp2px(it.getContext(), 48.0F);
        View rootView = fragment.getView();
        ConstraintLayout imageLayout = rootView == null ? null : (ConstraintLayout) rootView.findViewById(R.id.cl_img);
        int imgWidth = imageLayout == null ? fullWidth : imageLayout.getWidth();
        int adWidth = imgWidth + DensityUtils.dp2px(it.getContext(), 12.0F + 12.0F);

        int height = adWidth * 349 / 672;
        int extraHeight = DensityUtils.dp2px(it.getContext(), 34.0F + 24.0F);

        height += extraHeight;
        it.getLayoutParams().width = adWidth;
        it.getLayoutParams().height = height;


        // One controller is kept per fragment, so repeated calls reload into the same container
        // instead of creating another. It is built with the given scene code and with the
        // placement from PlacementIds.forIndex.
        NativeAdController nativeAdController = fragment.nativeAdController;
        if (nativeAdController == null) {
            nativeAdController = new NativeAdController(it.getContext(), sceneCode, PlacementIds.forIndex(sceneCode), NativeAdController.AdViewType.LARGE2, it);
            fragment.nativeAdController = nativeAdController;
        }


        nativeAdController.load();
    }

    public final PageType getExitType() {
        return (PageType) this.exitType$delegate.getValue();
    }

    /**
     * Compares currentItemId with the value of GamelyPlayManager's getDeviceId using areEqual, so
     * two nulls also count as equal.
     */
    public final boolean isStoreItemShown() {
        return Intrinsics.areEqual(currentItemId, GamelyPlayManager.INSTANCE.getDeviceId());
    }

    /**
     * Only the store case carries a scene id; every other report gets null.
     */
    public final String getSceneId() {
        return isStoreItemShown() ? "scene_store" : null;
    }

    /**
     * Only TYPE_EXIT_CUTOUT, which key_type 0 selects, reports as "cutout_edit_page"; every other
     * exit type reports "ai_page".
     */
    public final String getPageName() {
        return getExitType() == PageType.TYPE_EXIT_CUTOUT ? "cutout_edit_page" : "ai_page";
    }

    /**
     * Reads key_type directly instead of using the lazy exit type. A value of 0, or missing
     * arguments, gives 95; any other value gives 96.
     */
    public final int getSceneCode() {
        Bundle arguments = getArguments();
        int exitType = arguments == null ? 0 : arguments.getInt("key_type");
        return exitType == 0 ? 95 : 96;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Window settings are applied before inflation. If the dialog has no window, null is
        // returned and no view is created, so onViewCreated and everything it sets up are skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        Dialog windowDialog = getDialog();
        Window window = windowDialog == null ? null : windowDialog.getWindow();
        if (window == null) {
            return null;
        }

        // The 30 dp side padding on the decor view keeps the MATCH_PARENT-width dialog off the
        // screen edges, and the transparent background lets the layout's own shape show.
        window.getDecorView().setPadding(DensityUtils.dp2px(CameraApp.Companion.getGlobalContext(), 30.0F), 0,
                DensityUtils.dp2px(CameraApp.Companion.getGlobalContext(), 30.0F), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = org.lorvaria.mediation.ssp.R.style.Animation_Design_BottomSheetDialog;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attributes);

        Dialog cancelableDialog = getDialog();
        if (cancelableDialog != null) {
            // Both cancel routes are switched off, so the dialog closes only through its own
            // buttons, the countdown or the key listener below, each of which reports or notifies
            // as it closes.
            cancelableDialog.setCancelable(false);
        }

        Dialog touchDialog = getDialog();
        if (touchDialog != null) {
            touchDialog.setCanceledOnTouchOutside(false);
        }

        Dialog keyDialog = getDialog();
        if (keyDialog != null) {
            // The listener returns true for every key, so the dialog's default back handling never
            // runs and onDialogKey decides whether to close.
            keyDialog.setOnKeyListener((dialogInterface, keyCode, event) -> onDialogKey(this, dialogInterface, keyCode, event));
        }

        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the activity is not alive, this returns before touching the animation or the
        // countdown, leaving resumeTimer set.
        if (!isActivityAlive()) {
            return;
        }

        View rootView = this.getView();
        LottieAnimationView animationView = rootView == null ? null : (DelayedLottieView) rootView.findViewById(R.id.lottieView);

        // Playback resumes unless isAnimating() returns TRUE. A missing view counts as not TRUE.
        if (!Intrinsics.areEqual(animationView == null ? null : animationView.isAnimating(), Boolean.TRUE)) {

            View lottieRoot = this.getView();
            DelayedLottieView lottieView = lottieRoot == null ? null : (DelayedLottieView) lottieRoot.findViewById(R.id.lottieView);
            if (lottieView != null) {
                lottieView.resumeAnimation();
            }
        }
        // The static flag set by onStop marks the countdown as paused, and requiring
        // remainingMillis > 0 keeps a finished countdown from restarting.
        if (remainingMillis > 0 && resumeTimer) {
            Handler handler = timerHandler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1000, 1000L);
            }
            resumeTimer = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        View rootView = this.getView();
        LottieAnimationView animationView = rootView == null ? null : (DelayedLottieView) rootView.findViewById(R.id.lottieView);

        // Only a FALSE isAnimating() pauses. A null view or null result leaves playback alone.
        if (Intrinsics.areEqual(animationView == null ? null : animationView.isAnimating(), Boolean.FALSE)) {

            View lottieRoot = this.getView();
            DelayedLottieView lottieView = lottieRoot == null ? null : (DelayedLottieView) lottieRoot.findViewById(R.id.lottieView);
            if (lottieView != null) {
                lottieView.pauseAnimation();
            }
        }
        // Only the countdown message is removed here; any queued 1001 page advance stays on the
        // handler.
        if (remainingMillis > 0) {
            Handler handler = timerHandler;
            if (handler != null) {
                handler.removeMessages(1000);
            }
            resumeTimer = true;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each view lookup goes through getView, so a missing child only skips its own setup step.
        View rootView = this.getView();
        FrameLayout closeLayout = rootView == null ? null : (FrameLayout) rootView.findViewById(R.id.ivClose);
        if (closeLayout != null) {
            closeLayout.setOnClickListener((clickedView) -> {
                onCloseClick(this, clickedView);
            });
        }


        BrandGate.AppBrand[] brands = new BrandGate.AppBrand[]{BrandGate.AppBrand.PICKU};
        // tvContent gets the replacement string unless BrandGate.containsPackage reports the
        // listed brand.
        if (!BrandGate.containsPackage(brands)) {
            rootView = this.getView();
            TextView contentView = rootView == null ? null : (TextView) rootView.findViewById(R.id.tvContent);
            if (contentView != null) {
                contentView.setText(this.getString(com.solvidor.xprojects.R.string.se));
            }
        }

        rootView = this.getView();
        LinearLayout experienceLayout = rootView == null ? null : (LinearLayout) rootView.findViewById(R.id.llExperience);
        if (experienceLayout != null) {
            experienceLayout.setOnClickListener((clickedView) -> {
                onExperienceClick(this, clickedView);
            });
        }

        rootView = this.getView();
        DelayedLottieView lottieView = rootView == null ? null : (DelayedLottieView) rootView.findViewById(R.id.lottieView);
        if (lottieView != null) {
            lottieView.setVisibility(View.VISIBLE);
            // Image assets for the animation are loaded from the "anim" assets folder.
            lottieView.setImageAssetsFolder("anim");
            lottieView.setAnimation(com.solvidor.xprojects.R.raw.g);

            lottieView.setOnClickListener((clickedView) -> {
                onLottieClick(this, clickedView);
            });
        }


        rootView = this.getView();
        TextView textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.tvCancel);
        if (textView != null) {
            textView.setOnClickListener((clickedView) -> {
                onCancelClick(this, clickedView);
            });
        }


        // The label is kept in jumpLabel as well as shown on tvExperience.
        jumpLabel = getString(com.solvidor.xprojects.R.string.a0i);
        rootView = this.getView();
        textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.tvExperience);
        if (textView != null) {
            textView.setText(jumpLabel);
        }

        // The show count and last date are recorded per exit type each time the view is created,
        // before the countdown and the ad start.
        GamelyPlayManager rewardManager = GamelyPlayManager.INSTANCE;
        Context reportContext = this.getContext();
        if (reportContext == null) {
            reportContext = CameraApp.Companion.getGlobalContext();
        }

        rewardManager.incrementShowCount(reportContext, this.getExitType());
        rewardManager = GamelyPlayManager.INSTANCE;
        reportContext = this.getContext();
        if (reportContext == null) {
            reportContext = CameraApp.Companion.getGlobalContext();
        }

        rewardManager.saveLastDate(reportContext, this.getExitType());
        rewardManager = GamelyPlayManager.INSTANCE;
        reportContext = this.getContext();
        if (reportContext == null) {
            reportContext = CameraApp.Companion.getGlobalContext();
        }

        // This runs before setupBanner, so it records whatever currentItemId holds at this point;
        // setupBanner records the first item separately.
        rewardManager.addRecommendId(reportContext, currentItemId);

        if (countdownSeconds > 0) {
            remainingMillis = countdownSeconds * 1000L;// * 1000L 单位换成毫秒
            rootView = this.getView();
            textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.tvTime);
            if (textView != null) {
                textView.setText(remainingMillis / 1000L + "s");
            }

            Handler handler = timerHandler;
            if (handler != null) {
                // The first tick comes one second after the full count is shown, and the handler's
                // 1000 branch continues from there.
                handler.sendEmptyMessageDelayed(1000, 1000L);
            }
        } else {
            rootView = this.getView();
            textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.tvTime);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

        }
        rootView = getView();
        final FrameLayout adLayout = rootView == null ? null : (FrameLayout) rootView.findViewById(R.id.ad_view_layout);
        if (adLayout != null) {
            int sceneCode = getSceneCode();
            // The ad loads only when the user is not ad-free and AdFeatureConfig enables the scene
            // code; otherwise the container is hidden so it takes no space.
            if (!AdManager.getInstance().isAdFree() && (AdFeatureConfig.getInstance().isAdEnabled(getSceneCode()))) {

                rootView = getView();
                final ConstraintLayout imageLayout = rootView == null ? null : (ConstraintLayout) rootView.findViewById(R.id.cl_img);
                if (imageLayout != null) {
                    // Sizing is posted to cl_img, so showTipPopup reads its width on a later
                    // main-thread turn instead of during this setup.
                    imageLayout.post(() -> showTipPopup(adLayout, this, sceneCode));
                }
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }

        rootView = this.getView();
        IndicatorView indicatorView = rootView == null ? null : (IndicatorView) rootView.findViewById(R.id.indicator_view);
        if (indicatorView != null) {

            // The options are built before setupBanner, which later writes the page size and
            // current position through getMIndicatorOptions.
            IndicatorOptions indicatorOptions = new IndicatorOptions();

            indicatorOptions.setSliderHeight(DensityUtils.dp2px(indicatorView.getContext(), 4.0F));
            indicatorOptions.setSliderColor(ContextCompat.getColor(indicatorView.getContext(), com.solvidor.xprojects.R.color.d7), ContextCompat.getColor(indicatorView.getContext(), com.solvidor.xprojects.R.color.e1));
            indicatorOptions.setSliderWidth(DensityUtils.dp2px(indicatorView.getContext(), 4.0F), DensityUtils.dp2px(indicatorView.getContext(), 12.0F));
            indicatorOptions.setIndicatorStyle(0);
            indicatorOptions.setSlideMode(4);
            indicatorView.setIndicatorOptions(indicatorOptions);
        }
        setupBanner();

        // currentItemId is read from the pager position after setupBanner, so the page-show report
        // names the item actually shown. With no adapter it becomes null.
        RecommendAdapter adapter = recommendAdapter;
        MenuItemData currentItem;
        if (adapter == null) {
            currentItem = null;
        } else {
            rootView = getView();
            ViewPager2 pager = rootView == null ? null : (ViewPager2) rootView.findViewById(R.id.vp_img);
            currentItem = adapter.getItem(pager != null ? pager.getCurrentItem() : 0);
        }

        currentItemId = currentItem != null ? currentItem.getId() : null;
        final String pageName = getPageName();
        final String sceneId = getSceneId();

        // Sends one page-show event per view creation, tagged with a page name and scene id
        // derived from key_type and the current item.
        BannerAdapter2.reportPageShow("func_rec_guide", "back", null, currentItemId, null, null, null, pageName, sceneId, null, null, 1652, null);
    }

    /**
     * Cancel button: dismisses, stops both message loops and notifies cancelListener, but sends no
     * click report.
     */
    public static final void onCancelClick(GuideDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.dismissAllowingStateLoss();
        Handler handler = fragment.timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }

        CancelCallback callback = fragment.cancelListener;
        if (callback != null) {
            callback.onCancel();
        }

    }

    /**
     * Close button: stops the loops, dismisses and reports a "close" click. Unlike cancel, it does
     * not call cancelListener.
     */
    public static final void onCloseClick(GuideDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Handler handler = fragment.timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }

        fragment.dismissAllowingStateLoss();
        String pageName = fragment.getPageName();
        String itemId = fragment.currentItemId;
        String sceneId = fragment.getSceneId();

        BannerAdapter2.reportClick("func_rec_guide", "back", "close", null, itemId, null, null, null, null, sceneId, pageName, null, null, null, null, null, null, 129512, null);
    }

    /**
     * Delegates to performExperienceClick, the same path the countdown takes when it runs out.
     */
    public static final void onExperienceClick(GuideDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        fragment.performExperienceClick(it);
    }

    /**
     * Lottie click: stops the loops and dismisses first. It then opens the current item's deep
     * link when that link can be handled and a context is still attached, records the item id and
     * reports a "lottie" click.
     */
    public static final void onLottieClick(GuideDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Handler handler = fragment.timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }

        fragment.dismissAllowingStateLoss();
        RecommendAdapter adapter = fragment.recommendAdapter;
        MenuItemData item;
        if (adapter == null) {
            item = null;
        } else {
            View rootView = fragment.getView();
            ViewPager2 pager = rootView == null ? null : (ViewPager2) rootView.findViewById(R.id.vp_img);
            // Without a view, the item at position 0 is used.
            item = adapter.getItem(pager == null ? 0 : pager.getCurrentItem());
        }

        String deepLink = item == null ? null : item.getDeepLink();
        if (deepLink == null) {
            // A missing link becomes "", so canHandle always receives a non-null string.
            deepLink = "";
        }


        if (DeepLinkNavigator.companion.canHandle(deepLink) && fragment.getContext() != null) {
            DeepLinkNavigator.Companion navigator = DeepLinkNavigator.companion;
            Context viewContext = it.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "it.context");
            DeepLinkNavigator.Companion.navigateDefault(navigator, deepLink, viewContext, null, 4, null);
        }

        GamelyPlayManager rewardManager = GamelyPlayManager.INSTANCE;
        Context reportContext = fragment.getContext();
        if (reportContext == null) {
            reportContext = CameraApp.Companion.getGlobalContext();
        }


        rewardManager.addRecommendId(reportContext, item == null ? null : item.getId());
        String pageName = fragment.getPageName();

        BannerAdapter2.reportClick("func_rec_guide", "back", "lottie", null, item != null ? item.getId() : null, null, null, null, null, fragment.getSceneId(), pageName, null, null, null, null, null, null, 129512, null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The fragment is added by a transaction committed with state loss allowed. Any exception
        // from it is ignored, so a failed show leaves no dialog and raises no error.
        Intrinsics.checkNotNullParameter(manager, "manager");

        try {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } catch (Exception e) {
        }

    }

    @Override
    public boolean canDismiss() {
        // Returns false while GamelyPlayManager intercepts closing; within this class, only the
        // back key path checks it.
        return !GamelyPlayManager.INSTANCE.isInterceptCloseDialog();
    }

    /**
     * Handles every key the dialog receives and returns true for all of them. A back key is always
     * reported as a "back" click, but it closes the dialog, stops the loops and calls
     * cancelListener only when canDismiss allows it.
     */
    public static final boolean onDialogKey(GuideDialogFragment fragment, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String pageName = fragment.getPageName();
            String itemId = fragment.currentItemId;
            String sceneId = fragment.getSceneId();

            BannerAdapter2.reportClick("func_rec_guide", "back", "back", null,
                    itemId, null, null, null, null, sceneId,
                    pageName, null, null, null, null, null,
                    null, 129512, null);
            if (fragment.canDismiss()) {
                Handler handler = fragment.timerHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages((Object) null);
                }

                fragment.dismissAllowingStateLoss();
                CancelCallback callback = fragment.cancelListener;
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Does the same cleanup as onDestroyView. Whichever runs first removes the messages and
        // destroys the ad; the second finds null fields and skips those steps.
        super.onDestroy();
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }

        // Once this is null, later lookups of timerHandler in this class find null and post
        // nothing.
        timerHandler = null;
        cancelListener = null;
        extraClickListener = null;

        NativeAdController adController = nativeAdController;
        if (adController != null) {
            adController.destroy();
        }

        nativeAdController = null;
    }

    @Override
    public void onDestroyView() {
        // Clears the messages, listeners and ad controller when the view goes away, so no tick or
        // page advance runs against a destroyed view.
        super.onDestroyView();
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }

        timerHandler = null;
        cancelListener = null;
        extraClickListener = null;

        NativeAdController adController = nativeAdController;
        if (adController != null) {
            adController.destroy();
        }

        nativeAdController = null;
    }

    /**
     * Shared by the experience button and countdown expiry. It stops both loops and resolves the
     * item at the current pager position; when the item's deep link can be handled, it navigates
     * and then calls cancelListener and extraClickListener. The recommend id, the dismissal and
     * the "button" report happen whether or not a link was followed.
     */
    public final void performExperienceClick(View it) {
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }

        RecommendAdapter adapter = recommendAdapter;
        MenuItemData item;
        if (adapter == null) {
            item = null;
        } else {
            View rootView = getView();
            ViewPager2 pager = rootView == null ? null : (ViewPager2) rootView.findViewById(R.id.vp_img);
            item = adapter.getItem(pager == null ? 0 : pager.getCurrentItem());
        }

        String deepLink = item == null ? null : item.getDeepLink();
        if (deepLink == null) {
            deepLink = "";
        }

        if (DeepLinkNavigator.companion.canHandle(deepLink)) {
            DeepLinkNavigator.Companion navigator = DeepLinkNavigator.companion;
            Context viewContext = it.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
            DeepLinkNavigator.Companion.navigateDefault(navigator, deepLink, viewContext, null, 4, null);
            CancelCallback callback = cancelListener;
            if (callback != null) {
                callback.onCancel();
            }

            View.OnClickListener clickListener = extraClickListener;
            if (clickListener != null) {
                clickListener.onClick(it);
            }
        }

        GamelyPlayManager rewardManager = GamelyPlayManager.INSTANCE;
        Context reportContext = getContext();
        if (reportContext == null) {
            reportContext = CameraApp.Companion.getGlobalContext();
        }


        rewardManager.addRecommendId(reportContext, item == null ? null : item.getId());
        dismissAllowingStateLoss();
        String pageName = getPageName();
        // The report uses currentItemId, which the page callback keeps equal to the id of the
        // selected item.
        BannerAdapter2.reportClick("func_rec_guide", "back", "button", null, currentItemId, null, null, null, null, getSceneId(), pageName, null, null, null, null, null, null, 129512, null);
    }

    @Override
    public int getLayoutRes() {
        return com.solvidor.xprojects.R.layout.tl;
    }

    /**
     * These static accessors let the handler, the page callback and the lambdas reach fragment
     * state through an explicit instance.
     */
    public static final RecommendAdapter getImageAdapter(GuideDialogFragment fragment) {
        return fragment.recommendAdapter;
    }

    public static final long getRemainingMillis(GuideDialogFragment fragment) {
        return fragment.remainingMillis;
    }

    public static final void setRemainingMillis(GuideDialogFragment fragment, long remainingMillis) {
        fragment.remainingMillis = remainingMillis;
    }

    public static final int getCountdownSeconds(GuideDialogFragment fragment) {
        return fragment.countdownSeconds;
    }

    /**
     * Called by the countdown when remainingMillis reaches 0.
     */
    public static final void forwardExperienceClick(GuideDialogFragment fragment, View v) {
        fragment.performExperienceClick(v);
    }

    public static final Handler getTimerHandler(GuideDialogFragment fragment) {
        return fragment.timerHandler;
    }

    public static final void setCurrentItemId(GuideDialogFragment fragment, String itemId) {
        fragment.currentItemId = itemId;
    }

    /**
     * Given to RecommendAdapter as one of its actions. It stops both message loops and calls
     * cancelListener, but does not dismiss the dialog itself.
     */
    public static final void stopAndCancel(GuideDialogFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Handler handler = fragment.timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }

        CancelCallback callback = fragment.cancelListener;
        if (callback != null) {
            callback.onCancel();
        }

    }

    /**
     * The second action given to RecommendAdapter. It only dismisses, without stopping messages or
     * calling any listener.
     */
    private final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
        DismissAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            GuideDialogFragment.this.dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }
    }

    /**
     * Backs exitType$delegate by reading key_type. A value of 0, or absent arguments, maps to
     * TYPE_EXIT_CUTOUT, and anything else maps to TYPE_EXIT_GROW_OLD.
     */
    private final class ExitTypeProvider extends Lambda<PageType> implements Function0<PageType> {
        ExitTypeProvider() {
            super(0);
        }

        @Override
        public final PageType invoke() {
            Bundle args = GuideDialogFragment.this.getArguments();
            return ((args == null ? 0 : args.getInt("key_type")) == 0 ? PageType.TYPE_EXIT_CUTOUT : PageType.TYPE_EXIT_GROW_OLD);
        }
    }


    public static final class Companion {
        public Companion() {
        }

        /**
         * key_type is the only argument. A value of 0 selects the cutout exit type,
         * "cutout_edit_page" and scene code 95; any other value selects the other branch of each.
         */
        public final GuideDialogFragment newInstance(int putInt) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", putInt);
            GuideDialogFragment fragment = new GuideDialogFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Used by the static companion field with a null marker; it only delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
