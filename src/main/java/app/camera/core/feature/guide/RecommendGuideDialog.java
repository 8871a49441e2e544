/*
 * Shows a dialog that pages through recommended items in a looping, auto-advancing ViewPager2,
 * with a Lottie animation, confirm, cancel and close buttons, and an optional native ad.
 * onViewCreated wires the views, calls setupPager to build the adapter and start the autoplay
 * timer, then reports a page show. autoPlayHandler and the pager's page callback schedule each
 * other every five seconds, and onDestroy stops that cycle. Every click handler dismisses the
 * dialog and reports a click tagged with currentItemId, which the page callback keeps in step with
 * the visible page. GamelyPlayManager is flagged ignored while the view exists and cleared on
 * destroy.
 */
package app.camera.core.feature.guide;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.filter.camera.lite.R;
import com.bramerel.edit.free.CameraApp;

import app.account.core.session.TotalControlSwitch;
import app.core.common.ui.screen.ScreenSizeHelper;
import camera.core.common.config.BrandGate;
import app.ui.home.base.util.DensityUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.MenuItemData;
import app.camera.core.feature.gameplay.GamelyPlayManager;
import app.main.base.common.BannerAdapter2;
import app.client.core.ads.manager.NativeAdController;
import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment;
import soldenor.oflfjased.deassof.mimerel.guide.RecommendAdapter;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.config.AdFeatureConfig;
import app.main.module.ads.nativead.config.PlacementIds;
import app.camera.core.main.router.DeepLinkNavigator;
import app.lib.common.ui.indicator.base.option.IndicatorOptions;

import java.util.List;

import renriria.DelayedLottieView;
import renriria.IndicatorView;

/**
 * A dialog fragment whose state lives in public fields shared by the lifecycle callbacks, the page
 * callback and the click handlers; the layout views are looked up again by id on each use rather
 * than cached.
 */
public final class RecommendGuideDialog extends BaseDialogFragment {
    /**
     * Single companion instance; create() is the factory for new dialogs.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Built in setupPager; stays null if there was no context or no recommended list, and every
     * reader checks for that.
     */
    public RecommendAdapter adapter;
    /**
     * Created lazily the first time adjustAdLayout runs, then destroyed and cleared in onDestroy.
     */
    public NativeAdController adLoader;
    /**
     * Drives autoplay; set to null in onDestroy, so each later use reads it into a local and
     * checks for null first.
     */
    public Handler autoPlayHandler;
    /**
     * Fixed once at construction, so a change to the ad switches while the dialog is open has no
     * effect on it.
     */
    public boolean adHidden;
    /**
     * Id of the item on the visible page, sent with every report and compared in isSceneStore;
     * null until onViewCreated resolves it.
     */
    public String currentItemId;
    /**
     * One-shot callback run by onExitClick and then cleared.
     */
    public View.OnClickListener exitListener;

    /**
     * Kotlin-style companion holding the factory.
     */
    public static final class Companion {
        public Companion() {
        }

        public final RecommendGuideDialog create() {
            return new RecommendGuideDialog();
        }

