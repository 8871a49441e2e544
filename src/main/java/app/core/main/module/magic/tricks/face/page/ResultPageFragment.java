/*
 * Runs the result page of a face trick: it reads the menu, type, gender and result items from the
 * arguments, builds a result view for them, and loads a native ad into its container. A
 * ShareFragment made in onCreate is the presenter; the result view forwards clicks, progress and
 * selections to it. Through the ShareListener methods the page shows or hides the loading overlay,
 * plays an interstitial, opens the privacy dialog on an empty result, or hands a saved path to the
 * view. The backClicked flag keeps a tap on the back icon from also reporting a system back to the
 * presenter.
 */
package app.core.main.module.magic.tricks.face.page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;

import sdk.core.base.common.util.AdFailure;

import app.screen.util.StatusBarHelper;
import app.common.base.ui.LazyFragment;
import app.client.core.ads.manager.InterstitialAdManager;
import app.client.core.ads.manager.NativeAdController;
import app.core.main.module.ads.config.AdUnitConfig;
import app.main.core.feature.stats.EventReporter;
import app.camera.core.data.changeface.AppSessionHolder;
import app.camera.core.data.changeface.BackPressHandler;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.FusionUi;
import app.camera.core.data.changeface.LayoutIds;
import app.core.main.module.magic.PageEventListener;
import app.camera.core.data.changeface.PrivacyDialogFragment;
import app.main.core.feature.face.ViewIds;
import app.photo.core.module.face.magic.result.ResultItem;
import app.core.main.module.magic.tricks.face.contract.ResultPresenter;
import app.photo.editor.module.studio.effects.tricks.contract.ShareListener;
import app.studio.core.feature.media.result.main.share.ShareFragment;
import app.photo.core.module.face.magic.result.view.BaseResultView;
import app.photo.core.module.face.magic.result.view.ResultViewFactory;
import app.photo.core.module.face.magic.result.view.ResultListener;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import renriria.DelayedLottieView;

