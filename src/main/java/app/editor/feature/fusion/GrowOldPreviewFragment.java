/*
 * Runs a preview page that sends the source photo to ChangeFaceApi for the style returned by
 * getCurrentStyle, waits for generated images or a face score, and then shows, unlocks and saves
 * them. onLazyInit binds views and builds the style list, and onProcessSuccess starts
 * startLocalProcessing. Each network step ends in updateActionState, which moves the pendingAction
 * stage and calls dispatchAction to pick the next screen. Ad callbacks feed actionResult through
 * setActionState, while freeMode, isWaitingReward, isPendingCharge and isVip decide which list
 * entries are unlocked. UI changes after a request go through runAfterLoading, and saving picks a
 * bitmap by the selected entry id before onSaveFinished opens the editor.
 */
package app.editor.feature.fusion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.abc.camera.view.ExtConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.solvidor.xprojects.R;

import app.common.core.config.TotalControl;
import app.studio.core.base.util.ViewFader;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.studio.core.base.util.ImageUtils;
import app.studio.core.base.util.ImageSaver;
import app.core.common.toast.ToastHelper;
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher;
import app.core.base.play.gameplay.PermissionHelper;
import app.core.base.play.gameplay.GrowOldReward;
import app.common.core.util.gameplay.ClickGuard;
import app.camera.core.data.changeface.ChangeFaceApi;
import app.camera.core.data.changeface.FaceFortune;
import app.camera.core.data.changeface.CoeffItem;
import app.camera.core.data.changeface.PlayTypeConfig;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.camera.core.data.changeface.AppSessionHolder;
import soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment;
import app.common.core.data.image.core.PictureLoader;
import sdk.core.common.network.api.PagedResult;
import sdk.core.common.network.api.LoadException;
import base.app.core.common.stats.ReportManager;
import base.app.core.common.stats.ParamEventSender;
import app.core.base.play.ad.tips.TipsProvider;
import app.client.base.core.config.FeatureFlags;
import app.ui.common.camera.view.widget.touch.Eligible;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;
import app.vip.feature.ui.model.DeviceInfo;
import app.feature.core.module.consent.ConsentTextHelper;
import jalrito.wslo.deassof.Api;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import renriria.CameraActivity;
import renriria.SettingsActivity;
import renriria.DelayedLottieView;
import renriria.ProgressBarView;

/**
 * Handles its own clicks, the message-dialog buttons and permission callbacks; most of its state
 * sits in public fields that the request, ad and save steps all read and write.
 */
public class GrowOldPreviewFragment extends BaseFusionFragment implements MessageDialogFragment.Listener, Eligible, PermissionHelper.PermissionCallback, View.OnClickListener {

    public View privacyOkButton;
    public View resultPanel;
    public LottieAnimationView loadingLottie;
    public ProgressBarView progressView;
    public DelayedLottieView progressAnim;
    public TextView hintText;
    public View privacyCancelButton;
    public View privacyAgreeButton;
    public TextView privacyText;
    /**
     * Positions whose result was shown after a reward, filled in showPhotoAgeResult. When Glide
     * first loads an image at such a position, loadImageUrl removes the entry and clears the
     * global GrowOldReward unlock, so the unlock is spent once that image appears.
     */
    public final Map<Integer, Boolean> positionShown = new HashMap<>();
    public TextView errorText;
    public View errorView;
    public TextView noticeText;
    public RecyclerView recyclerView;
    /**
     * Read once at construction, then re-read in onVisible and on the type-6 permission event.
     * When true, every effect entry is built unlocked and dispatchAction takes its entitled branch
     * without looking at actionResult.
     */
    public boolean freeMode = TotalControl.INSTANCE.isEnabled();
    public final boolean legacyMode = FeatureFlags.isLegacyModeActive();
    public ImageView closeButton, mainImage;
    public TapPositionAdapter adapter;
    public List<CoeffItem> faceItems;
    /**
     * legacyMode is declared above, so it already holds its value when this initializer runs.
     * isWaitingReward takes the global reward flag, and isPendingCharge is true only when that
     * flag and legacyMode are both true. The first effect entry is unlocked by isWaitingReward,
     * the later ones by isPendingCharge.
     */
    public boolean isWaitingReward, isPendingCharge = (isWaitingReward = GrowOldReward.INSTANCE.isUnlocked()) && legacyMode;
    /**
     * Stays -1 until the list listener fires; refreshResultUI and showPhotoAgeResult then use
     * position 1 in its place.
     */
    public int currentPosition = -1;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Request id returned by the upload for every style but photo_age and passed to
     * getRecordResult. onVisible reruns onInitDone only when it is non-empty, that is, after an
     * upload has answered.
     */
    public String remoteRequestId = "";
    public String currentImageUrl = null;
    /**
     * True only once Glide has delivered the current URL; handleBackWithAd treats false as one
     * reason to set adReady.
     */
    public boolean imageLoaded = false;
    /**
     * Reloads the last URL given to loadImageUrl; before any was set, currentImageUrl is null and
     * loadImageUrl returns at once.
     */
    public final View.OnClickListener retryClickListener = view -> loadImageUrl(currentImageUrl);
    /**
     * Set by the first save and not cleared in this class, so later saves replay the save
     * animation that the first save set up.
     */
    public boolean isProcessing = false;

    /**
     * Wall-clock start of the current save; onSaveFinished subtracts it to keep the save animation
     * up for the configured minimum.
     */
    public long saveStartTime = 0;
    /**
     * Face-mask render built by showPhotoAgeResult; saveWithWatermark picks it as the source for
     * photo_age.
     */
    public Bitmap resultBitmap;

    public TextView scoreText, statLabel5, titleText, subtitleText, tipText;
    public ImageView resultImage;
    public View luckyLayout;
    public TextView luckyColorText, statLabel1, statLabel3, statLabel6;
    public ImageView captureView;
    public ImageView starImage1, starImage2, starImage3, starImage4, starImage5, loadingIcon;
    public ProgressBar progressBar1, progressBar2, progressBar3, progressBar4;
    public DelayedLottieView saveAnimation;
    public View savingView;
    public View shareButton;
    /**
     * Result id of the image being saved or shared, filled by updateSelectedStyleId and sent with
     * the save reports and in the editor's DeviceInfo; it stays null until a matching result
     * exists.
     */
    public String selectedStyleId = null;
    public ExtConstraintLayout captureLayout;
    public View bottomContainer;
    public View loadingLayout;

    /**
     * Flipped by the first save that finds external storage mounted; later calls to onSaveClicked
     * skip the storage check.
     */
    public boolean hasSaved = false;

    /**
     * Stage of the request flow: updateActionState advances it and dispatchAction switches on it.
     * It is 0 before any answer, 2 after a good upload and 4 after a fetch that failed with
     * errorCode 411. Stages 1, 3, 5, 6 and 7 are final, since updateActionState leaves them
     * unchanged.
     */
    public int pendingAction = 0;
    public List<FaceAnalysisResult> faceInfos;
    /**
     * Last ad outcome written by setActionState: 1 from onAdFailed, 2 from onInitDone, 3 from
     * onAdFailedToShow, and 0 before any of them. In stages 2 to 5 dispatchAction does nothing on
     * 1, continues the flow on 2 and falls back to refreshResultUI on other values.
     */
    public int actionResult = 0;

    @Override
    public void readArguments() {
        super.readArguments();
        // The configured minimum is in seconds, so a value of 3 gives elapsedTime 3000 ms.
        // runAfterLoading keeps the loading view up for at least this long after loadStartTime.
        elapsedTime = TimeUnit.SECONDS.toMillis(PlayTypeConfig.getOtherTricksLoadingMinTime());
        initTimers();
    }

    public View privacyDialog;
    public TextView statLabel2;
    public TextView statLabel4;

    /**
     * Set true by onInitDone and by every dispatchAction, and false by refreshResultUI;
     * handleBackWithAd forces adReady when it is false.
     */
    public boolean autoLoadEnabled = true;
    public FrameLayout adContainer;

    public View resultContainer;


