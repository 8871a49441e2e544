/*
 * Runs a selection screen where the user picks one trick from a horizontal list, previews it in a
 * two-image comparison view, and confirms it, with a full-screen loading overlay on top.
 * onLazyInit sets the layout and creates the stats helper; onViewCreated reads the "extra_type"
 * argument, creates the interactor tagged with it, then wires clicks and builds the views. An
 * adapter click goes to onItemClick, which stores currentItem, notifies the interactor, adapter
 * and listener, loads the item's two images and scrolls to it. currentItem is shared state handed
 * to the interactor on confirm, back, exit and card clicks. showTricksList fills the adapter and
 * reveals the confirm button and tips that initViews hid.
 */
package app.main.core.feature.face.tricks.select.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.widget.round.RoundLayout;

import app.screen.util.StatusBarHelper;
import app.core.common.util.display.DensityUtils;
import app.common.base.ui.LazyFragment;
import app.client.core.feature.ad.RewardAdLoader;
import app.camera.core.data.changeface.AppSessionHolder;
import app.camera.core.data.changeface.BackPressHandler;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.FusionUi;
import app.camera.core.data.changeface.LayoutIds;
import app.main.core.feature.face.TricksListView;
import app.main.core.feature.face.ViewIds;
import app.photo.core.module.face.magic.result.ResultItem;
import app.core.main.module.magic.tricks.face.page.TricksListener;
import app.main.core.feature.face.tricks.select.adapter.TricksSelectAdapter;
import app.main.core.feature.face.tricks.select.interactor.TricksSelectInteractor;
import com.filter.camera.lite.tricks.preview.tricks.presenter.TricksSelectPresenter;
import app.main.core.feature.face.tricks.select.view.TricksSelectView;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import app.main.core.feature.stats.EventReporter;
import common.ui.widget.util.screen.ScreenUtils;

import java.util.List;

import renriria.BifacialView;
import renriria.DelayedLottieView;

/**
 * Acts as the back handler, the list view and the select view for this screen at once; the
 * interactor and the external listener receive its events.
 */
public final class TricksSelectFragment extends LazyFragment implements BackPressHandler , TricksListView, TricksSelectView{
    /**
     * Holds the interactor, not a presenter, and is created in onViewCreated, so every use
     * null-checks it.
     */
    public TricksSelectInteractor presenter;
    /**
     * Receives confirm and selection callbacks; assigned through setPresenter and cleared in
     * onDestroy so no callback reaches it afterwards.
     */
    public TricksListener listener;
    public ScaleAnimation pulseAnimation;
    /**
     * Created in onLazyInit, so it exists before onViewCreated initialises it and initViews reads
     * its item count.
     */
    public TricksSelectPresenter statsHelper;
    public TricksSelectAdapter adapter;
    /**
     * Null until the first item click; confirm, back, exit and card handlers pass it on as is, so
     * they may send null.
     */
    public ResultItem currentItem;
    /**
     * Side of the square preview images: screen width minus 40dp, e.g. 1080px at density 3 gives
     * 1080 - 120 = 960; stays 0 if there is no context.
     */
    public int imageSize;
    /**
     * Set once an animation resource has been applied to the loading view, so later showLoading
     * calls only restart it.
     */
    public boolean loadingShown;
    /**
     * Set by the in-page back button so onBackPressed does not also report a page exit.
     */
    public boolean backClicked;
    public String extraType = "";
    public final TricksListener getListener() {
        return this.listener;
    }