        /**
         * Synthetic overload taking the Kotlin default-argument marker; it ignores the marker and
         * delegates to the no-arg constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Builds the autoplay handler on the main looper, so page changes run on the UI thread, and
     * decides up front whether the ad is hidden.
     */
    public RecommendGuideDialog() {
        // Message 10001 moves the pager on to the next page
        autoPlayHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 10001 is handled; the page callback and setupPager post it with a
                // 5000 ms delay.
                if (msg.what == 10001) {
                    View view = RecommendGuideDialog.this.getView();
                    ViewPager2 vpImg = (ViewPager2) (view == null ? null : view.findViewById(R.id.vp_img));
                    int currentItem;
                    // Without a view or pager the index falls back to 0, and the second lookup
                    // then also finds no pager, so nothing moves.
                    if (vpImg == null) {
                        currentItem = 0;
                    } else {
                        currentItem = vpImg.getCurrentItem();
                    }
                    // Moving one step forward fires onPageSelected, which posts the next 10001, so
                    // one message keeps the carousel cycling until destroy. Because the pager
                    // starts far into a huge range, incrementing does not run off the end in
                    // practice.
                    currentItem++;
                    View view_2 = RecommendGuideDialog.this.getView();
                    ViewPager2 nextPager = (ViewPager2) (view_2 == null ? null : view_2.findViewById(R.id.vp_img));
                    if (nextPager != null) {
                        nextPager.setCurrentItem(currentItem);
                    }
                }
            }
        };
        // The ad is hidden when the total-control switch is on or AdFeatureConfig reports feature
        // 97 disabled; 97 is the same value later passed to NativeAdController.
        adHidden = TotalControlSwitch.isTotalControlOn() || !AdFeatureConfig.getInstance().isAdEnabled(97);
    }

    /**
     * Must be set before the cancel button is tapped; onExitClick calls it once and then clears
     * it.
     */
    public final void setExitListener(View.OnClickListener listener) {
        exitListener = listener;
    }

    @Override
    public int getLayoutRes() {
        return com.solvidor.xprojects.R.layout.th;
    }

    /**
     * Blocks dismissal while GamelyPlayManager is intercepting close requests.
     */
    @Override
    public boolean canDismiss() {
        return !GamelyPlayManager.INSTANCE.isInterceptCloseDialog();
    }

    /**
     * Undoes what onViewCreated and setupPager started: clears the ignored flag, drops pending
     * autoplay messages so no page change runs after destroy, and releases the ad controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GamelyPlayManager.INSTANCE.setIgnored(false);
        if (autoPlayHandler != null) {
            // Passing null removes every pending message and callback on this handler, not only
            // 10001.
            autoPlayHandler.removeCallbacksAndMessages(null);
        }
        autoPlayHandler = null;
        if (adLoader != null) {
            adLoader.destroy();
        }
        adLoader = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resumes the Lottie animation when returning to the foreground, but only while the activity
     * is alive.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isActivityAlive()) {
            return;
        }
        View view = getView();
        DelayedLottieView view_2 = (DelayedLottieView) (view == null ? null : view.findViewById(R.id.lottieView));
        // The boxed compare treats a missing view like a stopped animation; the null check below
        // then makes that case do nothing.
        if (!Intrinsics.areEqual(view_2 == null ? null : Boolean.valueOf(view_2.isAnimating()), Boolean.TRUE)) {
            View view_3 = getView();
            DelayedLottieView lottieView = (DelayedLottieView) (view_3 == null ? null : view_3.findViewById(R.id.lottieView));
            if (lottieView != null) {
                lottieView.resumeAnimation();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        View view = getView();
        DelayedLottieView view_2 = (DelayedLottieView) (view == null ? null : view.findViewById(R.id.lottieView));
        if (Intrinsics.areEqual(view_2 == null ? null : Boolean.valueOf(view_2.isAnimating()), Boolean.FALSE)) {
            View view_3 = getView();
            DelayedLottieView lottieView = (DelayedLottieView) (view_3 == null ? null : view_3.findViewById(R.id.lottieView));
            if (lottieView != null) {
                lottieView.pauseAnimation();
            }
        }
    }

    /**
     * Wires all controls, sizes and loads the ad if allowed, sets up the indicator and pager, then
     * records the first visible item and reports a page show. setupPager must run before
     * currentItemId is read, because the adapter it builds is where the id comes from.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with setIgnored(false) in onDestroy, so the flag stays set for as long as this
        // dialog exists.
        GamelyPlayManager.INSTANCE.setIgnored(true);
        View root = getView();
        FrameLayout closeLayout = (FrameLayout) (root == null ? null : root.findViewById(R.id.ivClose));
        if (closeLayout != null) {
            // The close button dismisses without navigating and reports a "close" click.
            closeLayout.setOnClickListener(v -> onCloseClick(v));
        }
        View root_2 = getView();
        DelayedLottieView lottieView_2 = (DelayedLottieView) (root_2 == null ? null : root_2.findViewById(R.id.lottieView));
        if (lottieView_2 != null) {
            lottieView_2.setVisibility(View.VISIBLE);
            // Image assets for the animation are read from the "anim" assets folder; tapping the
            // animation behaves like the confirm button but reports "lottie".
            lottieView_2.setImageAssetsFolder("anim");
            lottieView_2.setAnimation(com.solvidor.xprojects.R.raw.g);
            lottieView_2.setOnClickListener(v -> onLottieClick(v));
        }
        // For builds without the PICKU brand package the content text is replaced by the sd
        // string; PICKU builds keep the layout's text.
        if (!BrandGate.containsPackage(BrandGate.AppBrand.PICKU)) {
            View view_3 = getView();
            TextView tvContent_2 = (TextView) (view_3 == null ? null : view_3.findViewById(R.id.tvContent));
            if (tvContent_2 != null) {
                tvContent_2.setText(getString(com.solvidor.xprojects.R.string.sd));
            }
        }
        View root_3 = getView();
        TextView cancelView = (TextView) (root_3 == null ? null : root_3.findViewById(R.id.tvCancel));
        if (cancelView != null) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(v -> onExitClick(v));
        }
        View root_4 = getView();
        TextView confirmView = (TextView) (root_4 == null ? null : root_4.findViewById(R.id.tvConfirm));
        if (confirmView != null) {
            confirmView.setOnClickListener(v -> onConfirmClick(v));
        }
        // Reports a click whose element is "back" when the base class signals dismissal; the back
        // press itself is handled by the listener interface's default implementation.
        setListener(new BaseDialogFragment.Listener() {
            @Override
            public void onDismiss() {
                BannerAdapter2.reportClick(
                        "func_rec_guide",
                        "back",
                        "back",
                        null,
                        currentItemId,
                        null,
                        null,
                        null,
                        null,
                        resolveSceneTag(),
                        "home_page",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        129512,
                        null
                );
            }

            @Override
            public void onBackPressed() {
                BaseDialogFragment.Listener.DefaultImpls.onBackPressed(this);
            }
        });
        View root_5 = getView();
        FrameLayout adViewLayout = (FrameLayout) (root_5 == null ? null : root_5.findViewById(R.id.ad_view_layout));
        if (adViewLayout != null) {
            // Hidden ads collapse the container with GONE, so it takes no space in the layout.
            if (adHidden) {
                adViewLayout.setVisibility(View.GONE);
            } else {
                View root_6 = getView();
                ConstraintLayout clImg_2 = (ConstraintLayout) (root_6 == null ? null : root_6.findViewById(R.id.cl_img));
                if (clImg_2 != null) {
                    // Posted to cl_img's message queue so it runs after the image area is laid out
                    // and its width can be read.
                    clImg_2.post(() -> adjustAdLayout(adViewLayout));
                }
            }
        }
        View root_7 = getView();
        IndicatorView indicatorView = (IndicatorView) (root_7 == null ? null : root_7.findViewById(R.id.indicator_view));
        if (indicatorView != null) {
            // Slider height 4 dp, two colours and two widths (4 dp and 12 dp), with style 0 and
            // slide mode 4; setupPager later adds the page count and position.
            IndicatorOptions options = new IndicatorOptions();
            options.setSliderHeight(DensityUtils.dp2px(indicatorView.getContext(), 4.0F));
            options.setSliderColor(
                    ContextCompat.getColor(indicatorView.getContext(), com.solvidor.xprojects.R.color.d7),
                    ContextCompat.getColor(indicatorView.getContext(), com.solvidor.xprojects.R.color.e1)
            );
            options.setSliderWidth(
                    DensityUtils.dp2px(indicatorView.getContext(), 4.0F),
                    DensityUtils.dp2px(indicatorView.getContext(), 12.0F)
            );
            options.setIndicatorStyle(0);
            options.setSlideMode(4);
            indicatorView.setIndicatorOptions(options);
        }
        setupPager();
        // The item is read at the pager's current position, falling back to index 0 when the pager
        // view is absent.
        RecommendAdapter currentAdapter = adapter;
        MenuItemData currentItem;
        if (currentAdapter == null) {
            currentItem = null;
        } else {
            View root_8 = getView();
            ViewPager2 vpImg = (ViewPager2) (root_8 == null ? null : root_8.findViewById(R.id.vp_img));
            currentItem = currentAdapter.getItem(vpImg != null ? vpImg.getCurrentItem() : 0);
        }
        currentItemId = currentItem == null ? null : currentItem.getId();
        // Resolved after currentItemId is set, because the scene tag depends on that id.
        String sceneTag = resolveSceneTag();
        BannerAdapter2.reportPageShow(
                "func_rec_guide",
                "back",
                null,
                currentItemId,
                null,
                null,
                null,
                "home_page",
                sceneTag,
                null,
                null,
                1652,
                null
        );
    }

    /**
     * Builds the adapter from GamelyPlayManager's recommended items, sets the starting position,
     * wires page changes to titles, indicator and autoplay, and shows the first item's title and
     * button text. It returns early with no adapter when there is no context or the list is null.
     */
    public final void setupPager() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<MenuItemData> recommendIds2 = GamelyPlayManager.INSTANCE.recommendItemsFor(context);
        if (recommendIds2 == null) {
            return;
        }
        // The adapter gets a callback that dismisses the dialog; it returns Unit because it stands
        // in for a Kotlin function type.
        adapter = new RecommendAdapter(recommendIds2, null, () -> {
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        });
        View vpImg_2 = getView();
        ViewPager2 vpImg = (ViewPager2) (vpImg_2 == null ? null : vpImg_2.findViewById(R.id.vp_img));
        if (vpImg != null) {
            vpImg.setAdapter(adapter);
            // Start in the middle of a large range so the pager can loop in both directions
            vpImg.setCurrentItem(recommendIds2.size() > 1 ? 1073741823 - 1073741823 % recommendIds2.size() : 0, false);
            // Registered after the initial setCurrentItem, so only later page changes reach this
            // callback.
            vpImg.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Cancels any pending advance before posting a new one, so a manual swipe
                    // restarts the five-second wait and messages never pile up.
                    Handler handler = autoPlayHandler;
                    if (handler != null) {
                        handler.removeMessages(10001);
                    }
                    // The raw pager position is passed straight to the adapter; only the indicator
                    // below reduces it by the list size.
                    MenuItemData item = adapter == null ? null : adapter.getItem(position);
                    currentItemId = item == null ? null : item.getId();
                    String title_2 = item == null ? null : item.getTitle();
                    if (title_2 == null) {
                        title_2 = "";
                    }
                    // Empty or missing titles and button texts leave the current text in place
                    // rather than blanking it.
                    if (!TextUtils.isEmpty(title_2)) {
                        View view = getView();
                        TextView tvTitle_3 = (TextView) (view == null ? null : view.findViewById(R.id.tvTitle));
                        if (tvTitle_3 != null) {
                            tvTitle_3.setText(item == null ? null : item.getTitle());
                        }
                    }
                    String buttonText = item == null ? null : item.getButtonContent();
                    if (buttonText == null) {
                        buttonText = "";
                    }
                    if (!TextUtils.isEmpty(buttonText)) {
                        View view2 = getView();
                        TextView tvConfirm_3 = (TextView) (view2 == null ? null : view2.findViewById(R.id.tvConfirm));
                        if (tvConfirm_3 != null) {
                            tvConfirm_3.setText(item == null ? null : item.getButtonContent());
                        }
                    }
                    View view3 = getView();
                    IndicatorView indicatorView = (IndicatorView) (view3 == null ? null : view3.findViewById(R.id.indicator_view));
                    if (indicatorView != null) {
                        // Maps the virtual position back to a real index: with 4 items, position
                        // 1073741821 gives 1.
                        indicatorView.onPageSelected(position % recommendIds2.size());
                    }
                    Handler nextHandler = autoPlayHandler;
                    if (nextHandler != null) {
                        nextHandler.sendEmptyMessageDelayed(10001, 5000L);
                    }
                }
            });
        }
        // With more than one item the indicator shows the page count, starts at position 0, is
        // redrawn and the first advance is scheduled. Otherwise the indicator is hidden and no
        // timer starts.
        if (recommendIds2.size() > 1) {
            View indicatorView = getView();
            IndicatorView this_apply = (IndicatorView) (indicatorView == null ? null : indicatorView.findViewById(R.id.indicator_view));
            if (this_apply != null) {
                this_apply.setVisibility(View.VISIBLE);
            }
            View indicatorView2 = getView();
            IndicatorView indicatorView3 = (IndicatorView) (indicatorView2 == null ? null : indicatorView2.findViewById(R.id.indicator_view));
            IndicatorOptions countOptions;
            if (indicatorView3 == null) {
                countOptions = null;
            } else {
                // Changes the options object the view already holds in place, so notifyDataChanged
                // below is needed to redraw.
                countOptions = indicatorView3.getMIndicatorOptions();
            }
            if (countOptions != null) {
                countOptions.setPageSize(recommendIds2.size());
            }
            View indicatorView4 = getView();
            IndicatorView indicatorView5 = (IndicatorView) (indicatorView4 == null ? null : indicatorView4.findViewById(R.id.indicator_view));
            IndicatorOptions positionOptions;
            if (indicatorView5 == null) {
                positionOptions = null;
            } else {
                positionOptions = indicatorView5.getMIndicatorOptions();
            }
            if (positionOptions != null) {
                positionOptions.setCurrentPosition(0);
            }
            View indicatorView6 = getView();
            IndicatorView indicatorView7 = (IndicatorView) (indicatorView6 == null ? null : indicatorView6.findViewById(R.id.indicator_view));
            if (indicatorView7 != null) {
                indicatorView7.notifyDataChanged();
            }
            Handler handler = autoPlayHandler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(10001, 5000L);
            }
        } else {
            View indicatorView = getView();
            IndicatorView this_apply = (IndicatorView) (indicatorView == null ? null : indicatorView.findViewById(R.id.indicator_view));
            if (this_apply != null) {
                this_apply.setVisibility(View.GONE);
            }
        }
        // Only the first item is recorded here, even though the pager starts on a looped position;
        // firstOrNull gives null for an empty list.
        MenuItemData item = kotlin.collections.CollectionsKt.firstOrNull(recommendIds2);
        GamelyPlayManager recommendManager = GamelyPlayManager.INSTANCE;
        // Falls back to the application context when the fragment is detached, so the record is
        // still saved.
        Context ctx = getContext();
        if (ctx == null) {
            ctx = CameraApp.Companion.getGlobalContext();
        }
        recommendManager.addRecommendId(ctx, item == null ? null : item.getId());
        String title_3 = item == null ? null : item.getTitle();
        if (title_3 == null) {
            title_3 = "";
        }
        // Fills in the initial title and button text, since the page callback is registered too
        // late to fire for the starting page.
        if (!TextUtils.isEmpty(title_3)) {
            View tvTitle = getView();
            TextView textView = (TextView) (tvTitle == null ? null : tvTitle.findViewById(R.id.tvTitle));
            if (textView != null) {
                textView.setText(item == null ? null : item.getTitle());
            }
        }
        String buttonText = item == null ? null : item.getButtonContent();
        if (buttonText == null) {
            buttonText = "";
        }
        if (!TextUtils.isEmpty(buttonText)) {
            View tvConfirm = getView();
            TextView confirmText = (TextView) (tvConfirm == null ? null : tvConfirm.findViewById(R.id.tvConfirm));
            if (confirmText != null) {
                confirmText.setText(item == null ? null : item.getButtonContent());
            }
        }
    }

    /**
     * Makes the ad container visible, sizes it from the image area and starts an ad load; it runs
     * only when the ad is not hidden.
     */
    private void adjustAdLayout(FrameLayout adContainer) {
        adContainer.setVisibility(View.VISIBLE);
        // Fallback width is the display width minus 48 dp on each side; it is used only when
        // cl_img cannot be found.
        int width = ScreenSizeHelper.getDisplaySize(adContainer.getContext()).x
                - DensityUtils.dp2px(adContainer.getContext(), 48.0F)
                - DensityUtils.dp2px(adContainer.getContext(), 48.0F);
        View clImg_2 = getView();
        ConstraintLayout cl_img = (ConstraintLayout) (clImg_2 == null ? null : clImg_2.findViewById(R.id.cl_img));
        // The ad is 24 dp wider than the image area.
        int adWidth = (cl_img != null ? cl_img.getWidth() : width) + DensityUtils.dp2px(adContainer.getContext(), 24.0F);
        // Height keeps a 672:349 ratio plus 58 dp. For example, at a density of 2 with cl_img 648
        // px wide: width 696, 696*349/672 is 361 in integer division, plus 116 gives 477 px.
        int adHeight = adWidth * 349 / 672 + DensityUtils.dp2px(adContainer.getContext(), 58.0F);
        adContainer.getLayoutParams().width = adWidth;
        adContainer.getLayoutParams().height = adHeight;
        // The controller is reused if one already exists, but load() is called on each run.
        if (adLoader == null) {
            adLoader = new NativeAdController(adContainer.getContext(), 97, PlacementIds.forIndex(97),
                    NativeAdController.AdViewType.LARGE2, adContainer);
        }
        adLoader.load();
    }

    /**
     * Same flow as onConfirmClick: dismiss, open the current item's deep link, record the item,
     * then report, here as a "lottie" click.
     */
    private void onLottieClick(View view) {
        dismissAllowingStateLoss();
        RecommendAdapter currentAdapter = adapter;
        MenuItemData item;
        if (currentAdapter == null) {
            item = null;
        } else {
            View root = getView();
            ViewPager2 vpImg = (ViewPager2) (root == null ? null : root.findViewById(R.id.vp_img));
            item = currentAdapter.getItem(vpImg == null ? 0 : vpImg.getCurrentItem());
        }
        // A missing deep link becomes an empty string, which is then only used if canHandle
        // accepts it.
        String deepLink = item == null ? null : item.getDeepLink();
        if (deepLink == null) {
            deepLink = "";
        }
        // Navigates only while the fragment still has a context, and uses the tapped view's
        // context to do so.
        if (DeepLinkNavigator.companion.canHandle(deepLink) && getContext() != null) {
            DeepLinkNavigator.Companion navigator = DeepLinkNavigator.companion;
            Context context_2 = view.getContext();
            DeepLinkNavigator.Companion.navigateDefault(navigator, deepLink, context_2, null, 4, null);
        }
        GamelyPlayManager recommendManager_2 = GamelyPlayManager.INSTANCE;
        Context ctx_3 = getContext();
        Context ctx = ctx_3 == null ? CameraApp.Companion.getGlobalContext() : ctx_3;
        // The shown item's id is recorded even when no navigation happened.
        recommendManager_2.addRecommendId(ctx, item != null ? item.getId() : null);
        BannerAdapter2.reportClick(
                "func_rec_guide",
                "back",
                "lottie",
                null,
                currentItemId,
                null,
                null,
                null,
                null,
                resolveSceneTag(),
                "home_page",
                null,
                null,
                null,
                null,
                null,
                null,
                129512,
                null
        );
    }

    /**
     * Dismisses the dialog, hands the tap to the exit listener once, then reports an "exit" click.
     */
    private void onExitClick(View view) {
        dismissAllowingStateLoss();
        View.OnClickListener listener = exitListener;
        if (listener != null) {
            listener.onClick(view);
        }
        // Clearing the listener means a repeated tap cannot run the exit action twice.
        exitListener = null;
        BannerAdapter2.reportClick(
                "func_rec_guide",
                "back",
                "exit",
                null,
                currentItemId,
                null,
                null,
                null,
                null,
                resolveSceneTag(),
                "home_page",
                null,
                null,
                null,
                null,
                null,
                null,
                129512,
                null
        );
    }

    /**
     * Dismisses the dialog, opens the deep link of the item on the current page if the navigator
     * accepts it, records the item's id, and reports a "button" click.
     */
    private void onConfirmClick(View view) {
        dismissAllowingStateLoss();
        RecommendAdapter currentAdapter = adapter;
        MenuItemData item;
        if (currentAdapter == null) {
            item = null;
        } else {
            View root = getView();
            ViewPager2 vpImg = (ViewPager2) (root == null ? null : root.findViewById(R.id.vp_img));
            // Reads the pager's current position, so the item chosen is the page visible when
            // tapped.
            item = currentAdapter.getItem(vpImg == null ? 0 : vpImg.getCurrentItem());
        }
        String deepLink = item == null ? null : item.getDeepLink();
        if (deepLink == null) {
            deepLink = "";
        }
        if (DeepLinkNavigator.companion.canHandle(deepLink) && getContext() != null) {
            DeepLinkNavigator.Companion navigator = DeepLinkNavigator.companion;
            Context context_2 = view.getContext();
            DeepLinkNavigator.Companion.navigateDefault(navigator, deepLink, context_2, null, 4, null);
        }
        GamelyPlayManager recommendManager_2 = GamelyPlayManager.INSTANCE;
        Context ctx_3 = getContext();
        Context ctx = ctx_3 == null ? CameraApp.Companion.getGlobalContext() : ctx_3;
        recommendManager_2.addRecommendId(ctx, item != null ? item.getId() : null);
        BannerAdapter2.reportClick(
                "func_rec_guide",
                "back",
                "button",
                null,
                currentItemId,
                null,
                null,
                null,
                null,
                resolveSceneTag(),
                "home_page",
                null,
                null,
                null,
                null,
                null,
                null,
                129512,
                null
        );
    }

    /**
     * Only dismisses and reports; no navigation or recommend record.
     */
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
        BannerAdapter2.reportClick(
                "func_rec_guide",
                "back",
                "close",
                null,
                currentItemId,
                null,
                null,
                null,
                null,
                resolveSceneTag(),
                "home_page",
                null,
                null,
                null,
                null,
                null,
                null,
                129512,
                null
        );
    }

    /**
     * Returns "scene_store" when isSceneStore holds, otherwise null, which the reports receive as
     * the scene tag.
     */
    public final String resolveSceneTag() {
        return isSceneStore() ? "scene_store" : null;
    }

    /**
     * True only when currentItemId equals GamelyPlayManager's getDeviceId(); a null currentItemId
     * matches only a null value.
     */
    public final boolean isSceneStore() {
        return Intrinsics.areEqual(currentItemId, GamelyPlayManager.INSTANCE.getDeviceId());
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so showing after state is saved does not
     * throw. Any other exception from the transaction is ignored, which makes showing best-effort.
     */
    @Override
    public void show(final FragmentManager manager, final String tag) {
        try {
            manager.beginTransaction()
                    .add(
                            this,
                             tag
                            )
                    .commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