    /**
     * Must run after setContentLayout, since it looks up every view in that layout. Fields such as
     * loadingLottie, savingView, recyclerView and bottomContainer are used later without null
     * checks.
     */
    public final void bindViews() {
        privacyDialog = this.findView(R.id.afl);
        privacyOkButton = this.findView(R.id.axt);
        privacyCancelButton = this.findView(R.id.rc);
        privacyAgreeButton = this.findView(R.id.ax_);
        privacyText = (TextView) this.findView(R.id.ay6);
        closeButton = (ImageView) this.findView(R.id.yn);
        mainImage = (ImageView) this.findView(R.id.a1b);
        errorText = (TextView) this.findView(R.id.azy);
        recyclerView = (RecyclerView) this.findView(R.id.aix);
        errorView = this.findView(R.id.a72);
        TextView retryBtn = (TextView) this.findView(R.id.b43);
        // The retry button under the error view reloads currentImageUrl through
        // retryClickListener.
        if (retryBtn != null) {
            retryBtn.setOnClickListener(retryClickListener);
        }

        loadingLayout = this.findView(R.id.it);
        View ad = this.findView(R.id.a8s);
        loadingLottie = (LottieAnimationView) this.findView(R.id.a9a);
        resultPanel = this.findView(R.id.et);
        TextView viewTestBtn = (TextView) this.findView(R.id.an6);
        noticeText = (TextView) this.findView(R.id.b27);
        progressView = (ProgressBarView) this.findView(R.id.ig);
        progressAnim = (DelayedLottieView) this.findView(R.id.a9b);
        adContainer = (FrameLayout) this.findView(R.id.r3);
        bottomContainer = this.findView(R.id.in);

        // Both views are optional here; onClick sends the first to the reward ad and the second to
        // the save path.
        if (ad != null) ad.setOnClickListener(this);
        if (viewTestBtn != null) viewTestBtn.setOnClickListener(this);
        // The assets folder is set before setAnimation so that the animation's image assets
        // resolve from the anim folder.
        loadingLottie.setImageAssetsFolder("anim");
        loadingLottie.setAnimation(R.raw.g);
        loadingLottie.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The close button and the style list stay hidden until runAfterLoading or a result screen
        // reveals them.
        closeButton.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        noticeText.setVisibility(View.GONE);


        resultContainer = this.findView(R.id.px);
        captureLayout = (ExtConstraintLayout) this.findView(R.id.iz);
        resultImage = (ImageView) this.findView(R.id.zf);
        scoreText = (TextView) this.findView(R.id.ayl);
        tipText = (TextView) this.findView(R.id.aym);
        titleText = (TextView) this.findView(R.id.ayp);
        subtitleText = (TextView) this.findView(R.id.ayo);
        captureView = (ImageView) this.findView(R.id.a3k);
        starImage1 = (ImageView) this.findView(R.id.yy);
        starImage2 = (ImageView) this.findView(R.id.yz);
        starImage4 = (ImageView) this.findView(R.id.z0);
        starImage3 = (ImageView) this.findView(R.id.z1);
        starImage5 = (ImageView) this.findView(R.id.z2);
        luckyColorText = (TextView) this.findView(R.id.b03);
        progressBar1 = (ProgressBar) this.findView(R.id.adp);
        statLabel1 = (TextView) this.findView(R.id.azs);
        progressBar2 = (ProgressBar) this.findView(R.id.adn);
        statLabel2 = (TextView) this.findView(R.id.b4l);
        progressBar3 = (ProgressBar) this.findView(R.id.adq);
        statLabel4 = (TextView) this.findView(R.id.azl);
        progressBar4 = (ProgressBar) this.findView(R.id.adm);
        statLabel5 = (TextView) this.findView(R.id.b07);
        statLabel3 = (TextView) this.findView(R.id.b05);
        statLabel6 = (TextView) this.findView(R.id.az5);
        TextView retryDownloadBtn = (TextView) this.findView(R.id.az6);
        if (retryDownloadBtn != null) {
            retryDownloadBtn.setOnClickListener(this);
        }
        luckyLayout = this.findView(R.id.il);
        savingView = this.findView(R.id.s5);
        saveAnimation = (DelayedLottieView) this.findView(R.id.ana);
        savingView.setOnClickListener(this);

        // Posted so that it runs after layout. calculateCutoutHeight gets false only when freeMode
        // is off and adController reports a shown ad, and the height it returns is written into
        // bottomContainer's layout params.
        bottomContainer.post(() ->
        {
            int height = ExitDialogHelper.INSTANCE.calculateCutoutHeight(bottomContainer.getContext(), (!freeMode && adController != null && adController.isAdShown()) ? false : true);
            if (bottomContainer == null || bottomContainer.getContext() == null) {
                return;
            }
            bottomContainer.getLayoutParams().height = height;
        });


        shareButton = this.findView(R.id.a8o);
        if (shareButton != null) {
            // Opens the VIP purchase page with the style's source name and then reports a save
            // event carrying the selected result id. adapter.getPosition is read here, so
            // setupAdapter must already have run.
            shareButton.setOnClickListener(view -> {
                if (hostActivity != null) {
                    VipBuyLauncher.launch(hostActivity, CameraActivity.Companion.getSourceName(getCurrentStyle()));
                }
                updateSelectedStyleId();
                ReportManager.reportSourceEvent("fun_preview_page", formSource, "save", null, null, null, null, null,
                        PlayTypeConfig.getTypedValue(getCurrentStyle(), adapter.getPosition()), selectedStyleId, CameraActivity.Companion.getSourceName(extraType));
            });
        }
        loadingIcon = (ImageView) this.findView(R.id.a3f);
        hintText = (TextView) this.findView(R.id.b3h);
    }

    /**
     * Builds the horizontal effect list for the current style and wires its selections to
     * unlocking or showing results. The numbers in the first style switch only pick a case below
     * and do not match the numbers used in the other style switches.
     */
    public final void setupAdapter() {
        this.adapter = new TapPositionAdapter();
        this.adapter.setListener((menuEntry, userClick, position) -> {
            // stateChanged records whether the selected position moved; resumeLoading reloads the
            // ad when it is set.
            this.stateChanged = this.currentPosition != position;
            this.currentPosition = position;
            // On change_gender, an unused reward unlock is spent on a locked entry: the flag is
            // cleared locally and globally, and the entry is marked unlocked before it is shown.
            if (GrowOldReward.INSTANCE.isUnlocked() && "change_gender".equals(extraType) && !adapter.getSelectedItem().isSelected()) {
                isWaitingReward = false;
                GrowOldReward.INSTANCE.setUnlocked(false);
                adapter.setSelectedChecked(true);
                showResultState(menuEntry.isSelected());
                applyMenuEntry(menuEntry);
            } else if (userClick && !menuEntry.isSelected()) {
                this.showRewardAd();
            } else {
                showResultState(menuEntry.isSelected());
                this.applyMenuEntry(menuEntry);
            }
            ParamEventSender.sendFullEvent("fun_preview_page", formSource, "list", null, null, CameraActivity.Companion.getSourceName(getCurrentStyle()), PlayTypeConfig.getTypedValue(getCurrentStyle(), adapter.getPosition()));
        });
        List<MenuEntry> entries = new ArrayList<>();
        String style = this.getCurrentStyle();
        int index;
        switch (style) {
            case "cartoon_face_3d":
                index = 2;
                break;
            case "change_gender":
                index = 3;
                break;
            case "younger":
                index = 0;
                break;
            case "cartoon_face":
                index = 1;
                break;
            case "grow_old":
                index = 4;
                break;
            default:
                index = -1;
                break;
        }
        // Each MenuEntry gets an id, an icon, a label and an unlocked flag. Id 0 is the source
        // photo and is always unlocked, while freeMode or isVip unlock every effect. change_gender
        // puts the source photo at position 1 and the other styles put it at position 0, which is
        // what isMaleOption tests. photo_age and unknown styles get an empty list.
        switch (index) {
            case 0:
                entries.add(new MenuEntry(0, R.drawable.ann, this.recyclerView.getContext().getString(R.string.a_e), true));
                entries.add(new MenuEntry(111, R.drawable.an2, this.recyclerView.getContext().getString(R.string.ao9), this.freeMode || this.isWaitingReward || isVip));
                entries.add(new MenuEntry(112, R.drawable.an3, this.recyclerView.getContext().getString(R.string.aps), this.freeMode || this.isPendingCharge || isVip));
                entries.add(new MenuEntry(113, R.drawable.an4, this.recyclerView.getContext().getString(R.string.aou), this.freeMode || this.isPendingCharge || isVip));
                break;
            case 1:
                entries.add(new MenuEntry(0, R.drawable.afm, this.recyclerView.getContext().getString(R.string.a_e), true));
                entries.add(new MenuEntry(201, R.drawable.afh, this.recyclerView.getContext().getString(R.string.e4), this.freeMode || this.isWaitingReward || isVip));
                break;
            case 2:
                entries.add(new MenuEntry(0, R.drawable.afm, this.recyclerView.getContext().getString(R.string.a_e), true));
                entries.add(new MenuEntry(201, R.drawable.afi, this.recyclerView.getContext().getString(R.string.e5), this.freeMode || this.isWaitingReward || isVip));
                break;
            case 3:
                entries.add(new MenuEntry(301, R.drawable.afp, this.recyclerView.getContext().getString(R.string.ak3), this.freeMode || this.isPendingCharge || isVip));
                entries.add(new MenuEntry(0, R.drawable.ahp, this.recyclerView.getContext().getString(R.string.a_e), true));
                entries.add(new MenuEntry(302, R.drawable.afq, this.recyclerView.getContext().getString(R.string.ak4), this.freeMode || this.isPendingCharge || isVip));
                break;
            case 4:
                entries.add(new MenuEntry(0, R.drawable.ahp, this.recyclerView.getContext().getString(R.string.a_e), true));
                entries.add(new MenuEntry(101, R.drawable.ahl, this.recyclerView.getContext().getString(R.string.apt), this.freeMode || this.isWaitingReward || isVip));
                entries.add(new MenuEntry(102, R.drawable.ahm, this.recyclerView.getContext().getString(R.string.aoh), this.freeMode || this.isPendingCharge || isVip));
                entries.add(new MenuEntry(103, R.drawable.ahn, this.recyclerView.getContext().getString(R.string.wb), this.freeMode || this.isPendingCharge || isVip));
        }

        this.adapter.setItems(entries);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this.getHostContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(this.adapter);
        // showResultState(true) hides the loading layout and shows resultPanel, and the next line
        // hides resultPanel again, so the page starts with neither of them shown.
        showResultState(true);
        resultPanel.setVisibility(View.GONE);
    }

