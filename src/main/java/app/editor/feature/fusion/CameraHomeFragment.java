/*
 * Drives a screen where the user picks two images, accepts a privacy overlay and hands the results
 * to a PredictCallback presenter and to the hosting PredictionActivity. onAttach keeps the host,
 * onCreate builds and registers the presenter, and onLazyInit inflates the layout before initViews
 * wires the buttons. Each pick opens MediaSelectActivity with request code 10010 or 10020, and
 * onActivityResult sends the returned data string to onSuccess or onError by that code. The
 * FusionView callbacks only show or hide the views found in initViews, and every field is
 * null-checked, so before onLazyInit they do nothing.
 */
package app.editor.feature.fusion;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.solvidor.xprojects.R;

import app.gallery.core.media.model.AdConfig;
import app.home.feature.impl.misc.FeatureGate;
import app.home.feature.impl.misc.FeedNativeAdController;
import app.home.feature.impl.misc.OverlayAdLoader;
import app.feature.core.module.consent.ConsentTextHelper;
import app.camera.core.util.ToastUtils;
import app.common.core.view.ImageLoader;
import app.ui.common.camera.view.widget.touch.Eligible;
import app.common.base.ui.LazyFragment;
import app.feature.core.play.baby.BabyPredictPresenter;
import app.home.core.ui.presenter.PredictCallback;

import java.util.Map;

import renriria.MediaSelectActivity;
import renriria.PredictionActivity;
import renriria.DelayedLottieView;

public final class CameraHomeFragment extends LazyFragment implements Eligible, FusionView {

    /**
     * Set in onAttach and null when the context is not a PredictionActivity; back, picking, result
     * events and the FeatureGate notice are then skipped.
     */
    public PredictionActivity host;
    /**
     * Created in onCreate, so it exists before any click listener is wired in initViews.
     */
    public PredictCallback presenter;
    public View overlayView;
    public View agreeButton;
    public View closeButton;
    public TextView privacyText;
    public ImageView previewImage;
    public ImageView coverImage;
    public View placeholderView;
    public View coverView;
    public View loadingView;
    public DelayedLottieView animationView;
    public View dismissView;
    /**
     * The first showLoading call loads the animation asset instead of playing it and clears this
     * flag; later calls only call playAnimation.
     */
    public boolean firstShow = true;