    /**
     * Despite its name this stores the listener field; the presenter field is created separately
     * in onViewCreated.
     */
    public final void setPresenter(TricksListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        // The content layout has to be set here, before the view exists, so onViewCreated can find
        // its views.
        this.setContentLayout(LayoutIds.fragment_tricks_select);
        statsHelper = new TricksSelectPresenter();
        // The helper is registered with addHook right after it is created.
        addHook(statsHelper);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        String type;
        // A missing bundle and a missing key both fall back to the empty string, so extraType is
        // never null.
        if (bundle == null || (type = bundle.getString("extra_type")) == null) {
           type = "";
        }
        this.extraType = type;
        presenter = new TricksSelectInteractor();
        // The tag is set before any listener is bound, so no click can reach an untagged
        // interactor.
        presenter.setTag(this.extraType);
        if (statsHelper != null) {
            // Initialised before initViews, which asks this helper for the adapter's item count.
            statsHelper.init(getArguments());
        }
        // Listeners are attached before initViews hides the confirm button, so it already works
        // when showTricksList shows it again.
        this.bindClickListeners();
        this.initViews();
        if (statsHelper != null) {
            statsHelper.trackPageView();
        }
        EventReporter.reportView("fun_list_page", null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    /**
     * Looks up each button on the current view and casts the result directly, so it needs the view
     * to exist and contain both ids.
     */
    public final void bindClickListeners() {
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(ViewIds.tvTransformation))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TricksSelectInteractor interactor = TricksSelectFragment.this.presenter;
                if (interactor != null) {
                    // Passes the current selection, which is null if nothing was picked yet.
                    interactor.onTransform(TricksSelectFragment.this.currentItem);
                }
                // The reward key comes from the screen type read in onViewCreated.
                RewardAdLoader.reportReward(FaceModelMapper.INSTANCE.getRewardKeyV2(extraType));

                TricksListener listener = TricksSelectFragment.this.getListener();
                if (listener != null) {
                    // The listener is told last, after the interactor and the reward report have
                    // run.
                    listener.onConfirm();
                }
            }
        });

        View root = getView();
        ((ImageView) (root == null ? null : root.findViewById(ViewIds.iv_preview_back))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 标记点击返回按钮，用于后续的返回行为追踪
                TricksSelectFragment.this.backClicked = true;
                // The interactor gets the selection before the activity handles the back press.
                TricksSelectInteractor interactor = TricksSelectFragment.this.presenter;
                if (interactor != null) {
                    interactor.onBack(TricksSelectFragment.this.currentItem);
                }
                // 执行返回操作
                if (getActivity() != null) {
                    // If the activity routes this press back to onBackPressed here, the flag set
                    // above makes it skip onPageExit, so the exit is reported once, through
                    // onBack.
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Builds the list, sizes the preview container and puts the screen in its pre-data state:
     * confirm hidden, tips invisible, cover shown.
     */
    public final void initViews() {
        View root = this.getView();
        FrameLayout loadingContainer = (FrameLayout) (root == null ? null : root.findViewById(ViewIds.fl_loading_container));
        if  (loadingContainer != null) {
            loadingContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拦截加载时候此页面所有的点击事件
                }
            });
        }

        View statusBarRoot = getView();
        StatusBarHelper.setStatusBarViews(this, new View[]{statusBarRoot == null ? null : statusBarRoot.findViewById(ViewIds.statusBar)});
        Context context = this.getContext();
        if (context != null) {
            // Subtracting 40dp from the screen width gives the preview side length used by
            // updateBifacialView.
            imageSize = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 40.0F);
        }

        TricksSelectPresenter helper = statsHelper;
        // Falls back to a count of 1 when there is no helper; normally onLazyInit has already
        // created it.
        int itemCount = helper != null ? helper.getItemCount() : 1;
        adapter = new TricksSelectAdapter(itemCount);
        // The generic invoke unboxes the position and casts the item, then the typed invoke
        // rejects a null item and forwards to onItemClick with the arguments swapped to (item,
        // position).
        adapter.setOnItemClickListener(new Function2() {
            public Object invoke(Object position, Object bean) {
                this.invoke(((Number)position).intValue(), (ResultItem)bean);
                return Unit.INSTANCE;
            }

            public final void invoke(int position, ResultItem bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                TricksSelectFragment.this.onItemClick(bean, position);
            }
        });

        root = this.getView();
        RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(ViewIds.rvComicType));
        if (recyclerView != null) {
            // Horizontal and not reversed, so position 0 is the leftmost card.
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false)));
            TricksSelectAdapter listAdapter = adapter;
            // adapter was assigned a few lines above, so this check passes here.
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            recyclerView.setAdapter(listAdapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    Intrinsics.checkNotNullParameter(outRect, "outRect");
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    Intrinsics.checkNotNullParameter(state, "state");
                    // First item gets 20dp on the left, the last gets 20dp on the right plus the
                    // adapter spacing on the left, others get only the spacing; with three items
                    // at density 3: 60px left, spacing, then spacing and 60px right. A single item
                    // takes the first branch only, and NO_POSITION (-1) falls to the last branch.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {

                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "view.context");
                        outRect.left = DensityUtils.dpToPx(context, 20.0F);
                    } else if (position == adapter.getItemCount() - 1) {

                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "view.context");
                        outRect.right = DensityUtils.dpToPx(context, 20.0F);
                        TricksSelectAdapter spacingAdapter = adapter;
                        if (spacingAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        }

                        outRect.left = spacingAdapter.getSpacing();
                    } else {
                        TricksSelectAdapter spacingAdapter = adapter;
                        if (spacingAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        }

                        outRect.left = spacingAdapter.getSpacing();
                    }

                }
            });
        }
        root = this.getView();
        RoundLayout roundLayout = (RoundLayout) (root == null ? null : root.findViewById(ViewIds.roundContainer));
        if (roundLayout != null) {
            // Posted so the sizing runs after layout, when the measured heights are available.
            roundLayout.post(new Runnable() {
                public final void run() {
                    View fragmentView = TricksSelectFragment.this.getView();
                    RoundLayout container = (RoundLayout) (fragmentView == null ? null : fragmentView.findViewById(ViewIds.roundContainer));
                    Context containerContext = container == null ? null : container.getContext();
                    if (containerContext != null) {
                        int screenHeight = DisplayUtils.getScreenHeight(containerContext);
                        fragmentView = TricksSelectFragment.this.getView();
                        int mRoundContainerHeight = ((RoundLayout) (fragmentView == null ? null : fragmentView.findViewById(ViewIds.roundContainer))).getHeight();
                        fragmentView = TricksSelectFragment.this.getView();
                        View content = fragmentView == null ? null : fragmentView.findViewById(ViewIds.viewContent);
                        // Height left for the square: screen height minus content height, 70dp and
                        // the status bar; e.g. 2340 - (1200 + 210 + 90) = 840 at density 3.
                        int usedHeight = content.getHeight() + DisplayUtils.dpToPx(containerContext, 70.0F) + StatusBarHelper.getFragmentStatusBarHeight(TricksSelectFragment.this);
                        int availableSize = screenHeight - usedHeight;
                        // The container is only shrunk, never enlarged; with 840 available and a
                        // measured height of 960 it becomes 840 by 840.
                        if (availableSize < mRoundContainerHeight) {
                            fragmentView = TricksSelectFragment.this.getView();
                            ViewGroup.LayoutParams layoutParams = ((RoundLayout) (fragmentView == null ? null : fragmentView.findViewById(ViewIds.roundContainer))).getLayoutParams();
                            layoutParams.height = availableSize;
                            layoutParams.width = availableSize;
                            fragmentView = TricksSelectFragment.this.getView();
                            ((RoundLayout) (fragmentView == null ? null : fragmentView.findViewById(ViewIds.roundContainer))).setLayoutParams(layoutParams);
                        }

                        // Visibility is set only after the size check, so the container appears at
                        // its final size.
                        View visibleRoot = TricksSelectFragment.this.getView();
                        ((RoundLayout) (visibleRoot == null ? null : visibleRoot.findViewById(ViewIds.roundContainer))).setVisibility(View.VISIBLE);
                    }

                }
            });
        }
        root = this.getView();
        TextView textView = (TextView) (root == null ? null : root.findViewById(ViewIds.tvTransformation));
        // GONE hides the button without keeping its space, while INVISIBLE keeps the tips' space;
        // showTricksList reverses these three states.
        if (textView  != null) {textView.setVisibility(View.GONE);}
        root = this.getView();
        textView = (TextView) (root == null ? null : root.findViewById(ViewIds.tvTips));
        if (textView  != null) {textView.setVisibility(View.INVISIBLE);}
        root = this.getView();
        View tipsCover = root == null ? null : root.findViewById(ViewIds.tv_tips_cover);
        if (tipsCover  != null) {tipsCover.setVisibility(View.VISIBLE);}
    }

    /**
     * Loads both images into a square of imageSize, then restarts the comparison animation 200ms
     * later.
     */
    public final void updateBifacialView(String leftImage, String rightImage) {
        View root = this.getView();
        BifacialView bifacialView = (BifacialView) (root == null ? null : root.findViewById(ViewIds.ivBifacialView));
        if (bifacialView != null) {
            bifacialView.loadImages(leftImage, rightImage, this.imageSize, this.imageSize);
        }

        root = this.getView();
        bifacialView = (BifacialView) (root == null ? null : root.findViewById(ViewIds.ivBifacialView));
        if (bifacialView != null) {
            // The 200ms delay lets the image loads begin before the animation restarts.
            bifacialView.postDelayed((Runnable)(new Runnable() {
                public final void run() {
                    TricksSelectFragment.this.restartBifacialView();
                }
            }), 200L);
        }

    }

    /**
     * Uses reset(true), unlike the reset(false) calls in restartBifacialView and onLazyPause;
     * onDestroy calls it.
     */
    public final void pauseBifacialView() {
        View root = this.getView();
        BifacialView bifacialView = (BifacialView) (root == null ? null : root.findViewById(ViewIds.ivBifacialView));
        if (bifacialView != null) {
            bifacialView.reset(true);
        }
    }

    /**
     * When the view reports it is animating, reset(false) runs first; startAnimation is then
     * called in either case.
     */
    public final void restartBifacialView() {
        if (this.isBifacialPlaying()) {
            View root = this.getView();
            BifacialView bifacialView = (BifacialView) (root == null ? null : root.findViewById(ViewIds.ivBifacialView));
            if (bifacialView != null) {
                bifacialView.reset(false);
            }
        }

        View playRoot = this.getView();
        BifacialView it = (BifacialView) (playRoot == null ? null : playRoot.findViewById(ViewIds.ivBifacialView));
        if (it != null) {
            it.startAnimation();
        }

    }

    /**
     * Returns false when the view is absent, so callers then skip the reset.
     */
    public final boolean isBifacialPlaying() {
        View root = this.getView();
        BifacialView bifacialView = (BifacialView) (root == null ? null : root.findViewById(ViewIds.ivBifacialView));
        if (bifacialView == null) {
            return false;
        }
        else {
            return bifacialView.isAnimating();
        }
    }

    public final void startPulseAnimation(View v) {
        if (v != null) {
            // Shrinks to 90% on both axes around the view's centre (pivot type 1 is relative to
            // self, at 0.5).
            ScaleAnimation animation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, 1, 0.5f, 1, 0.5f);
            this.pulseAnimation = animation;
            if (pulseAnimation != null) {
                // With REVERSE and INFINITE each 600ms shrink is followed by a 600ms grow back,
                // giving a 1200ms cycle that repeats.
                pulseAnimation.setDuration(600L);
            }

            if (pulseAnimation != null) {
                pulseAnimation.setRepeatMode(Animation.REVERSE);
            }

            if (pulseAnimation != null) {
                pulseAnimation.setRepeatCount(Animation.INFINITE);
            }

            // The animation is kept in a field so onDestroy can cancel it.
            v.startAnimation((Animation)this.pulseAnimation);
        }
    }

    /**
     * Stops a running comparison animation when the page pauses.
     */
    @Override
    public void onLazyPause() {
        super.onLazyPause();
        if (this.isBifacialPlaying()) {
            View root = this.getView();
            BifacialView bifacialView = (BifacialView) (root == null ? null : root.findViewById(ViewIds.ivBifacialView));
            if (bifacialView != null) {
                bifacialView.reset(false);
            }
        }

    }

    @Override
    public void  showLoading() {
        View root = this.getView();
        FrameLayout loadingContainer = (FrameLayout) (root == null ? null : root.findViewById(ViewIds.fl_loading_container));
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }

        // Only the first call with a nonzero resource configures the animation, and that call then
        // starts it. Later calls skip configuration and only call startLoading.
        if (this.loadingShown) {
        root = this.getView();
        DelayedLottieView mLoadingLV = (DelayedLottieView) (root == null ? null : root.findViewById(ViewIds.full_screen_loading));
        if (mLoadingLV != null) {
            mLoadingLV.startWithDelay();
        }

        } else {
            FusionUi fusion = AppSessionHolder.INSTANCE.getFusionUi();
            // The value from getMaxFaces is used as the animation resource; 0 returns early with
            // the overlay still visible and loadingShown still false, so the next call tries
            // again.
            int animationRes = fusion != null ? fusion.getMaxFaces() : 0;
            if (animationRes == 0) {
                return;
            }

            this.loadingShown = true;
            root = this.getView();
            DelayedLottieView loading = (DelayedLottieView) (root == null ? null : root.findViewById(ViewIds.full_screen_loading));
            if (loading != null) {
                // The asset folder is set before the animation so the animation's images are read
                // from "anim".
                loading.setImageAssetsFolder("anim");
                loading.setAnimation(animationRes);
                loading.startWithDelay();
            }

        }

    }

    @Override
    public void hideLoading() {
        View root = this.getView();
        View loadingContainer = (FrameLayout) (root == null ? null : root.findViewById(ViewIds.fl_loading_container));
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
        root = this.getView();
        DelayedLottieView mLoadingLV = (DelayedLottieView) (root == null ? null : root.findViewById(ViewIds.full_screen_loading));
        if (mLoadingLV != null) {
            mLoadingLV.cancelAnimationAndPendingRestart();
        }

    }

    @Override
    public void onShare(String string, String tips) {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(tips, "tips");
        View root = this.getView();
        ((TextView) (root == null ? null : root.findViewById(ViewIds.tvTitle))).setText((CharSequence)string);
        root = this.getView();
        ((TextView) (root == null ? null : root.findViewById(ViewIds.tvTips))).setText((CharSequence)tips);
    }

    @Override
    public boolean onBackPressed() {
        if (backClicked) {
            return false;
        }
        // 未点击返回按钮时上报页面退出
        if (presenter != null) {
            presenter.onPageExit(currentItem);
        }
        return false;
    }

    @Override
    public void onItemClick(ResultItem bean, int position) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        currentItem = bean;
        if (presenter != null) {
            presenter.onItemSelected(bean);
        }
        TricksSelectAdapter listAdapter = adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // The adapter marks the selected item; the list is then scrolled to its position.
        listAdapter.setSelected(bean);
        TricksListener selectListener = this.listener;
        if (selectListener != null) {
            selectListener.onTrickSelected(bean);
        }

        // Loads the item's two images and schedules the comparison animation to restart.
        updateBifacialView(bean.getLeftImage(), bean.getRightImage());
        View root = this.getView();
        RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(ViewIds.rvComicType));
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }

    }

    @Override
    public void showTricksList(List<ResultItem> mCommonPlayTypeList) {
        Intrinsics.checkNotNullParameter(mCommonPlayTypeList, "mCommonPlayTypeList");
        TricksSelectAdapter listAdapter = adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        listAdapter.setData(mCommonPlayTypeList);
        View root = this.getView();
        View transformation = root == null ? null : root.findViewById(ViewIds.tvTransformation);
        // Throws if the confirm button is missing from the view.
        Intrinsics.checkNotNullExpressionValue(transformation, "tvTransformation");
        transformation.setVisibility(View.VISIBLE);
        root = this.getView();
        ((TextView) (root == null ? null : root.findViewById(ViewIds.tvTips))).setVisibility(View.VISIBLE);
        root = this.getView();
        View tipsCover = root == null ? null : root.findViewById(ViewIds.tv_tips_cover);
        if (tipsCover != null) {
            tipsCover.setVisibility(View.GONE);
        }
        root = this.getView();
        View pulseTarget = root == null ? null : root.findViewById(ViewIds.tvTransformation);
        // The pulse targets the confirm button, which has just become visible.
        this.startPulseAnimation(pulseTarget);
    }

    @Override
    public void onCardClick() {
        if (presenter != null) {
            presenter.onCardClick(currentItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listener = null;
        this.pauseBifacialView();
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
        }

        pulseAnimation = null;
    }

}