public final class ResultPageFragment extends LazyFragment
        implements ShareListener, BackPressHandler, PageEventListener {

    /**
     * Set to a ShareFragment in onCreate, so it is null only before onCreate; every use still
     * checks for null.
     */
    public ResultPresenter presenter;

    /**
     * Filled by readArguments: menuId falls back to magic_cartoon, while type and gender fall back
     * to an empty string.
     */
    public String menuId = "";
    public String type = "";
    public String gender = "";
    /**
     * Not null once readArguments has run, because a missing extra_data list becomes an empty
     * list.
     */
    public List<ResultItem> items;

    /**
     * Built once by setupAdView; destroyed and cleared in onDestroy.
     */
    public NativeAdController adView;
    public InterstitialAdManager adLoader;
    public BaseResultView resultList;

    /**
     * Set once the loading animation has really started, so later showLoading calls only resume it
     * instead of loading it again.
     */
    public boolean loadingShown;
    /**
     * Set by the back icon and never reset, so from then on onBackPressed skips onSystemBack.
     */
    public boolean backClicked;
    /**
     * Set when the native ad's close listener fires.
     */
    public boolean adDismissed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same object is registered with addHook and also kept as the presenter.
        ShareFragment presenterController = new ShareFragment();
        addHook(presenterController);
        presenter = presenterController;
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        setContentLayout(LayoutIds.fragment_preview_result);
        // initResultList and setupAdView read the fields that readArguments fills.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.apply(ResultPageFragment.this, getView() == null ? null : getView().findViewById(ViewIds.statusBar));
        initResultList();
        setupAdView();
        // 2046 marks every parameter after the event name as defaulted
        EventReporter.reportView("fun_result_page", null, null, null, null, null,
                null, null, null, null, null, 2046, null);
        if (presenter != null) {
            presenter.showLoading();
        }
        // The page shown is its page event: the presenter checks the privacy prompt and free mode.
        onPageEvent();
    }

    /** What the loading is doing, shown by the result view. */
    @Override
    public void setDescription(String description) {
        // Skipped while resultList is null, that is before initResultList has run or after it
        // returned early for lack of an activity.
        if (resultList != null) {
            resultList.setDescription(description);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The native ad is destroyed and its reference cleared first; the result view is then
        // released and recycled, in that order.
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
        if (resultList != null) {
            resultList.release();
        }
        if (resultList != null) {
            resultList.recycle();
        }
    }

    @Override
    public void onPageEvent() {
        if (presenter != null) {
            presenter.handlePageEvent();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Once the back icon has been tapped, this and every later back press no longer reach
        // onSystemBack.
        if (!backClicked) {
            if (presenter != null) {
                presenter.onSystemBack();
            }
        }
        return false;
    }

    /**
     * The message is ignored, and every outcome ends the loading state.
     */
    @Override
    public void onLabel(String message) {
        hideLoading();
    }

    @Override
    public void onError(String message) {
        hideLoading();
    }

    @Override
    public void onCancel() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // Both lookups go through getView, so nothing happens once the view is gone; the animation
        // is paused, not cancelled, so showLoading can resume it.
        View container = getView() == null ? null : getView().findViewById(ViewIds.fl_loading_container);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        DelayedLottieView lottieView = getView() == null ? null : getView().findViewById(ViewIds.full_screen_loading);
        if (lottieView != null) {
            lottieView.pauseAnimation();
        }
    }

    @Override
    public void onEmpty() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The dialog needs a host activity, hence the early return. Cancel leaves the page through
        // the activity's back, continue asks the presenter to retry, and ResultPageStyleLambda
        // binds the text from the session's FusionUi; each action returns Unit.INSTANCE because
        // the dialog takes Kotlin functions.
        PrivacyDialogFragment dialog = new PrivacyDialogFragment();
        dialog.setCancelAction(() -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return Unit.INSTANCE;
        });
        dialog.setContinueAction(() -> {
            if (presenter != null) {
                presenter.onRetryConfirmed();
            }
            return Unit.INSTANCE;
        });
        dialog.setDescriptionBinder(ResultPageStyleLambda.INSTANCE);
        dialog.showIn(activity);
    }


    @Override
    public void onSave(String path) {
        if (resultList != null) {
            resultList.setResultPath(path);
        }
    }

    @Override
    public void onRetryReady() {
        if (presenter != null) {
            // Also reached when an interstitial closes or fails, so the presenter refreshes
            // whether or not the ad played.
            presenter.onRefresh();
        }
    }


    public final void readArguments() {
        Bundle bundle = getArguments();
        // Each value has its own default. With no arguments at all, menuId is magic_cartoon, type
        // and gender are empty strings and items is an empty list.
        menuId = bundle == null ? "magic_cartoon" : bundle.getString("extra_menu_id", "magic_cartoon");

        String path = getArguments() == null ? null : getArguments().getString("image_path");

        Bundle bundle1 = getArguments();
        String typeVal = "";
        if (bundle1 == null) {
            typeVal = "";
        } else {
            String extra_type = bundle1.getString("extra_type");
            if (extra_type != null) {
                typeVal = extra_type;
            }
        }
        type = typeVal;


        Bundle bundle2 = getArguments();
        String genderVal = "";
        if (bundle2 == null) {
            genderVal = "";
        } else {
            String extra_gender = bundle2.getString("extra_gender");
            if (extra_gender != null) {
                genderVal = extra_gender;
            }
        }
        gender = genderVal;

        Bundle bundle3 = getArguments();
        List<ResultItem> dataVal;
        if (bundle3 == null) {
            dataVal = null;
        } else {
            dataVal = bundle3.getParcelableArrayList("extra_data");
        }
        if (dataVal == null) {
            dataVal = CollectionsKt.emptyList();
        }
        items = dataVal;
        if (presenter != null) {
            // The presenter gets the whole arguments bundle, which may be null.
            presenter.init(getArguments());
        }
    }

    public final void initResultList() {
        FragmentActivity activity = getActivity();
        // Without an activity nothing is built and resultList stays null.
        if (activity == null) {
            return;
        }

        // A click listener makes the loading overlay clickable, so it takes the taps instead of
        // the views beneath it.
        FrameLayout container = (FrameLayout) (getView() == null ? null : getView().findViewById(ViewIds.fl_loading_container));
        if (container != null) {
            container.setOnClickListener(ResultPageFragment::onLoadingClick);
        }
        // ResultViewFactory picks the concrete view from type, menuId and gender, so readArguments
        // must have filled them first.
        BaseResultView view = ResultViewFactory.create(activity, type, menuId, gender);
        // The listener only passes free clicks, progress messages and item selections on to the
        // presenter.
        view.setListener(new ResultListener() {
            @Override
            public void onFreeClick() {
                if (presenter != null) {
                    presenter.onActionClick();
                }
            }

            @Override
            public void onProgressChanged(String message) {
                if (presenter != null) {
                    presenter.onProgress(message);
                }
            }

            @Override
            public void onItemSelected(ResultItem item) {
                if (presenter != null) {
                    presenter.onItemSelected(item);
                }
            }
        });
        view.setData(items);

        FrameLayout topContainer = (FrameLayout) (getView() == null ? null : getView().findViewById(ViewIds.fl_top_container));
        if (topContainer != null) {
            // The view is added only if the top container is found, but resultList is set either
            // way.
            topContainer.addView(view);
        }
        resultList = view;
        ImageView back = getView() == null ? null : getView().findViewById(ViewIds.ivResultBack);
        back.setOnClickListener(v -> onBackClick(this, v));
    }

    public static final void onLoadingClick(View v) {
    }

    public static final void onBackClick(ResultPageFragment fragment, View v) {
        // backClicked is set before anything else; the presenter hears of the click before the
        // activity goes back.
        fragment.backClicked = true;
        if (fragment.presenter != null) {
            fragment.presenter.onBackClicked();
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    public final void setupAdView() {
        // The same face code goes to the controller as its second argument and to AdUnitConfig.of.
        int maxFaces = FaceModelMapper.Companion.getFaceCode(type);
        // The controller and its container lookup happen only on the first call; later calls reuse
        // the controller and just load again.
        if (adView == null) {
            adView = new NativeAdController(
                    jalrito.wslo.deassof.Api.getContext(),
                    maxFaces,
                    AdUnitConfig.of(maxFaces),
                    NativeAdController.AdViewType.LARGE,
                    (FrameLayout) (getView() == null ? null : getView().findViewById(ViewIds.fl_ad_container))
            );
            adView.setCloseListener(() -> onAdDismissed(ResultPageFragment.this));
        }
        adView.load();
    }

    public static final void onAdDismissed(ResultPageFragment fragment) {
        fragment.adDismissed = true;
    }

    @Override
    public void showLoading() {
        // The overlay is made visible on every call; the animation is set up only on the first
        // call that finds a FusionUi with a nonzero maxFaces.
        FrameLayout container = (FrameLayout) (getView() == null ? null : getView().findViewById(ViewIds.fl_loading_container));
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if (loadingShown) {
            DelayedLottieView lottieView = getView() == null ? null : getView().findViewById(ViewIds.full_screen_loading);
            if (lottieView != null) {
                lottieView.resumeAnimation();
            }
            return;
        }
        FusionUi fragment = AppSessionHolder.Companion.getFusionUi();
        int maxFaces = fragment == null ? 0 : fragment.getMaxFaces();
        // With no FusionUi, or a maxFaces of 0, the overlay shows with no animation and
        // loadingShown stays false, so the next call tries again.
        if (maxFaces == 0) {
            return;
        }
        loadingShown = true;

        LottieAnimationView lottieView = getView() == null ? null : getView().findViewById(ViewIds.full_screen_loading);
        if (lottieView != null) {
            // Image assets are read from the anim folder, and maxFaces is passed as the animation
            // resource.
            lottieView.setImageAssetsFolder("anim");
            lottieView.setAnimation(maxFaces);
            lottieView.playAnimation();
        }
    }

    @Override
    public void showInterstitialAd() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Loading stays on screen until the ad records an impression or is shown.
        showLoading();
        InterstitialAdManager loader = adLoader;
        if (loader == null) {

            adLoader = loader = new InterstitialAdManager();
        }
        this.adLoader = loader;
        // An impression or a shown ad hides the loading. A closed or failed ad calls onRetryReady,
        // so the flow goes on to the presenter's refresh either way.
        adLoader.initialize(activity, new InterstitialAdManager.ImpressionAdListener() {
            @Override
            public void onAdImpression() {
                hideLoading();
            }

            @Override
            public void onAdShowed() {
                hideLoading();
            }

            @Override
            public void onAdClosed() {
                onRetryReady();
            }

            @Override
            public void onAdFailed(final AdFailure error) {
                onRetryReady();
            }
        });


        // The reward key comes from type; TricksFragment preloads the same key when the user
        // confirms.
        String rewardKeyV2 = FaceModelMapper.Companion.getRewardKeyV2(type);
        adLoader.show(rewardKeyV2);
    }

    /** The host page (TricksPreviewFragment) that shows this result page in its container. */
    public TricksPreviewFragment parent;

    public final void setParent(TricksPreviewFragment parent) {
        this.parent = parent;
    }

    public final void setTricksListener(TricksListener listener) {
    }
}