    // Returns true if the loading view is showing, or if the overlay was showing and has been hidden.
    public final boolean dismissOverlayIfShown(boolean flag) {
        // Stays null when loadingView was never found, so the equality test below is false rather
        // than throwing.
        Boolean loadingVisible;
        View view = this.loadingView;
        if (view != null) {
            loadingVisible = Boolean.valueOf(view.getVisibility() == View.VISIBLE);
        } else {
            loadingVisible = null;
        }
        Boolean bool2 = Boolean.TRUE;
        // A visible loading view wins: it reports true and leaves the overlay as it is.
        if (Intrinsics.areEqual(loadingVisible, bool2)) {
            return true;
        }
        View view2 = this.overlayView;
        // Example: loading GONE and overlay VISIBLE hides the overlay and returns true; both
        // hidden returns false.
        if (Intrinsics.areEqual(view2 != null ? Boolean.valueOf(view2.getVisibility() == View.VISIBLE) : null, bool2)) {
            View view3 = this.overlayView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Static helpers taking this$0 hold the click logic, and the anonymous listeners in initViews
     * and showPrivacyDialog only delegate to them.
     */
    public static final void onCancelClicked(CameraHomeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PredictCallback predictCallback = this$0.presenter;
        if (predictCallback != null) {
            predictCallback.onCancel();
        }
    }

    /**
     * Uses request code 10020, which onActivityResult routes to the presenter's onError.
     */
    public static final void onSecondPickClicked(CameraHomeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openMediaPicker(10020);
    }

    /**
     * Only hides the overlay; unlike onAgreeClicked it writes no preference and does not call the
     * presenter.
     */
    public static final void onCloseClicked(CameraHomeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.overlayView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static final void onDismissClicked(CameraHomeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.overlayView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    // Swallows clicks so they do not reach the views underneath.
    public static final void onLoadingClicked(View view) {
    }

    /**
     * Uses request code 10010, which onActivityResult routes to the presenter's onSuccess.
     */
    public static final void onFirstPickClicked(CameraHomeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openMediaPicker(10010);
    }

    // Swallows clicks so they do not reach the views underneath.
    public static final void onOverlayClicked(View view) {
    }

    /**
     * Delegates to the host activity's back handling; does nothing if no host was attached.
     */
    public static final void onBackClicked(CameraHomeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PredictionActivity predictionActivity = this$0.host;
        if (predictionActivity != null) {
            predictionActivity.onBackPressed();
        }
    }

    /**
     * Hides the overlay, stores key_user_privacy as true in the sp_play_game_name preferences,
     * then calls the presenter's onCancel.
     */
    public static final void onAgreeClicked(CameraHomeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.overlayView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        CommonSharedPrefs.writeBoolean("sp_play_game_name", this$0.getContext(), "key_user_privacy", true);
        PredictCallback predictCallback = this$0.presenter;
        if (predictCallback != null) {
            predictCallback.onCancel();
        }
    }

    /**
     * Does nothing without a host, since the picker is started from the activity.
     */
    public final void openMediaPicker(int i) {
        PredictionActivity predictionActivity = this.host;
        if (predictionActivity != null) {
            MediaSelectActivity.Launcher companion = MediaSelectActivity.launcher;
            AdConfig.Builder builder = new AdConfig.Builder();
            // The request code is passed in through setMaxWidth; onActivityResult tests the same
            // 10010 and 10020 values.
            builder.setMaxWidth(i);
            builder.setAutoRefresh(true);
            builder.setPreviewEnabled(true);
            builder.setEnabled(false);
            builder.setTitle("camera");
            builder.setListener(new FeedNativeAdController());
            builder.setFiller(new OverlayAdLoader());
            builder.setMaxHeight(1);
            companion.start(predictionActivity, builder.build());
        }
    }

    /**
     * Must run after setContentLayout, since it looks every view up in that layout; a view that is
     * not found stays null and gets no listener.
     */
    public final void initViews() {
        this.overlayView = findView(R.id.afl);
        this.agreeButton = findView(R.id.axt);
        this.closeButton = findView(R.id.ax_);
        this.dismissView = findView(R.id.rc);
        this.privacyText = (TextView) findView(R.id.ay6);
        this.previewImage = (ImageView) findView(R.id.a34);
        this.coverImage = (ImageView) findView(R.id.ya);
        this.placeholderView = findView(R.id.alc);
        this.coverView = findView(R.id.ak1);
        this.loadingView = findView(R.id.s_);
        this.animationView = (DelayedLottieView) findView(R.id.a91);
        // The back button id comes from the org.lorvaria.mediation.ssp R class, not this app's R.
        ImageView imageView = (ImageView) findView(org.lorvaria.mediation.ssp.R.id.iv_back);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    CameraHomeFragment.onBackClicked(CameraHomeFragment.this, view);
                }
            });
        }
        TextView textView = (TextView) findView(R.id.b2w);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    CameraHomeFragment.onCancelClicked(CameraHomeFragment.this, view);
                }
            });
        }
        View firstPickButton = findView(R.id.sh);
        if (firstPickButton != null) {
            firstPickButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    CameraHomeFragment.onFirstPickClicked(CameraHomeFragment.this, view);
                }
            });
        }
        View secondPickButton = findView(R.id.r8);
        if (secondPickButton != null) {
            secondPickButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    CameraHomeFragment.onSecondPickClicked(CameraHomeFragment.this, view);
                }
            });
        }
        // The loading view gets a no-op listener so that taps while it shows are consumed instead
        // of reaching the buttons below.
        View view = this.loadingView;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    CameraHomeFragment.onLoadingClicked(v);
                }
            });
        }
        // Runs only once the views are wired and only when a host is attached.
        PredictionActivity predictionActivity = this.host;
        if (predictionActivity != null) {
            FeatureGate.INSTANCE.notifyEvent(predictionActivity, 1);
        }
    }

    /**
     * Listeners are set again on each call, replacing the ones from an earlier showing.
     */
    @Override
    public void showPrivacyDialog() {
        View view = this.overlayView;
        if (view != null) {
            // The no-op overlay listener stops taps outside the buttons from reaching the screen
            // below.
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    CameraHomeFragment.onOverlayClicked(v);
                }
            });
            view.setVisibility(View.VISIBLE);
        }
        // Fills privacyText with the consent wording before the buttons are wired.
        ConsentTextHelper.setupPrivacyText(getContext(), this.privacyText);
        View agree = this.agreeButton;
        if (agree != null) {
            agree.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    CameraHomeFragment.onAgreeClicked(CameraHomeFragment.this, v);
                }
            });
        }
        View close = this.closeButton;
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    CameraHomeFragment.onCloseClicked(CameraHomeFragment.this, v);
                }
            });
        }
        View dismiss = this.dismissView;
        if (dismiss != null) {
            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    CameraHomeFragment.onDismissClicked(CameraHomeFragment.this, v);
                }
            });
        }
    }

    /**
     * Always answers false.
     */
    @Override
    public boolean isEligible() {
        return false;
    }

    /**
     * Request codes other than 10010 and 10020 are ignored, resultCode is not checked, and a null
     * intent is passed on as a null string. Example: 10010 with an intent calls
     * onSuccess(intent.getDataString()).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        PredictCallback predictCallback;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 10010) {
            if (requestCode == 10020 && (predictCallback = this.presenter) != null) {
                predictCallback.onError(intent != null ? intent.getDataString() : null);
            }
        } else {
            PredictCallback predictCallback2 = this.presenter;
            if (predictCallback2 != null) {
                predictCallback2.onSuccess(intent != null ? intent.getDataString() : null);
            }
        }
    }

    /**
     * A context of any other type leaves host null rather than failing.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.host = context instanceof PredictionActivity ? (PredictionActivity) context : null;
    }

    /**
     * addHook registers the new presenter with the base fragment before it is kept in presenter.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BabyPredictPresenter predictCallback = new BabyPredictPresenter();
        addHook(predictCallback);
        Unit unit = Unit.INSTANCE;
        this.presenter = predictCallback;
    }

    /**
     * The layout has to be set first because initViews finds its views inside it.
     */
    @Override
    public void onLazyInit(Bundle bundle) {
        super.onLazyInit(bundle);
        setContentLayout(R.layout.wh);
        initViews();
    }

    /**
     * Only data is checked for null; type is forwarded as it is to the host's showResultFragment.
     */
    @Override
    public void showEvent(String type, Map<String, String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        PredictionActivity predictionActivity = this.host;
        if (predictionActivity != null) {
            predictionActivity.showResultFragment(type, data);
        }
    }

    /**
     * Shows title as a toast using the host as the context, which may be null when no
     * PredictionActivity is attached.
     */
    @Override
    public void showError(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ToastUtils.showToast(this.host, title);
    }

    /**
     * Loads imagePath into coverImage and then hides coverView so the loaded image shows.
     */
    @Override
    public void showImage(String imagePath) {
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            ImageLoader.loadIntoView(imageView, imagePath, 0, 0, null, false, false, 62, null);
        }
        View view = this.coverView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The loading view is made visible on every call; only the animation step depends on
     * firstShow.
     */
    @Override
    public void showLoading() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (this.firstShow) {
            DelayedLottieView delayedLottieView = this.animationView;
            if (delayedLottieView != null) {
                delayedLottieView.setImageAssetsFolder("anim");
                delayedLottieView.setAnimation(R.raw.i);
            }
            this.firstShow = false;
            return;
        }
        DelayedLottieView delayedLottieView2 = this.animationView;
        if (delayedLottieView2 != null) {
            delayedLottieView2.playAnimation();
        }
    }

    /**
     * Loads imagePath into previewImage and then hides placeholderView.
     */
    @Override
    public void showPreviewImage(String imagePath) {
        ImageView imageView = this.previewImage;
        if (imageView != null) {
            ImageLoader.loadIntoView(imageView, imagePath, 0, 0, null, false, false, 62, null);
        }
        View view = this.placeholderView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading view and stops the animation that showLoading started.
     */
    @Override
    public void hideLoading() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        DelayedLottieView delayedLottieView = this.animationView;
        if (delayedLottieView != null) {
            delayedLottieView.cancelAnimation();
        }
    }

    /**
     * Progress values are ignored.
     */
    @Override
    public void showProgress(int i) {
    }
}
