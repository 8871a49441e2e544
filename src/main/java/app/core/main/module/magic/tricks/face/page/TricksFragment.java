/*
 * Runs the trick list page. It reads extra_type from the arguments, creates a TricksPresenter for
 * that type, wires the transform and back buttons, and starts a pulsing scale animation on the
 * transform button. A tap on transform notifies the presenter, preloads the reward ad keyed by the
 * type, then calls the listener's onConfirm. A tap on the back icon sets closeClicked, which keeps
 * later back presses from reporting a system back to the presenter.
 */
package app.core.main.module.magic.tricks.face.page;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.screen.util.StatusBarHelper;
import app.common.base.ui.LazyFragment;
import core.base.app.ad.tool.AdPreloader;
import app.main.core.feature.stats.EventReporter;
import app.camera.core.data.changeface.BackPressHandler;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.LayoutIds;
import app.core.main.module.magic.PageEventListener;
import app.main.core.feature.face.ViewIds;
import app.core.main.module.magic.tricks.face.list.TricksPresenter;

public final class TricksFragment extends LazyFragment implements BackPressHandler, PageEventListener {

    public TricksPresenter presenter;
    public ScaleAnimation pulseAnimation;
    /**
     * An empty string when extra_type is missing; onNextClick derives the reward key from it.
     */
    public String type = "";
    /**
     * Never reset once set, so every later back press skips onSystemBack.
     */
    public boolean closeClicked;
    /**
     * Given by the host through setListener; while it is null, a transform tap does not confirm.
     */
    public TricksListener listener;

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        setContentLayout(LayoutIds.fragment_tricks_face_value);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.apply(TricksFragment.this, getView() == null ? null : getView().findViewById(ViewIds.statusBar));
        Bundle bundle = getArguments();
        String typeVal = "";
        if (bundle == null) {
            typeVal = "";
        } else {
            String extra_type = bundle.getString("extra_type");
            if (extra_type != null) {
                typeVal = extra_type;
            }
        }
        // The presenter is created only here, so onPageEvent and onBackPressed skip it until the
        // view exists.
        type = typeVal; TricksPresenter controller = new TricksPresenter();
        controller.setType(type);
        presenter = controller;
        bindClickListeners();
        // 2046 marks every parameter after the event name as defaulted
        EventReporter.reportView("fun_list_page", null, null, null, null, null,
                null, null, null, null, null, 2046, null);
        // The pulse runs on the same transform button that bindClickListeners wired.
        startPulse(getView() == null ? null : getView().findViewById(ViewIds.tvTransformation));
    }

    @Override
    public void onLazyDestroyView() {
        // The pulse is cancelled and released when the lazy view is torn down.
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
        }
        pulseAnimation = null;
    }

    @Override
    public void onPageEvent() {
        if (presenter != null) {
            presenter.handlePageEvent(null);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (!closeClicked) {
            if (presenter != null) {
                presenter.onSystemBack(null);
            }
        }
        return false;
    }

    public final void setListener(TricksListener listener) {
        this.listener = listener;
    }


    public final TricksListener getListener() {
        return this.listener;
    }

    public final void bindClickListeners() {
        TextView tvTransformation = getView() == null ? null : getView().findViewById(ViewIds.tvTransformation);
        tvTransformation.setOnClickListener(v -> onNextClick(this, v));
        ImageView ivBack = getView() == null ? null : getView().findViewById(ViewIds.iv_preview_back);
        ivBack.setOnClickListener(v -> onBackClick(this, v));
    }

    public final void startPulse(View tvTransformation) {
        if (tvTransformation == null) {
            return;
        }
        // Scales from full size down to 90% around the view's centre. With REVERSE and INFINITE,
        // each 600 ms shrink is followed by a 600 ms grow, so one full pulse takes 1200 ms.
        pulseAnimation = new ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        if (pulseAnimation != null) {
            pulseAnimation.setDuration(600L);
        }
        if (pulseAnimation != null) {
            pulseAnimation.setRepeatMode(Animation.REVERSE);
        }
        if (pulseAnimation != null) {
            pulseAnimation.setRepeatCount(Animation.INFINITE);
        }
        tvTransformation.startAnimation(pulseAnimation);
    }

    public static final void onNextClick(TricksFragment fragment, View view) {
        if (fragment.presenter != null) {
            fragment.presenter.onTransformClicked(null);
        }


        // The result page's showInterstitialAd later shows an ad with this same key.
        String rewardKey = FaceModelMapper.Companion.getRewardKeyV2(fragment.type);
        AdPreloader.preload(rewardKey);
        // The listener is called last, after the presenter and the preload.
        TricksListener tricksListener = fragment.getListener();
        if (tricksListener != null) {
            tricksListener.onConfirm();
        }
    }

    public static final void onBackClick(TricksFragment fragment, View view) {
        // Set before the activity goes back, so onBackPressed skips onSystemBack from now on.
        fragment.closeClicked = true;
        if (fragment.presenter != null) {
            fragment.presenter.onCloseClicked(null);
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