    /**
     * The progress view stays up while loadAd runs; onAdClosed, onAdFailedToShow and onInitDone
     * hide it again.
     */
    public final void showRewardAd() {
        this.progressView.show();
        this.loadAd();
    }

    /**
     * true stops the loading Lottie and swaps the loading layout for resultPanel; false does the
     * reverse and plays the animation.
     */
    public final void showResultState(boolean isShowResult) {
        if (isShowResult) {
            this.loadingLottie.cancelAnimation();
            this.loadingLayout.setVisibility(View.GONE);
            this.resultPanel.setVisibility(View.VISIBLE);
        } else {
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.loadingLottie.setVisibility(View.VISIBLE);
            this.loadingLottie.playAnimation();
            this.resultPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onVisible and from the type-6 permission event in this class, as well as through
     * its override. For every known style except photo_age it sets the global reward unlock and
     * continues with actionResult 2, while photo_age only continues. Unknown styles unlock entries
     * directly and show the selected one.
     */
    @Override
    public void onInitDone() {
        if (!this.isReadyToUse()) {
            return;
        }
        this.autoLoadEnabled = true;
        this.progressView.hide();
        String style = this.getCurrentStyle();
        int index = -1;
        switch (style) {
            case "cartoon_face_3d":
                index = 2;
                break;
            case "change_gender":
                index = 3;
                break;
            case "younger":
                index = 4;
                break;
            case "photo_age":
                index = 5;
                break;
            case "cartoon_face":
                index = 1;
                break;
            case "grow_old":
                index = 0;
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                GrowOldReward.INSTANCE.setUnlocked(true);
                this.setActionState(2);

                break;
            case 5: // "photo_age"
                this.setActionState(2);

                break;
            default:
                // legacyMode unlocks every entry through selectAll and sets isPendingCharge;
                // otherwise only the selected entry is marked unlocked.
                if (this.legacyMode) {
                    this.isPendingCharge = true;
                    this.adapter.selectAll();
                } else {
                    this.adapter.setSelectedChecked(true);
                }

                this.showResultState(true);
                if (adapter.getSelectedItem() != null) {
                    this.applyMenuEntry(this.adapter.getSelectedItem());
                }
        }
    }

    /**
     * Shows the decoded source bitmap as soon as it is ready, before any result exists.
     */
    @Override
    public void onImageReady(Bitmap bitmap) {
        if (mainImage != null) {
            mainImage.setImageBitmap(bitmap);
        }
    }

    /**
     * With actionResult 1, dispatchAction stops in stages 2 to 5 unless the user is already
     * entitled through isWaitingReward, freeMode or isVip.
     */
    @Override
    public void onAdFailed() {
        this.setActionState(1);
    }

    /**
     * After the toast, actionResult 3 sends stages 2 to 5 to refreshResultUI when the user is not
     * entitled.
     */
    @Override
    public void onAdFailedToShow() {
        if (!this.isReadyToUse()) {
            return;
        }
        this.progressView.hide();
        ToastHelper.showToast(this.requireContext(), R.string.abs);
        this.setActionState(3);
    }

    /**
     * Each ad outcome re-runs dispatchAction at once, so the stage reached so far decides what the
     * outcome does.
     */
    public final void setActionState(int actionResult) {
        this.actionResult = actionResult;
        dispatchAction();
    }

    /**
     * Returns true for the position of the source-photo entry, id 0: position 1 for change_gender
     * and position 0 for the other styles, following the order in setupAdapter. When it is true,
     * refreshResultUI shows originBitmap with resultPanel.
     */
    public final boolean isMaleOption(int childType) {
        boolean isMale = getCurrentStyle().equals("change_gender") ? childType == 1 : childType == 0;
        return isMale;
    }

    /**
     * Only hides the progress view; the flow moves on through the other ad callbacks.
     */
    @Override
    public void onAdClosed() {
        if (!this.isReadyToUse()) {
            return;
        }
        this.progressView.hide();
    }

    /**
     * The upload starts here only when shouldShowPrivacy returns true; otherwise the privacy
     * dialog's OK button starts it later.
     */
    @Override
    public void onProcessSuccess() {
        if (shouldShowPrivacy()) {
            startLocalProcessing();
        }
    }

    /**
     * Taps are ignored whenever ClickGuard.isAllowedNow returns false, before any id is looked at.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (!ClickGuard.isAllowedNow()) {
            return;
        }
        switch (view.getId()) {
            case R.id.a8s:
                ParamEventSender.sendTripleEvent("ad_video_unlock", "fun_preview_page", CameraActivity.Companion.getSourceName(getCurrentStyle()));
                this.showRewardAd();
                ParamEventSender.sendFullEvent("fun_preview_page", formSource, "unlock", null, null, CameraActivity.Companion.getSourceName(getCurrentStyle()), PlayTypeConfig.getTypedValue(getCurrentStyle(), adapter.getPosition()));
                return;
            case R.id.a9a:
                // Tapping the loading animation stops and hides it; showResultState(false) shows
                // it again.
                this.loadingLottie.cancelAnimation();
                this.loadingLottie.setVisibility(View.GONE);
                return;
            case R.id.yn:
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                }
                ParamEventSender.sendFullEvent("fun_preview_page", formSource, "close", null, null, CameraActivity.Companion.getSourceName(getCurrentStyle()), PlayTypeConfig.getTypedValue(getCurrentStyle(), adapter.getPosition()));
                return;

            // All three ids share the save path in onSaveClicked.
            case R.id.an6:
            case R.id.az6:
            case R.id.b23:
                onSaveClicked();
                return;
        }
    }

    /**
     * Every path ends in startSave. On the first call, unmounted storage or a failing check saves
     * at once and returns before the report, while mounted storage sets hasSaved. Later calls skip
     * the check. adReady is set true first, and handleBackWithAd passes it to ExitDialogHelper.
     */
    public final void onSaveClicked() {
        adReady = true;
        if (!hasSaved) {
            try {
                if (!StorageUtils.isExternalStorageMounted()) {
                    startSave();
                    return;
                }
            } catch (Exception e) {
                startSave();
                return;
            }

            hasSaved = true;
            retrySave();
        } else {
            startSave();
        }

        updateSelectedStyleId();
        ReportManager.reportSourceEvent("fun_preview_page", formSource, "save", null, null, null, null, null, PlayTypeConfig.getTypedValue(getCurrentStyle(), adapter.getPosition()), selectedStyleId, CameraActivity.Companion.getSourceName(extraType));
    }

    /**
     * Ends the flow. A zero errorCode becomes -1 so that onBackPressed shows the generic error
     * toast, processing is set, and runAfterLoading(null) sees processing after the minimum wait
     * and calls finishPage.
     */
    public final void markSaveRequested() {
        if (errorCode == 0) {
            errorCode = -1;
        }
        processing.set(true);
        runAfterLoading(null);
    }

    /**
     * Picks the next screen from pendingAction and, in stages 2 to 5, from whether the user is
     * entitled or else from actionResult. For example, a grow_old upload that succeeded with
     * actionResult 2 reaches stage 2 and calls showWaitingState while the fetch from
     * scheduleRemoteGenerate is still pending.
     */
    public final void dispatchAction() {
        autoLoadEnabled = true;
        switch (this.pendingAction) {
            case 1:
                markSaveRequested();
                return;
            case 2:
                // Entitled users wait for the fetch without a new screen, except for photo_age,
                // which has no fetch and shows its score right away.
                if (this.isWaitingReward || this.freeMode || isVip) {
                    if (getCurrentStyle().equals("photo_age")) {
                        showPhotoAgeResult();
                    }
                } else if (this.actionResult == 1) {
                } else {
                    if (this.actionResult == 2) {
                        if (extraType.equals("photo_age")) {
                            showPhotoAgeResult();
                        } else {
                            showWaitingState();
                        }
                    } else {
                        refreshResultUI();
                    }
                }

                return;
            // Stage 3 follows a fetch error other than 411; entitled users and actionResult 2 both
            // leave the page through markSaveRequested.
            case 3:
                if (this.isWaitingReward || this.freeMode || isVip) {
                    markSaveRequested();
                } else if (this.actionResult == 1) {

                } else if (this.actionResult == 2) {
                    markSaveRequested();
                } else {
                    refreshResultUI();
                }

                return;
            // Stage 4 follows a 411 error on the fetch. With actionResult 2 the waiting screen
            // comes back and the fetch is retried, and that retry leads to stage 6 or 7.
            case 4:
                if (this.isWaitingReward || this.freeMode || isVip) {
                    markSaveRequested();
                } else if (this.actionResult == 1) {
                } else {
                    if (this.actionResult == 2) {
                        showWaitingState();
                        requestRemoteGenerate();
                    } else {
                        refreshResultUI();
                    }
                }

                return;
            // Stage 5 follows a successful fetch and shows the results through showPhotoAgeResult.
            case 5:
                if (this.isWaitingReward || this.freeMode || isVip) {
                    showPhotoAgeResult();
                } else if (this.actionResult == 1) {
                } else if (this.actionResult == 2) {
                    showPhotoAgeResult();
                } else {
                    refreshResultUI();
                }

                return;
            // Stage 6 means the retry failed and leaves the page; stage 7 means it succeeded and
            // shows the results.
            case 6:
                markSaveRequested();
                return;
            case 7:
                showPhotoAgeResult();
                return;
            default:
                refreshResultUI();
        }
    }

    /**
     * Chooses the bitmap to save by the selected entry's id on a background Task, stamps a
     * watermark on a mutable ARGB_8888 copy when asked, and passes both bitmaps to
     * buildWatermarkPaths. The UI-thread continuation hands the paths to onSaveFinished.
     */
    public final void saveWithWatermark(boolean withWatermark) {
        saveStartTime = System.currentTimeMillis();
        // Paired with hideAd(86) at the end of onSaveFinished.
        showAd(86);
        // Saves after the first replay the animation that showLoadingAnim set up on the first
        // save.
        if (isProcessing) {
            hideSaveProgressAnim();
        } else {
            isProcessing = true;
            showLoadingAnim();
        }
        Task.callInBackground(() -> {
            List<String> paths = new ArrayList<>();

            Bitmap forCopy = originBitmap;
            int styleType;
            // photo_age saves resultBitmap; its id 401 matches no case below, so that bitmap is
            // kept.
            if (getCurrentStyle().equals("photo_age")) {
                forCopy = resultBitmap;
                styleType = 401;
            } else {
                styleType = adapter.getSelectedItem().getIconRes();
            }
            // Effect ids map to faceItems slots: 101, 111, 201 and 301 use slot 0, 102, 112 and
            // 302 use slot 1, and 103 and 113 use slot 2. The image is fetched again through Glide
            // at its original size, and get() blocks this background thread. Any failure leaves
            // forCopy null.
            switch (styleType) {
                case 0:
                    forCopy = originBitmap;
                    break;

                case 101:
                case 111:
                case 201:
                case 301:
                    try {
                        forCopy = Glide.with(this).asBitmap().load(faceItems.get(0).getImageUrl()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                    } catch (Exception e) {
                        e.printStackTrace();
                        forCopy = null;
                    }
                    break;

                case 102:
                case 112:
                case 302:
                    try {
                        forCopy = Glide.with(this).asBitmap().load(faceItems.get(1).getImageUrl()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        forCopy = null;
                    }
                    break;

                case 103:
                case 113:
                    try {
                        forCopy = Glide.with(this).asBitmap().load(faceItems.get(2).getImageUrl()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                    } catch (Exception e) {
                        e.printStackTrace();
                        forCopy = null;
                    }
                    break;
            }

            // A null bitmap returns an empty list, which onSaveFinished reports as
            // original_image_fail.
            if (forCopy == null) {
                return paths;
            }
            // copy with mutable true gives a separate bitmap that the watermark can be drawn onto,
            // while forCopy stays as it was for buildWatermarkPaths.
            final Bitmap finalImage = forCopy.copy(Bitmap.Config.ARGB_8888, true);

            if (finalImage == null) {
                return paths;
            }

            if (withWatermark) {
                ImageUtils.addWatermark(finalImage, finalImage.getWidth(), finalImage.getHeight(), 0, Api.getContext());
            }

            return buildWatermarkPaths(forCopy, finalImage);
        }).continueWith(task -> {
            final List<String> paths = task.getResult();
            // If the page is no longer usable, the save is reported as failed with page_close and
            // the page is closed.
            if (!isReadyToUse()) {
                ParamEventSender.sendSevenParams("fun_preview_page", "save_fail", "save", null, 0, CameraActivity.Companion.getSourceName(extraType), "page_close");
                finishPage();
                return null;
            }
            onSaveFinished(withWatermark, paths);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Each 20-point band moves drawable ace one star further along, with acd on the stars before
     * it and acc after it, in the order starImage1, 2, 4, 3, 5. For example, 55 gives acd on stars
     * 1 and 2, ace on star 4 and acc on stars 3 and 5. A score of 100 or more gives acd on every
     * star, and a negative score acts like 0.
     */
    public final void setStarRating(int score) {
        if (score < 20) {
            starImage1.setImageResource(R.drawable.ace);
            starImage2.setImageResource(R.drawable.acc);
            starImage4.setImageResource(R.drawable.acc);
            starImage3.setImageResource(R.drawable.acc);
            starImage5.setImageResource(R.drawable.acc);
        } else if (score < 40) {
            starImage1.setImageResource(R.drawable.acd);
            starImage2.setImageResource(R.drawable.ace);
            starImage4.setImageResource(R.drawable.acc);
            starImage3.setImageResource(R.drawable.acc);
            starImage5.setImageResource(R.drawable.acc);
        } else if (score < 60) {
            starImage1.setImageResource(R.drawable.acd);
            starImage2.setImageResource(R.drawable.acd);
            starImage4.setImageResource(R.drawable.ace);
            starImage3.setImageResource(R.drawable.acc);
            starImage5.setImageResource(R.drawable.acc);
        } else if (score < 80) {
            starImage1.setImageResource(R.drawable.acd);
            starImage2.setImageResource(R.drawable.acd);
            starImage4.setImageResource(R.drawable.acd);
            starImage3.setImageResource(R.drawable.ace);
            starImage5.setImageResource(R.drawable.acc);
        } else if (score < 100) {
            starImage1.setImageResource(R.drawable.acd);
            starImage2.setImageResource(R.drawable.acd);
            starImage4.setImageResource(R.drawable.acd);
            starImage3.setImageResource(R.drawable.acd);
            starImage5.setImageResource(R.drawable.ace);
        } else {
            starImage1.setImageResource(R.drawable.acd);
            starImage2.setImageResource(R.drawable.acd);
            starImage4.setImageResource(R.drawable.acd);
            starImage3.setImageResource(R.drawable.acd);
            starImage5.setImageResource(R.drawable.acd);
        }
    }

    /**
     * Hides with GONE, while bindViews starts the button as INVISIBLE.
     */
    public final void setCloseButtonVisible(boolean show) {
        if (closeButton == null) {
            return;
        }
        closeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as startSave; onSaveClicked calls it once storage is found mounted.
     */
    public final void retrySave() {
        startSave();
    }

    /**
     * Shows errorText while Glide loads the URL into mainImage, then shows either the image with
     * resultPanel or errorView, whose retry button reloads currentImageUrl. A null url or a page
     * that is no longer usable returns with nothing changed.
     */
    public final void loadImageUrl(String url) {
        if (!isReadyToUse() || url == null) {
            return;
        }

        this.currentImageUrl = url;
        this.errorText.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.resultPanel.setVisibility(View.GONE);
        imageLoaded = false;
        Glide.with(this).load(url).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirst) {
                // Returning true stops Glide from setting the drawable on its target, so the code
                // sets it on mainImage itself, and only while the page is still usable.
                if (!GrowOldPreviewFragment.this.isReadyToUse()) {
                    return true;
                }
                // If this position was recorded after a reward, the record is removed and the
                // global unlock is cleared once its image has loaded.
                if (GrowOldPreviewFragment.this.adapter != null && GrowOldPreviewFragment.this.adapter.getSelectedItem() != null && GrowOldPreviewFragment.this.positionShown.containsKey(GrowOldPreviewFragment.this.adapter.getPosition())) {
                    GrowOldPreviewFragment.this.positionShown.remove(Integer.valueOf(GrowOldPreviewFragment.this.adapter.getPosition()));
                    GrowOldReward.INSTANCE.setUnlocked(false);
                }
                GrowOldPreviewFragment.this.errorText.setVisibility(View.GONE);
                GrowOldPreviewFragment.this.mainImage.setImageDrawable(drawable);
                GrowOldPreviewFragment.this.resultPanel.setVisibility(View.VISIBLE);
                GrowOldPreviewFragment.this.imageLoaded = true;
                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirst) {
                // Returning false lets Glide run the target's own failure handling as well.
                GrowOldPreviewFragment.this.imageLoaded = false;
                if (!GrowOldPreviewFragment.this.isReadyToUse()) {
                    return false;
                }
                GrowOldPreviewFragment.this.errorText.setVisibility(View.GONE);
                GrowOldPreviewFragment.this.errorView.setVisibility(View.VISIBLE);
                GrowOldPreviewFragment.this.resultPanel.setVisibility(View.GONE);
                return false;
            }
        }).into(this.mainImage);
    }

    /**
     * photo_age saves a capture of captureLayout, and the other styles save the chosen result
     * bitmap; both pass true for the watermark.
     */
    public final void startSave() {
        if ("photo_age".equals(getCurrentStyle())) {
            saveFromLocalView(true);
        } else {
            saveWithWatermark(true);
        }
    }

    /**
     * Shows the loading view and, for the six known styles, saves originBitmap to a temp file on a
     * background Task and uploads it with the request that fits the style. The UI-thread
     * continuation reports the outcome to updateActionState and, for every style but photo_age,
     * schedules the result fetch on success. An unknown style only shows the loading view.
     */
    public final void startLocalProcessing() {
        showLoadingBubble();
        String style = getCurrentStyle();
        int index;
        switch (style) {
            case "cartoon_face_3d":
                index = 3;
                break;
            case "change_gender":
                index = 4;
                break;
            case "younger":
                index = 1;
                break;
            case "photo_age":
                index = 5;
                break;
            case "cartoon_face":
                index = 2;
                break;
            case "grow_old":
                index = 0;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:

                Task.callInBackground(() -> {
                    // An unusable source bitmap sets errorCode -10000 and the generic message
                    // without contacting the server.
                    if (!PictureLoader.isValidBitmap(originBitmap)) {
                        errorCode = -10000;
                        errorMessage = getString(R.string.a94);
                        ParamEventSender.sendAction("fun_request", "local_face", "error");
                        return false;
                    }
                    ParamEventSender.sendAction("fun_request", "local_face", "ok");
                    String tempPath = ImageSaver.saveBitmapTemp(hostActivity, originBitmap, false);
                    try {

                        String requestStyle = getCurrentStyle();
                        int requestIndex;
                        switch (requestStyle) {
                            case "cartoon_face_3d":
                                requestIndex = 3;
                                break;
                            case "change_gender":
                                requestIndex = 4;
                                break;
                            case "younger":
                                requestIndex = 1;
                                break;
                            case "photo_age":
                                requestIndex = 5;
                                break;
                            case "cartoon_face":
                                requestIndex = 2;
                                break;
                            case "grow_old":
                                requestIndex = 0;
                                break;
                            default:
                                requestIndex = -1;
                                break;
                        }

                        switch (requestIndex) {
                            case 0: // "grow_old"
                                // Every style but photo_age keeps the returned request id for the
                                // later getRecordResult; photo_age gets its scored faces from this
                                // single call.
                                remoteRequestId = ChangeFaceApi.INSTANCE.estimateAge(PlayTypeConfig.getGrowOldValues(), tempPath, null, CameraActivity.Companion.getTopicId(extraType), true);

                                break;
                            case 1: // "younger"
                                remoteRequestId = ChangeFaceApi.INSTANCE.estimateAge(PlayTypeConfig.getYoungValues(), tempPath, null, CameraActivity.Companion.getTopicId(extraType), true);

                                break;
                            case 2: // "cartoon_face"
                                remoteRequestId = ChangeFaceApi.INSTANCE.changeFaceImage(tempPath, null, CameraActivity.Companion.getTopicId(extraType), false, true);

                                break;
                            case 3: // "cartoon_face_3d"
                                remoteRequestId = ChangeFaceApi.INSTANCE.changeFaceImage(tempPath, null, CameraActivity.Companion.getTopicId(extraType), true, true);

                                break;
                            case 4: // "change_gender"
                                remoteRequestId = ChangeFaceApi.INSTANCE.estimateGender(PlayTypeConfig.getChangeGenderValues(), tempPath, null, CameraActivity.Companion.getTopicId(extraType), true);

                                break;
                            case 5: // "photo_age"
                                faceInfos = ChangeFaceApi.INSTANCE.scoreAppearance(tempPath, null, false, CameraActivity.Companion.getTopicId(extraType)).getItems();

                                break;
                        }
                        ParamEventSender.sendAction("fun_request", "remote_review", "ok");
                        return true;
                    } catch (LoadException e2) {
                        errorCode = e2.getCode();
                        errorMessage = e2.getErrorMessage();
                        if (errorCode == 0) {
                            errorCode = -1;
                        }
                        ParamEventSender.sendAction("fun_request", "remote_review", String.valueOf(errorCode));
                        return false;
                    }
                }).continueWith(task -> {
                    if (!isReadyToUse()) {
                        return null;
                    }
                    boolean success = task.getResult();
                    if (!success) {

                        // Codes 407, 409, 412, 413, 414 and 0 skip this block, and other codes set
                        // the host's load-failed flag. For -10000 the loading view is also cleared
                        // through runAfterLoading(null), but updateActionState below still runs,
                        // and the markSaveRequested it reaches replaces that posted runnable.
                        if (errorCode != 407 && errorCode != 409 && errorCode != 412 && errorCode != 413 && errorCode != 414 && errorCode != 0) {
                            if (errorCode == -10000) {
                                runAfterLoading(null);
                            }

                            if (hostActivity != null) {
                                hostActivity.setLoadFailed(true);
                            }
                        }
                    }

                    String styleType = getCurrentStyle();
                    int topicIndex = -1;
                    switch (styleType) {
                        case "cartoon_face_3d":
                            topicIndex = 3;
                            break;
                        case "change_gender":
                            topicIndex = 4;
                            break;
                        case "younger":
                            topicIndex = 1;
                            break;
                        case "photo_age":
                            topicIndex = 5;
                            break;
                        case "cartoon_face":
                            topicIndex = 2;
                            break;
                        case "grow_old":
                            topicIndex = 0;
                            break;
                        default:
                            break;
                    }

                    switch (topicIndex) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // Only a successful upload schedules the fetch; either way
                            // updateActionState moves stage 0 to 2 or to 1.
                            if ((task.getResult())) {
                                scheduleRemoteGenerate();
                            }
                            updateActionState(!task.getResult());
                            return null;

                        case 5:
                            // photo_age counts an empty face list as an error too. A call that
                            // succeeds with no faces sets errorCode -2, which makes a later back
                            // press show the generic toast.
                            boolean isError2 = faceInfos == null || faceInfos.size() == 0 || !task.getResult();
                            if ((task.getResult()) && isError2) {
                                errorCode = -2;
                            }
                            updateActionState(isError2);

                            return null;
                    }

                    return null;


                }, Task.UI_THREAD_EXECUTOR);


        }

    }

    /**
     * Other stages stay as they are, and dispatchAction runs again either way. From 0 an error
     * gives 1; from 2 an error with errorCode 411 gives 4 and any other error gives 3; from 4 an
     * error gives 6.
     */
    public final void updateActionState(boolean isError) {
        // moves pendingAction on: 0 -> 1/2, 2 -> 3/4/5, 4 -> 6/7
        switch (pendingAction) {
            case 0:
                if (isError) {
                    pendingAction = 1;
                } else {
                    pendingAction = 2;
                }
                break;
            case 2:
                if (isError && errorCode == 411) {
                    pendingAction = 4;
                } else if (isError) {
                    pendingAction = 3;
                } else {
                    pendingAction = 5;
                }
                break;
            case 4:
                if (isError) {
                    pendingAction = 6;
                } else {
                    pendingAction = 7;
                }
                break;
        }
        dispatchAction();
    }

    /**
     * Waits the configured delay in seconds before the first fetch: a delay of 4 posts
     * requestRemoteGenerate 4000 ms later, and photo_age or unknown styles get 0. The post goes to
     * mainHandler, so showPhotoAgeResult and onDestroy can cancel a pending fetch.
     */
    public final void scheduleRemoteGenerate() {
        int delaySeconds = 0;
        switch (getCurrentStyle()) {
            case "grow_old":
                delaySeconds = PlayTypeConfig.getDelayGrowOld();
                break;
            case "younger":
                delaySeconds = PlayTypeConfig.getDelayGrowYoung();
                break;
            case "cartoon_face":
                delaySeconds = PlayTypeConfig.getDelayMagicFace();
                break;
            case "cartoon_face_3d":
                delaySeconds = PlayTypeConfig.getDelayMagicFace3d();
                break;
            case "change_gender":
                delaySeconds = PlayTypeConfig.getDelayChangeGender();
                break;
        }
        this.mainHandler.postDelayed(this::requestRemoteGenerate, delaySeconds * 1000L);
    }

    /**
     * Fetches the results for remoteRequestId off the UI thread. A non-empty answer rebuilds
     * faceItems through buildStyleItems, and a LoadException stores its code, with 0 turned into
     * -1. On the UI thread, if the activity and fragment are still usable, a null or empty
     * faceItems counts as an error for updateActionState.
     */
    public final void requestRemoteGenerate() {
        Task.callInBackground(() -> {
            try {
                PagedResult<CoeffItem> result = ChangeFaceApi.INSTANCE.getRecordResult(remoteRequestId, CameraActivity.Companion.getTopicId(extraType));
                if (result.getItems().size() > 0) {
                    buildStyleItems(result.getItems());
                }
                ParamEventSender.sendAction("fun_request", "remote_generate", "ok");
            } catch (LoadException e) {
                errorCode = e.getCode();
                errorMessage = e.getErrorMessage();
                if (errorCode == 0) {
                    errorCode = -1;
                }
                ParamEventSender.sendAction("fun_request", "remote_generate", String.valueOf(errorCode));
            }
            return null;
        }).continueWith(task -> {
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || !isAdded()) {
                return null;
            }
            boolean isEmpty = faceItems == null || faceItems.size() <= 0;
            updateActionState(isEmpty);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * For grow_old, younger and change_gender, faceItems is rebuilt in the order of the configured
     * type ids, so each slot lines up with an effect entry. An id with no result gets a
     * placeholder with an empty URL and the first result's result id, and results whose index is
     * not configured are dropped. For example, ids [1, 2, 3] with results of index 2 and 3 give
     * [placeholder 1, result 2, result 3]. requestRemoteGenerate only passes non-empty lists,
     * which list.get(0) relies on.
     */
    public final void buildStyleItems(List<CoeffItem> list) {
        if (this.faceItems == null) {
            this.faceItems = new ArrayList<>();
        }
        this.faceItems.clear();
        List<Integer> typeIds = null;
        String style = this.getCurrentStyle();
        int index = -1;
        switch (style) {
            case "grow_old":
                index = 0;
                break;
            case "younger":
                index = 1;
                break;
            case "change_gender":
                index = 2;
                break;
        }
        switch (index) {
            case 0:
                typeIds = PlayTypeConfig.getGrowOldValues();
                break;
            case 1:
                typeIds = PlayTypeConfig.getYoungValues();
                break;
            case 2:
                typeIds = PlayTypeConfig.getChangeGenderValues();
                break;
            default:
                this.faceItems.addAll(list);
                break;
        }

        if (typeIds == null) {
            this.faceItems.addAll(list);
        } else {
            for (Integer typeId : typeIds) {
                boolean isExist = false;
                for (CoeffItem item : list) {
                    if (typeId == item.getIndex()) {
                        this.faceItems.add(item);
                        isExist = true;
                    }
                }
                if (isExist == false) {
                    this.faceItems.add(new CoeffItem("", typeId, list.get(0).getResultId()));
                }
            }
        }
    }

    /**
     * Result screen for actionResult values other than 1 and 2 and for the default stage. It turns
     * autoLoadEnabled off and, after the minimum loading time, shows either the source photo with
     * resultPanel or watermarkBitmap with the loading layout, depending on whether the selected
     * position holds the source-photo entry.
     */
    public final void refreshResultUI() {
        autoLoadEnabled = false;
        GrowOldPreviewFragment.this.runAfterLoading(() -> {
            if (getCurrentStyle().equals("photo_age")) {
                mainImage.setImageBitmap(watermarkBitmap);
                setResultContainerVisible(true);
                setResultPanelVisible(false);
                setStyleListVisible(false);
                setResultPanelVisible(false);

            } else {
                // With no selection yet, position 1 is used: for change_gender that is the source
                // photo, and for the other styles it is the first effect, shown with
                // watermarkBitmap.
                int selectedPos = GrowOldPreviewFragment.this.currentPosition < 0 ? 1 : GrowOldPreviewFragment.this.currentPosition;
                if (isMaleOption(selectedPos)) {
                    mainImage.setImageBitmap(originBitmap);
                    setResultContainerVisible(false);
                    setResultPanelVisible(true);
                } else {
                    mainImage.setImageBitmap(watermarkBitmap);
                    setResultContainerVisible(true);
                    setResultPanelVisible(false);
                }
                setStyleListVisible(true);
                GrowOldPreviewFragment.this.adapter.setPosition(selectedPos);
            }

            GrowOldPreviewFragment.this.setCloseButtonVisible(true);
            GrowOldPreviewFragment.this.setNoticeVisible(false);
            if (shareButton != null) {
                shareButton.setVisibility(View.VISIBLE);
            }

            // The icon fades in only while AppSessionHolder reports a valid session, and that
            // session is refreshed first.
            if (loadingIcon != null && AppSessionHolder.INSTANCE.isValid()) {
                AppSessionHolder.INSTANCE.refresh();
                ViewFader.INSTANCE.show(loadingIcon);
            }

            if (hintText != null) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(TipsProvider.INSTANCE.getTip());
            }

        });
    }

    /**
     * Brings the loading screen back for another wait. The ad is reloaded only when stateChanged
     * was set by a list change or by runAfterLoading, and loadStartTime is reset so that
     * runAfterLoading waits the full minimum again.
     */
    public final void resumeLoading() {
        if (stateChanged) {
            if (adController != null) {
                adController.load();
            }
        }
        stateChanged = false;
        adContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        progressAnim.playAnimation();
        loadStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Shows watermarkBitmap behind the loading screen with the close button, panels and list
     * hidden; while bottomContainer is visible, onBackPressed consumes back presses.
     */
    public final void showWaitingState() {
        resumeLoading();
        mainImage.setImageBitmap(watermarkBitmap);
        setResultContainerVisible(false);
        setResultPanelVisible(false);
        setCloseButtonVisible(false);
        setNoticeVisible(true);
        setStyleListVisible(false);
    }


    /**
     * -1 closes the page, 3 opens SettingsActivity, and other values do nothing.
     */
    @Override
    public void onPositiveClick(int i) {
        if (i != -1) {
            switch (i) {
                case 3:
                    startActivity(new Intent(this.hostActivity, SettingsActivity.class));
                    return;
                default:
                    return;
            }
        } else {
            finishPage();
        }
    }

    @Override
    public void onNegativeClick(int i) {

    }

    @Override
    public boolean isEligible() {
        return false;
    }

    /**
     * Returns true when processing may start, meaning the privacy gate is off or consent was
     * stored earlier. Otherwise it shows privacyDialog and returns false. The OK button then hides
     * the dialog, starts startLocalProcessing and stores consent, while the other two buttons
     * close the page.
     */
    public final boolean shouldShowPrivacy() {
        if (!FeatureFlags.isPrivacyEnabled()) {
            return true;
        }
        Context context = this.getContext();
        boolean hasAgreed = CommonSharedPrefs.readBoolean("sp_play_game_name", context, "key_user_privacy", false);
        if (hasAgreed) {
            this.privacyDialog.setVisibility(View.GONE);
            return true;
        } else {
            ConsentTextHelper.setupPrivacyText(context, this.privacyText);
            this.privacyDialog.setVisibility(View.VISIBLE);
            this.privacyOkButton.setOnClickListener(view -> {
                GrowOldPreviewFragment.this.privacyDialog.setVisibility(View.GONE);
                GrowOldPreviewFragment.this.startLocalProcessing();
                CommonSharedPrefs.writeBoolean("sp_play_game_name", GrowOldPreviewFragment.this.getContext(), "key_user_privacy", true);
            });
            this.privacyAgreeButton.setOnClickListener(view -> GrowOldPreviewFragment.this.finishPage());
            this.privacyCancelButton.setOnClickListener(view -> GrowOldPreviewFragment.this.finishPage());
            return false;
        }
    }

    /**
     * Closes the page through the host activity's back handling rather than finishing it directly.
     */
    public final void finishPage() {
        if (this.hostActivity != null) {
            this.hostActivity.onBackPressed();
        }
    }

    /**
     * Returns true to consume the press. A page with the privacy dialog up or with an error code
     * lets the press through. A visible save overlay, a visible loading container or a hidden
     * close button swallows it, and a showing progress view is dismissed while an interstitial is
     * shown. Otherwise the back event is reported and handleBackWithAd decides.
     */
    public boolean onBackPressed() {
        boolean ready = isReadyToUse();
        int position = 0;
        if (!ready) {
            return false;
        }
        if (privacyDialog != null && privacyDialog.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (savingView != null && savingView.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (bottomContainer != null && bottomContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (errorCode != 0) {
            // Codes above 1 that carry a message show it, and codes of -1 or less show the generic
            // text; errorCode 1 shows nothing but still lets the press through.
            if (errorCode > 1 && !TextUtils.isEmpty(errorMessage)) {
                ToastHelper.showToast(getContext(), errorMessage);
            } else if (errorCode <= -1) {
                ToastHelper.showToast(getContext(), getString(R.string.a94));
            }
            return false;
        }
        if (closeButton != null && closeButton.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (progressView != null && progressView.isShowing()) {
            progressView.hide();
            if (interstitialAdManager != null) {
                interstitialAdManager.show(adPlacement);
            }
            return true;
        }
        // The reported position is the adapter's, or 1 when there is no adapter and the style is
        // not photo_age, and otherwise 0.
        if (adapter != null) {
            position = adapter.getPosition();
        } else if (!"photo_age".equals(extraType)) {
            position = 1;
        }
        ParamEventSender.sendFullEvent("fun_preview_page", formSource, "back", null, null, CameraActivity.Companion.getSourceName(getCurrentStyle()), PlayTypeConfig.getTypedValue(getCurrentStyle(), position));
        return handleBackWithAd();
    }


    /**
     * Drops any fetch posted by scheduleRemoteGenerate and nulls mainHandler, which
     * showPhotoAgeResult checks before using it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (loadingIcon != null) {
            loadingIcon.setAnimation(null);
        }

    }

    /**
     * Event type 6 re-reads the free flag and reruns onInitDone, which unlocks the entries and
     * continues the flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PermissionHelper.Event event) {
        if (event.getType() == 6) {
            freeMode = TotalControl.INSTANCE.isEnabled();
            onInitDone();
        }
    }

    /**
     * VIP forces freeMode on. Otherwise freeMode is re-read inside the condition, and if it is on
     * while an upload id exists, onInitDone continues the flow.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (isVip) {
            freeMode = true;
        } else if ((freeMode = TotalControl.INSTANCE.isEnabled()) && !TextUtils.isEmpty(remoteRequestId)) {
            onInitDone();
        }
    }


    /**
     * The order matters: readArguments sets elapsedTime and the timers, bindViews needs the layout
     * set just before it, and setupAdapter, called through initSetup, needs the bound views.
     */
    @Override
    public void onLazyInit(Bundle bundle) {
        super.onLazyInit(bundle);

        this.setContentLayout(R.layout.w6);
        this.readArguments();
        if (isVip) {
            this.freeMode = true;
        }

        this.bindViews();
        this.initSetup();
        this.showBanner(this.adContainer);
        String type = this.extraType;
        if (type == null || type.isEmpty()) {
            this.finishPage();
        }
        this.startProcessing();
        ParamEventSender.sendIndexedEvent("fun_preview_page", formSource, null, null, 0, CameraActivity.Companion.getSourceName(this.extraType));
    }


    public final void initSetup() {
        this.setupAdapter();
    }

    /**
     * Parses the text before the first %, so "75%" gives 75. Null gives 0, and anything that
     * Integer.parseInt rejects, such as "12.5%", is caught and also gives 0.
     */
    public final int parsePercent(String label) {
        int value = 0;
        try {
            String numberPart = label != null ? label.split("%")[0] : "0";
            value = Integer.parseInt(numberPart);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Shows or hides loadingLayout; showPhotoAgeResult shows resultContainer directly.
     */
    public final void setResultContainerVisible(boolean show) {
        if (loadingLayout == null) {
            return;
        }
        this.loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void setNoticeVisible(boolean show) {
        if (noticeText == null) {
            return;
        }
        this.noticeText.setVisibility(View.GONE);
    }

    public final void setStyleListVisible(boolean show) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void setResultPanelVisible(boolean show) {
        if (resultPanel == null) {
            return;
        }
        this.resultPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Id 0 shows originBitmap. For an effect id, a missing result list or a locked entry shows
     * watermarkBitmap, and an unlocked entry loads its faceItems slot, 0, 1 or 2 as in
     * saveWithWatermark, or an empty URL when the list is too short.
     */
    public final void applyMenuEntry(MenuEntry entry) {
        this.errorView.setVisibility(View.GONE);
        switch (entry.getIconRes()) {
            case 0:
                this.showBitmap(originBitmap);
                break;
            case 101:
            case 111:
            case 201:
            case 301:
                if (faceItems == null || faceItems.size() <= 0) {
                    showBitmap(this.watermarkBitmap);
                } else if (entry.isSelected()) {

                    if (faceItems != null && faceItems.size() > 0) {
                        loadImageUrl(faceItems.get(0).getImageUrl());
                    } else {
                        loadImageUrl("");
                    }

                } else {
                    showBitmap(this.watermarkBitmap);
                }
                break;
            case 102:
            case 112:
            case 302:
                if (faceItems == null || faceItems.size() <= 0) {
                    showBitmap(this.watermarkBitmap);
                } else if (entry.isSelected()) {
                    if (faceItems != null && faceItems.size() > 1) {
                        loadImageUrl(faceItems.get(1).getImageUrl());
                    } else {
                        loadImageUrl("");
                    }
                } else {
                    showBitmap(this.watermarkBitmap);
                }
                break;
            case 103:
            case 113:
                if (faceItems == null || faceItems.size() <= 0) {
                    showBitmap(this.watermarkBitmap);
                } else if (entry.isSelected()) {
                    if (faceItems != null && faceItems.size() > 2) {
                        loadImageUrl(faceItems.get(2).getImageUrl());
                    } else {
                        loadImageUrl("");
                    }
                } else {
                    showBitmap(this.watermarkBitmap);
                }


        }
    }

    /**
     * adReady is forced true when refreshResultUI turned auto-loading off, when an error is
     * recorded, or when the result image never loaded. Of the helper's two callbacks, one finishes
     * the activity 1000 ms later and the other saves through onSaveClicked.
     */
    public final boolean handleBackWithAd() {
        if (!autoLoadEnabled || errorCode != 0 || !imageLoaded) {
            adReady = true;
        }
        return ExitDialogHelper.INSTANCE.showExitDialogOrRecommend(
                hostActivity, getChildFragmentManager(), isVip, adReady,
                () -> {
                    if (hostActivity != null && recyclerView != null) {
                        recyclerView.postDelayed(() -> hostActivity.finish(), 1000L);
                    }
                },
                view -> onSaveClicked()
        );
    }


    /**
     * Unlike resumeLoading, it loads the ad every time and only sets the animation asset without
     * calling playAnimation; loadStartTime marks the start of the minimum wait.
     */
    public final void showLoadingBubble() {
        if (adController != null) {
            adController.load();
        }
        adContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        progressAnim.setImageAssetsFolder("anim");
        progressAnim.setAnimation(R.raw.f);
        loadStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Ends the save overlay; onSaveFinished calls it before deciding between the editor and a
     * failure report.
     */
    public final void hideSaveProgress() {
        savingView.setVisibility(View.GONE);
        saveAnimation.cancelAnimation();
    }

    /**
     * Shows savingView and replays saveAnimation; it is used on every save after the first.
     */
    public final void hideSaveProgressAnim() {
        savingView.setVisibility(View.VISIBLE);
        saveAnimation.playAnimation();
    }

    /**
     * First-save setup: shows savingView and loads the save animation from the anim assets folder.
     */
    public final void showLoadingAnim() {
        savingView.setVisibility(View.VISIBLE);
        saveAnimation.setImageAssetsFolder("anim");
        saveAnimation.setAnimation(R.raw.i);
    }

    /**
     * Clears any Glide request on mainImage first, so that a load still in flight cannot replace
     * this bitmap afterwards.
     */
    public final void showBitmap(Bitmap bitmap) {
        if (!this.isReadyToUse()) {
            return;
        }

        if (this.errorText.getVisibility() == View.VISIBLE) {
            this.errorText.setVisibility(View.GONE);
        }

        if (this.errorView.getVisibility() == View.VISIBLE) {
            this.errorView.setVisibility(View.GONE);
        }
        Glide.with(this).clear(this.mainImage);
        this.mainImage.setImageBitmap(bitmap);
    }

    /**
     * Every style switch in this class keys off this value, while some checks read extraType
     * instead.
     */
    public final String getCurrentStyle() {
        return getStringArgument("grow_old");
    }

    /**
     * Uses the same id-to-slot mapping as saveWithWatermark. For photo_age it takes the first
     * face's result id, and 401 matches no case. A null or short faceItems throws, the exception
     * is caught, and the earlier selectedStyleId is kept.
     */
    public final void updateSelectedStyleId() {
        int id = -1;
        if (getCurrentStyle().equals("photo_age")) {
            id = 401;
            if (faceInfos != null && faceInfos.size() > 0) {
                selectedStyleId = faceInfos.get(0).getResultId();
            }
        } else {
            id = adapter.getSelectedItem().getIconRes();
        }
        switch (id) {
            case 101:
            case 111:
            case 201:
            case 301:
                try {
                    selectedStyleId = faceItems.get(0).getResultId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 102:
            case 112:
            case 302:
                try {
                    selectedStyleId = faceItems.get(1).getResultId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 103:
            case 113:
                try {
                    selectedStyleId = faceItems.get(2).getResultId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Posts r on delayHandler so that the loading view stays up at least elapsedTime after
     * loadStartTime. With elapsedTime 3000, loadStartTime 10000 and the current time 11200, the
     * delay is 1800 ms, and a negative delay runs as soon as possible. Earlier posts are removed
     * first, so only the latest r runs.
     */
    public final void runAfterLoading(Runnable r) {
        long currentTime = SystemClock.elapsedRealtime();
        long delay = (elapsedTime + loadStartTime) - currentTime;
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.postDelayed(() -> {
            if (!isReadyToUse()) {
                Log.d("GrowOldPreviewFragment", "mStopFullLoadingRunable run activity is finished()");
                return;
            }
            // Takes down the loading screen and its ad, sets stateChanged so that resumeLoading
            // reloads the ad, and shows the close button before running r.
            bottomContainer.setVisibility(View.GONE);
            progressAnim.cancelAnimation();
            stateChanged = true;
            adContainer.removeAllViews();
            adContainer.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            if (r != null) {
                r.run();
            }
            // processing was set by markSaveRequested; it is reset here, and the page closes after
            // r has run.
            if (GrowOldPreviewFragment.this.processing.getAndSet(false)) {
                GrowOldPreviewFragment.this.finishPage();
            }
        }, delay);
    }

    /**
     * Shows the results for every style, not only photo_age. It cancels pending fetches on
     * mainHandler and clears errorCode so that back no longer reports an error, then waits out the
     * minimum loading time.
     */
    public final void showPhotoAgeResult() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        errorCode = 0;
        GrowOldPreviewFragment.this.runAfterLoading(() -> {
            if (!getCurrentStyle().equals("photo_age")) {
                // With no selection, position 1 is used. The cartoon styles have one effect and
                // load slot 0. grow_old and younger load slot position - 1. change_gender only
                // records the position and leaves loading to applyMenuEntry, setting
                // isWaitingReward true only at position 1.
                int selectedPos = GrowOldPreviewFragment.this.currentPosition < 0 ? 1 : GrowOldPreviewFragment.this.currentPosition;
                if (!getCurrentStyle().equals("cartoon_face") && !getCurrentStyle().equals("cartoon_face_3d")) {
                    if (getCurrentStyle().equals("change_gender")) {
                        if (adapter.getSelectedItem() != null && selectedPos != 1) {
                            Log.e("GrowOldPreviewFragment", "refreshResultUI() -- position = " + selectedPos);
                            positionShown.put(selectedPos, true);
                        }
                        isWaitingReward = selectedPos == 1;
                    } else {
                        if (selectedPos > 0) {
                            if (adapter.getSelectedItem() != null) {
                                Log.e("GrowOldPreviewFragment", "refreshResultUI() -- position = " + selectedPos);
                                positionShown.put(selectedPos, true);
                            }
                            // For example, position 2 in grow_old loads faceItems[1], and a list
                            // shorter than that gives an empty URL.
                            if (faceItems == null || faceItems.size() <= selectedPos - 1) {
                                loadImageUrl("");
                            } else {
                                loadImageUrl(faceItems.get(selectedPos - 1).getImageUrl());
                            }
                            isWaitingReward = false;
                        } else {
                            GrowOldPreviewFragment.this.mainImage.setImageBitmap(originBitmap);
                        }
                    }
                } else if (selectedPos > 0) {
                    if (adapter.getSelectedItem() != null) {
                        Log.e("GrowOldPreviewFragment", "refreshResultUI() -- position = " + selectedPos);
                        positionShown.put(selectedPos, true);
                    }
                    if (faceItems == null || faceItems.size() <= 0) {
                        loadImageUrl("");
                    } else {
                        loadImageUrl(faceItems.get(0).getImageUrl());
                    }
                    isWaitingReward = false;
                } else {
                    GrowOldPreviewFragment.this.mainImage.setImageBitmap(originBitmap);
                }

                setResultContainerVisible(false);
                setResultPanelVisible(true);
                setCloseButtonVisible(true);
                setNoticeVisible(false);
                setStyleListVisible(true);

                adapter.setPosition(selectedPos);
                // legacyMode unlocks every entry, and otherwise only the selected one;
                // applyMenuEntry then shows the selected entry.
                if (legacyMode) {
                    isPendingCharge = true;
                    adapter.selectAll();
                } else {
                    adapter.setSelectedChecked(true);
                }

                if (adapter.getSelectedItem() != null) {
                    GrowOldPreviewFragment.this.applyMenuEntry(adapter.getSelectedItem());
                }

            } else {
                // photo_age clears the reward unlock and, when a face came back, shows the score
                // view in place of mainImage.
                GrowOldReward.INSTANCE.setUnlocked(false);
                mainImage.setImageBitmap(originBitmap);
                setStyleListVisible(false);
                setResultPanelVisible(false);
                setResultContainerVisible(false);
                setNoticeVisible(false);
                setCloseButtonVisible(true);
                if (faceInfos != null && faceInfos.size() > 0) {

                    final FaceAnalysisResult faceInfo = faceInfos.get(0);
                    // The render is kept in resultBitmap, which saveWithWatermark uses for
                    // photo_age.
                    resultBitmap = FaceMaskRenderer.renderFaceMask(originBitmap, faceInfo);
                    mainImage.setVisibility(View.GONE);
                    resultContainer.setVisibility(View.VISIBLE);

                    resultImage.setImageBitmap(resultBitmap);
                    scoreText.setText(String.valueOf(faceInfo.getScore()));
                    String mainTitle = "";
                    // Math.random() times the list size truncates to an index from 0 to size - 1;
                    // isMale picks the positive list, and otherwise the negative list is used.
                    if (faceInfo.isMale()) {
                        List<String> positiveTexts = Texts.Companion.get().getPositiveTexts();
                        mainTitle = positiveTexts.get(((int) (Math.random() * positiveTexts.size())));
                    } else {
                        List<String> negativeTexts = Texts.Companion.get().getNegativeTexts();
                        mainTitle = negativeTexts.get(((int) (Math.random() * negativeTexts.size())));
                    }
                    tipText.setText(mainTitle);

                    mainTitle = faceInfo.getScore() + getString(R.string.abw);


                    titleText.setText(mainTitle);
                    subtitleText.setText(faceInfo.description);

                    FaceFortune luckInfo = faceInfo.getFortune();

                    // The fortune block is shown only when a composite index exists and
                    // PlayTypeConfig.isFeatureDisabled() returns true.
                    boolean show = luckInfo != null && !TextUtils.isEmpty(luckInfo.getCompositeIndex()) && PlayTypeConfig.isFeatureDisabled();
                    if (show == false) {
                        luckyLayout.setVisibility(View.GONE);
                    } else {
                        luckyLayout.setVisibility(View.VISIBLE);

                        // Each text is set just before the bar that gets its parsed number: work
                        // on luckyColorText and progressBar1, financial on statLabel1 and
                        // progressBar2, love on statLabel2 and progressBar3, and health on
                        // statLabel4 and progressBar4.
                        setStarRating(parsePercent(luckInfo.getCompositeIndex()));

                        luckyColorText.setText(luckInfo.getWorkIndex());
                        int score1 = parsePercent(luckInfo.getWorkIndex());
                        progressBar1.setProgress(score1);
                        statLabel1.setText(luckInfo.getFinancialIndex());

                        int score2 = parsePercent(luckInfo.getFinancialIndex());
                        progressBar2.setProgress(score2);
                        statLabel2.setText(luckInfo.getLoveIndex());

                        int score3 = parsePercent(luckInfo.getLoveIndex());
                        progressBar3.setProgress(score3);
                        statLabel4.setText(luckInfo.getHealthIndex());

                        int score4 = parsePercent(luckInfo.getHealthIndex());
                        progressBar4.setProgress(score4);
                        statLabel5.setText(luckInfo.getLuckyColor());
                        statLabel3.setText(luckInfo.getTodayOverview());
                        statLabel6.setText(luckInfo.getLuckyNumber());
                    }
                }
            }
        });
    }


    /**
     * Used for photo_age. Any exception during setup is caught and ends the save without calling
     * onSaveFinished.
     */
    public final void saveFromLocalView(boolean withWatermark) {
        try {
            saveStartTime = System.currentTimeMillis();
            showAd(86);
            if (isProcessing) {
                hideSaveProgressAnim();
            } else {
                isProcessing = true;
                showLoadingAnim();
            }
            // Captures the layout twice: once as it is, and once after captureView has been shown
            // and drawn, which is why the second capture is posted. With withWatermark false, both captures
            // show the same content.
            final Bitmap clonedBitmap = captureLayout.getBitmap();
            if (clonedBitmap == null) {
                return;
            }

            if (withWatermark) {
                captureView.setVisibility(View.VISIBLE);
            }

            captureView.post(() -> {
                final Bitmap finalBitmap = captureLayout.getBitmap();
                captureView.setVisibility(View.INVISIBLE);
                if (finalBitmap == null) {
                    return;
                }

                Task.callInBackground(() -> buildWatermarkPaths(clonedBitmap, finalBitmap))
                        .continueWith(task -> {
                            List<String> paths = task.getResult();
                            // The continuation skips onSaveFinished when the host is gone or the
                            // fragment is no longer added.
                            if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing() || !isAdded()) {
                                return null;
                            }

                            onSaveFinished(withWatermark, paths);
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
            });
        } catch (Exception e) {
        }

    }

    /**
     * Keeps the save animation up for at least getSaveLoadingMinTime seconds from saveStartTime:
     * with 2 s and a save that took 700 ms, the post waits 1300 ms. Exactly two paths with a live
     * host open the editor with paths.get(1) and paths.get(0). Otherwise a failure is reported, as
     * watermark_fail when more than one path came back and as original_image_fail otherwise.
     */
    public final void onSaveFinished(boolean flag, List<String> paths) {
        savingView.postDelayed(() -> {
            hideSaveProgress();
            if (paths != null && paths.size() == 2 && hostActivity != null) {
                ParamEventSender.sendSevenParams("fun_preview_page", "save_success", "save", null, 0, CameraActivity.Companion.getSourceName(extraType), "");

                // Carries the style's source name, extraType, selectedStyleId and the watermark
                // flag to the editor.
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.type = CameraActivity.Companion.getSourceName(getCurrentStyle());
                deviceInfo.source = "fun";
                deviceInfo.extraType = extraType;
                deviceInfo.selectedStyleId = selectedStyleId;
                deviceInfo.flag = flag;
                deviceInfo.count = 1;

                EditorLauncher.startEditor(hostActivity, paths.get(1), paths.get(0), deviceInfo, null, 1, "photo_age".equals(extraType));
            } else {
                String failKey = "original_image_fail";
                if (paths != null && paths.size() > 1) {
                    failKey = "watermark_fail";
                }
                ParamEventSender.sendSevenParams("fun_preview_page", "save_fail", "save", null, 0, CameraActivity.Companion.getSourceName(extraType), failKey);
            }


            hideAd(86);
        }, PlayTypeConfig.getSaveLoadingMinTime() * 1000 - System.currentTimeMillis() + saveStartTime);
    }

    /**
     * Passed to ExitDialogHelper by handleBackWithAd; onSaveClicked sets it, and so do
     * handleBackWithAd's own checks.
     */
    public boolean adReady;


}
