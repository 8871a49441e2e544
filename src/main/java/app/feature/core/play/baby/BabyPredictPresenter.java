/*
 * Presenter for a two-photo prediction screen that turns two chosen pictures into generated face
 * results. Each pick is checked off the main thread by fully decoding it with Glide. A valid pick
 * is stored and shown, and a new path resets the stage counter `status`. Starting a run joins both
 * pictures side by side, saves the joined image and sends it for remote face scoring, then keeps
 * one left and one right face and crops each. It then requests generated faces and downloads them
 * into `resultPaths`, and `onPredictResult` turns the stage code into a new `status` and view
 * calls on the UI thread. Fields are written on background threads and read on the UI thread, and
 * `status` decides which finished stages a retry may skip.
 */
package app.feature.core.play.baby;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.squareup.picasso.Picasso;
import com.solvidor.xprojects.R;

import gallery.picker.lib.album.select.AlbumHelper;
import shared.common.core.util.DisplayUtils;
import app.camera.core.data.changeface.ChangeFaceApi;
import app.camera.core.data.changeface.CoeffItem;
import app.camera.core.data.changeface.PlayTypeConfig;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.common.core.data.image.core.PictureLoader;
import sdk.core.common.network.api.LoadException;
import app.client.base.core.config.FeatureFlags;
import app.main.base.common.BannerAdapter2.EventTracker;
import app.studio.core.base.util.ImageSaver;
import com.common.library.ui.loading.Host;
import com.filter.camera.base.mvp.presenter.BasePresenter;
import app.editor.feature.fusion.FusionView;
import app.home.core.ui.presenter.PredictCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import renriria.UnlockGuideActivity;

public final class BabyPredictPresenter extends BasePresenter implements PredictCallback {

    /**
     * Path of the picture for the left half of the joined image; set only after it decodes to a
     * valid bitmap.
     */
    public String topPath;
    /**
     * Path of the picture for the right half of the joined image, set under the same validity rule
     * as `topPath`.
     */
    public String bottomPath;
    /**
     * Saved joined image from the last run, reused by `runPrediction` when `status` is at least 3;
     * it becomes null when saving fails.
     */
    public String combinedPath;

    /**
     * Checksum of the first chosen face, set at the start of `requestFaces` even if the request
     * then fails, and passed to `showEvent` on success.
     */
    public String requestId = "";
    /**
     * Generated-face items from the last successful request; a retry with `status` of 4 or more
     * only downloads these again.
     */
    public List<CoeffItem> faceItems;

    /**
     * Result map handed to the view: index text maps to a saved file, saved file maps to a result
     * id, and "tPath"/"bPath" map to the two source images.
     */
    public final HashMap<String, String> resultPaths = new HashMap<>();
    /**
     * Paths of the two saved face crops under the keys "tPath" and "bPath"; a failed crop leaves
     * its key unset.
     */
    public HashMap<String, String> cachePaths = new HashMap<>();

    /**
     * Stage counter for retries: 0 after success, 1 forces a full run, 3 allows reuse of the
     * joined image or face pair, and 4 or more allows a download-only retry.
     */
    public int status;
    /**
     * Server message from the last `LoadException`; it is shown only when `errorCode` is above 1
     * and the text is not empty.
     */
    public String errorMessage = "";
    /**
     * Last failure code: a server code from `LoadException`, or -1 for a local failure or when no
     * face was found.
     */
    public int errorCode;

    /**
     * Left and right faces chosen from the scoring response; reused when `status` is at least 3 so
     * scoring is not repeated.
     */
    public Pair<FaceAnalysisResult, FaceAnalysisResult> pickedPair;

    /**
     * Handles a newly chosen left picture: null or blank paths are ignored, the decode check runs
     * on a background thread, and the result is handled on the UI thread.
     */
    @Override
    public void onSuccess(String topPathInput) {
        boolean empty = topPathInput == null || StringsKt.isBlank(topPathInput);
        if (!empty) {
            Context ctx2;
            Host view = getView();
            if (view != null) ctx2 = view.getHostContext();
            else ctx2 = null;
            // With no host context there is nothing to decode with or report to, so the pick is
            // dropped silently.
            if (ctx2 == null) {
                return;
            }
            Context ctx3 = ctx2;
            // The Glide `get()` in the check blocks, so it must stay on the background executor,
            // with only the view work moved to the UI executor.
            Task.callInBackground(() -> checkTopImage(ctx3, topPathInput))
                    .continueWith(
                            task -> onRightPicked(this, topPathInput, ctx3, task),
                            Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Blocking validity check: Glide decodes at original size (Integer.MIN_VALUE is its
     * original-size marker), and any load or decode exception yields false instead of propagating.
     */
    public static final Boolean checkTopImage(Context ctx, String path) {
        try {
            return PictureLoader.isValidBitmap(Glide.with(ctx).asBitmap().load(path)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * UI-thread continuation for a left pick: it does nothing once the host is gone; otherwise it
     * shows the preview or the invalid-image message.
     */
    public static final kotlin.Unit onRightPicked(BabyPredictPresenter this$0, String path, Context ctx, Task<Boolean> task) {
        if (this$0.isHostGone()) return kotlin.Unit.INSTANCE;
        boolean it = task.getResult();
        FusionView fusionView = null;

        if (it) {
            // A different path makes the saved joined image, face pair and items stale, so
            // `status` drops to 1 to force a full run; choosing the same path again keeps the
            // stage.
            if (!Intrinsics.areEqual(path, this$0.topPath)) {
                this$0.status = 1;
            }
            this$0.topPath = path;

            Host view = this$0.getView();
            if (view instanceof FusionView) fusionView = ((FusionView) view); else fusionView = null;
            if (fusionView != null) fusionView.showPreviewImage(this$0.topPath);
        } else {
            Host view = this$0.getView();
            if (view instanceof FusionView) fusionView = ((FusionView) view); else fusionView = null;
            if (fusionView != null) {
                String string = ctx.getString(R.string.zv);
                fusionView.showError(string);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Starts a prediction run after three checks, in order: a host context, both pictures chosen,
     * and privacy agreement. Only when all pass is the loading state shown and the background run
     * started.
     */
    @Override
    public void onCancel() {
        Host view = getView();
        Context ctx = null;
        if (view != null) ctx = view.getHostContext();
        if (ctx == null) {
            return;
        }
        boolean topEmpty = topPath == null || StringsKt.isBlank(topPath);
        boolean bottomEmpty = bottomPath == null || StringsKt.isBlank(bottomPath);
        // Either side missing shows a message and stops before any network or file work.
        if (topEmpty || bottomEmpty) {
            Host host = getView();
            FusionView fusionView = null;
            if (host instanceof FusionView) fusionView = ((FusionView) host); else fusionView = null;
            if (fusionView != null) {
                String string = ctx.getString(R.string.zy);
                fusionView.showError(string);
            }
            return;
        }
        // When the privacy flag is on and no agreement is stored, the dialog replaces the run; the
        // user must start it again after agreeing.
        if (needsPrivacyAgreement(ctx)) {
            Host host = getView();
            FusionView fusionView = null;
            if (host instanceof FusionView) fusionView = ((FusionView) host); else fusionView = null;
            if (fusionView != null) fusionView.showPrivacyDialog();
            return;
        }
        Host host = getView();
        FusionView fusionView = null;
        if (host instanceof FusionView) fusionView = ((FusionView) host); else fusionView = null;
        if (fusionView != null) fusionView.showLoading();

        Context ctx2 = ctx;
        // `runPrediction` blocks on network and disk, so it runs on a background thread and its
        // result code goes to `onPredictResult` on the UI thread.
        Task.callInBackground(() -> runPrediction(this, ctx2))
                .continueWith(
                        task -> onPredictResult(this, ctx2, task),
                        Task.UI_THREAD_EXECUTOR);
    }

    // Result codes: 1 = no image/face, 2 = face detection failed, 3 = done, 4 = generation failed, 5 = download failed
    public static final Integer runPrediction(BabyPredictPresenter this$0, Context ctx) {
        // Resume from stage 4 or higher: when items are already known, only their images are
        // fetched again. For example, a run that ended with code 5 sets `status` to 4, so the
        // retry skips scoring and generation.
        if (this$0.status >= 4 && this$0.faceItems != null && Boolean.valueOf(!this$0.faceItems.isEmpty()).equals(Boolean.TRUE)) {
            return this$0.cacheFaceImages(ctx, this$0.faceItems);
        }
        // Resume from stage 3 with a known face pair: scoring is skipped and generation is
        // requested again.
        if (this$0.status >= 3 && this$0.pickedPair != null) {
            List<CoeffItem> changes = this$0.requestFaces(this$0.pickedPair);
            if (changes == null) return 4;
            this$0.faceItems = changes;
            return this$0.cacheFaceImages(ctx, changes);
        }
        // Resume from stage 3 with only a saved joined image: it is reloaded at screen width and
        // scored again, so the side-by-side drawing is skipped.
        if (this$0.status >= 3 && this$0.combinedPath != null && !StringsKt.isBlank(this$0.combinedPath)) {
            Bitmap bitmap = AlbumHelper.INSTANCE.loadThumbnailFromUri(ctx, this$0.combinedPath, DisplayUtils.getScreenWidth(ctx), 0);
            if (bitmap == null) return 1;
            Pair<FaceAnalysisResult, FaceAnalysisResult> pair = this$0.predictFaces(ctx, this$0.combinedPath, bitmap);
            if (pair == null) return 2;
            this$0.pickedPair = pair;
            List<CoeffItem> changes = this$0.requestFaces(this$0.pickedPair);
            if (changes == null) return 4;
            this$0.faceItems = changes;
            return this$0.cacheFaceImages(ctx, changes);
        }
        // Full run: draw both pictures side by side, save the result, score it, pick faces,
        // request generation and download. Each stage returns its own failure code.
        Bitmap combined = this$0.buildCombinedImage(ctx);
        if (combined == null) return 1;
        String cachePath = this$0.cacheCombinedImage(ctx, combined);
        this$0.combinedPath = cachePath;
        // `combinedPath` is assigned before this check, so a failed save also clears any older
        // joined image.
        if (cachePath == null) return 1;
        Pair<FaceAnalysisResult, FaceAnalysisResult> pair = this$0.predictFaces(ctx, cachePath, combined);
        if (pair == null) return 2;
        this$0.pickedPair = pair;
        List<CoeffItem> changes = this$0.requestFaces(this$0.pickedPair);
        if (changes == null) return 4;
        this$0.faceItems = changes;
        return this$0.cacheFaceImages(ctx, changes);
    }

    /**
     * Maps the background result code to a new `status`, error display and tracking, then stops
     * the loading state first in every branch. It does nothing if the host has gone away
     * meanwhile.
     */
    public static final kotlin.Unit onPredictResult(BabyPredictPresenter this$0, Context ctx, Task<Integer> task) {
        if (this$0.isHostGone()) return kotlin.Unit.INSTANCE;
        FusionView fusionView = null;
        Host view = this$0.getView();
        if (view instanceof FusionView) fusionView = ((FusionView) view); else fusionView = null;
        if (fusionView != null) fusionView.hideLoading();

        Integer result = task.getResult();
        // Code 1 (no usable image) always shows the generic message, records -1 as the failure
        // code, and passes that code to `showProgress`.
        if (result != null && result == 1) {
            this$0.status = 1;
            this$0.errorCode = -1;
            this$0.reportFailure();

            FusionView fusionView2 = null;
            Host host = this$0.getView();
            if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
            if (fusionView2 != null) {
                String string = ctx.getString(R.string.a94);
                fusionView2.showError(string);
            }
            FusionView progressView = null;
            Host progressHost = this$0.getView();
            if (progressHost instanceof FusionView) progressView = ((FusionView) progressHost); else progressView = null;
            if (progressView != null) progressView.showProgress(this$0.errorCode);
            return kotlin.Unit.INSTANCE;
        }
        if (result != null && result == 2) {
            // Server codes 407 and 409 force a full run next time; any other code keeps `status`
            // at 2.
            if (this$0.errorCode == 407 || this$0.errorCode == 409) this$0.status = 1; else this$0.status = 2;
            // Message rule shared by several branches: a code above 1 with text shows the server
            // text, and a code of -1 or below shows the generic string. Codes 0 and 1, or a server
            // code without text, show nothing; for example 500 with an empty message stays silent.
            if (this$0.errorCode <= 1 || this$0.errorMessage.length() <= 0) {
                if (this$0.errorCode <= -1) {
                    FusionView fusionView2 = null;
                    Host host = this$0.getView();
                    if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
                    if (fusionView2 != null) {
                        String string = ctx.getString(R.string.a94);
                        fusionView2.showError(string);
                    }
                }
            } else {
                FusionView fusionView2 = null;
                Host host = this$0.getView();
                if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
                if (fusionView2 != null) fusionView2.showError(this$0.errorMessage);
            }
            return kotlin.Unit.INSTANCE;
        }
        if (result != null && result == 4) {
            int mapped;
            // Generation failure: codes 407, 409 and 412 to 414 send the next run back to the
            // start, and any other code keeps stage 3 so the saved face pair is reused.
            switch (this$0.errorCode) {
                case 407:
                case 409:
                case 412:
                case 413:
                case 414:
                    mapped = 1;
                    break;
                default:
                    mapped = 3;
                    break;
            }
            this$0.status = mapped;
            if (this$0.errorCode <= 1 || this$0.errorMessage.length() <= 0) {
                if (this$0.errorCode <= -1) {
                    FusionView fusionView2 = null;
                    Host host = this$0.getView();
                    if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
                    if (fusionView2 != null) {
                        String string = ctx.getString(R.string.a94);
                        fusionView2.showError(string);
                    }
                }
            } else {
                FusionView fusionView2 = null;
                Host host = this$0.getView();
                if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
                if (fusionView2 != null) fusionView2.showError(this$0.errorMessage);
            }
            return kotlin.Unit.INSTANCE;
        }
        // Download failure sets `status` to 4, so the next run only downloads the known items
        // again.
        if (result != null && result == 5) {
            this$0.status = 4;
            FusionView fusionView2 = null;
            Host host = this$0.getView();
            if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
            if (fusionView2 != null) {
                String string = ctx.getString(R.string.zw);
                fusionView2.showError(string);
            }
            return kotlin.Unit.INSTANCE;
        }
        // Success resets `status` to 0 and adds the two source paths to `resultPaths` before
        // handing them to the view.
        if (result != null && result == 3) {
            this$0.status = 0;
            this$0.reportSuccess();

            HashMap<String, String> map = this$0.resultPaths;
            // The face crop is preferred, then the original picture, then an empty string; so a
            // failed crop still gives the view the full left picture.
            String tPath = this$0.cachePaths.get("tPath");
            if (tPath == null) tPath = this$0.topPath;
            if (tPath == null) tPath = "";
            map.put("tPath", tPath);

            HashMap<String, String> map2 = this$0.resultPaths;
            String bPath = this$0.cachePaths.get("bPath");
            if (bPath == null) bPath = this$0.bottomPath;
            if (bPath == null) bPath = "";
            map2.put("bPath", bPath);

            FusionView fusionView2 = null;
            Host host = this$0.getView();
            if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
            if (fusionView2 != null) fusionView2.showEvent(this$0.requestId, this$0.resultPaths);
            return kotlin.Unit.INSTANCE;
        }

        // Any other outcome, including a null result, resets to a full run, applies the message
        // rule, and reports the failure code.
        this$0.status = 1;
        if (this$0.errorCode <= 1 || this$0.errorMessage.length() <= 0) {
            if (this$0.errorCode <= -1) {
                FusionView fusionView2 = null;
                Host host = this$0.getView();
                if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
                if (fusionView2 != null) {
                    String string = ctx.getString(R.string.a94);
                    fusionView2.showError(string);
                }
            }
        } else {
            FusionView fusionView2 = null;
            Host host = this$0.getView();
            if (host instanceof FusionView) fusionView2 = ((FusionView) host); else fusionView2 = null;
            if (fusionView2 != null) fusionView2.showError(this$0.errorMessage);
        }

        this$0.reportFailure();

        FusionView progressView = null;
        Host host = this$0.getView();
        if (host instanceof FusionView) progressView = ((FusionView) host); else progressView = null;
        if (progressView != null) progressView.showProgress(this$0.errorCode);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Handles a newly chosen right picture in the same way as `onSuccess`: blank paths are ignored
     * and the check runs in the background before the UI-thread handler.
     */
    @Override
    public void onError(String bottomPathInput) {
        boolean empty = bottomPathInput == null || StringsKt.isBlank(bottomPathInput);
        if (!empty) {
            Context ctx2 = null;
            Host view = getView();
            if (view != null) ctx2 = view.getHostContext();
            if (ctx2 == null) {
                return;
            }
            Context ctx = ctx2;
            Task.callInBackground(() -> checkBottomImage(ctx, bottomPathInput))
                    .continueWith(
                            taskBottom -> onBottomPicked(this, bottomPathInput, ctx, taskBottom),
                            Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Same blocking decode check as `checkTopImage`; any exception counts as an invalid picture.
     */
    public static final Boolean checkBottomImage(Context ctx, String path) {
        try {
            return PictureLoader.isValidBitmap(Glide.with(ctx).asBitmap().load(path)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * UI-thread continuation for a right pick: it stores a valid path and shows it, or shows the
     * invalid-image message and keeps the old path.
     */
    public static final kotlin.Unit onBottomPicked(BabyPredictPresenter this$0, String path, Context ctx, Task<Boolean> task) {
        if (this$0.isHostGone()) return kotlin.Unit.INSTANCE;
        boolean it = task.getResult();
        FusionView fusionView = null;
        if (it) {
            // A changed path invalidates the cached stages in the same way as a changed left path,
            // by setting `status` to 1.
            if (!Intrinsics.areEqual(path, this$0.bottomPath)) this$0.status = 1;
            this$0.bottomPath = path;

            Host view = this$0.getView();
            if (view instanceof FusionView) fusionView = ((FusionView) view); else fusionView = null;
            if (fusionView != null) fusionView.showImage(this$0.bottomPath);
        } else {
            Host view = this$0.getView();
            if (view instanceof FusionView) fusionView = ((FusionView) view); else fusionView = null;
            if (fusionView != null) {
                String string = ctx.getString(R.string.zv);
                fusionView.showError(string);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public final void reportSuccess() {
        EventTracker.trackEvent("fun_request", "remote_generate", "ok");
    }

    /**
     * The tracked label is the current `errorCode` as text, for example "-1" after a local failure
     * or "409" after a server refusal.
     */
    public final void reportFailure() {
        String code = "" + this.errorCode;
        EventTracker.trackEvent("fun_request", "remote_generate", code);
    }

    /**
     * resultPaths gets two entries per face: the index as text maps to the saved file, and the
     * saved file maps to the result id. Items whose image URL fails StringsKt.isBlank are skipped.
     */
    public final int cacheFaceImages(Context ctx, List<CoeffItem> list) {
        // Runs on the background thread; Picasso `get()` downloads synchronously, so calling this
        // on the main thread would block it.
        try {
            if (list != null) {
                for (CoeffItem item : list) {
                    if (!StringsKt.isBlank(item.getImageUrl())) {
                        Bitmap bitmap = Picasso.with(ctx).load(item.getImageUrl()).get();
                        String cachePath = ImageSaver.saveBitmapTemp(ctx, bitmap, false);
                        this.resultPaths.put(String.valueOf(item.getIndex()), cachePath);
                        this.resultPaths.put(cachePath, item.getResultId());
                    }
                }
            }
            // Returns 5 (download failed) when the map holds nothing, and 3 otherwise.
            if (this.resultPaths.isEmpty()) return 5;
            return 3;
        } catch (Exception e) {
            return 5;
        }
    }

    /**
     * Agreement is needed only when the privacy feature flag is on and the stored boolean under
     * "key_user_privacy" is false or missing.
     */
    public final boolean needsPrivacyAgreement(Context ctx) {
        if (!FeatureFlags.isPrivacyEnabled()) return false;
        boolean agreed = CommonSharedPrefs.readBoolean("sp_play_game_name", ctx, "key_user_privacy", false);
        return !agreed;
    }

    public final List<CoeffItem> requestFaces(Pair<FaceAnalysisResult, FaceAnalysisResult> pair) {
        // A missing pair gives null, which `runPrediction` reports as generation failure (code 4)
        // without touching the error fields.
        if (pair == null) {
            return null;
        }
        this.requestId = pair.getFirst().getChecksum();
        try {
            // Horizontal face centres are sent in left-then-right order, matching the order of the
            // pair.
            JSONArray xs = new JSONArray();
            xs.put(pair.getFirst().getLocation().getCenterX());
            xs.put(pair.getSecond().getLocation().getCenterX());

            List<CoeffItem> resp = ChangeFaceApi.INSTANCE.changeBaby(
                    "-1,1",
                    String.valueOf(PlayTypeConfig.getBabyPredictAge()),
                    pair.getFirst().getChecksum(),
                    xs,
                    UnlockGuideActivity.companion.getRewardIndex("baby_prediction")
            ).getItems();
            // An empty or null item list also counts as failure, but it leaves `errorCode` and
            // `errorMessage` at their earlier values.
            if (resp != null && !resp.isEmpty()) {
                return resp;
            } else {
                return null;
            }
        } catch (LoadException e) {
            // Server errors keep their code and message for `onPredictResult`; any other exception
            // becomes -1, which shows the generic message.
            this.errorCode = e.getErrorCode();
            String msg = e.getErrorMessage();
            this.errorMessage = msg != null ? msg : "";
            return null;
        } catch (Exception e2) {
            this.errorCode = -1;
            return null;
        }
    }

    public final Pair<FaceAnalysisResult, FaceAnalysisResult> pickFacePair(
            Context ctx,
            Bitmap bitmap,
            List<FaceAnalysisResult> faces) {
        // Both slots start at the first face, so `faces` must not be empty; `predictFaces` only
        // calls this with a non-empty list.
        FaceAnalysisResult leftIn = faces.get(0);
        FaceAnalysisResult rightIn = faces.get(0);
        for (FaceAnalysisResult face : faces) {
            // `getRank()` is used as the width of the scored image here and in `cacheCropImages`.
            // With a rank of 1000, a face whose left edge is at 300 lies in the left half, and one
            // at 600 lies in the right half.
            if (face.getLocation().getX1() < face.getRank() / 2) {
                FaceAnalysisResult leftCand = Intrinsics.areEqual(rightIn, faces.get(0)) ? face : pickCentralFace(leftIn, face);
                leftIn = leftCand;
            } else {
                FaceAnalysisResult rightCand = Intrinsics.areEqual(rightIn, faces.get(0)) ? face : pickCentralFace(rightIn, face);
                rightIn = rightCand;
            }
        }
        // Saves the two face crops into `cachePaths` before returning; a crop failure is swallowed
        // and does not stop the pair being returned.
        cacheCropImages(ctx, bitmap, leftIn, rightIn);
        return new Pair<>(leftIn, rightIn);
    }

    // Keeps the wider of the two faces
    public final FaceAnalysisResult pickCentralFace(FaceAnalysisResult firstFace, FaceAnalysisResult face) {
        int w1 = Math.abs(firstFace.getLocation().getX2() - firstFace.getLocation().getX1());
        int w2 = Math.abs(face.getLocation().getX2() - face.getLocation().getX1());
        // Ties keep `firstFace`; with widths 80 and 120 the second face wins, and with 120 and 80
        // the first face stays.
        return w1 < w2 ? face : firstFace;
    }

    public final Bitmap buildCombinedImage(Context ctx) {
        // Each picture is loaded at half the screen width. On a 1080-pixel screen both load at
        // width 540: the left picture is drawn at x 0, the right at x 540, and the canvas is as
        // tall as the taller one.
        int bottomWidth = DisplayUtils.getScreenWidth(ctx) / 2;
        try {
            Bitmap topBm = AlbumHelper.INSTANCE.loadThumbnailFromUri(ctx, this.topPath, bottomWidth, 0);
            if (topBm == null) return null;
            Bitmap bottomBm = AlbumHelper.INSTANCE.loadThumbnailFromUri(ctx, this.bottomPath, bottomWidth, 0);
            if (bottomBm == null) return null;
            int height = Math.max(topBm.getHeight(), bottomBm.getHeight());
            // A new ARGB_8888 bitmap starts transparent, so the shorter picture leaves a
            // transparent strip below it.
            Bitmap combined = Bitmap.createBitmap(DisplayUtils.getScreenWidth(ctx), height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combined);
            canvas.drawBitmap(topBm, 0.0f, 0.0f, null);
            canvas.drawBitmap(bottomBm, bottomWidth, 0.0f, null);
            return combined;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when saving throws; `runPrediction` then reports code 1.
     */
    public final String cacheCombinedImage(Context ctx, Bitmap bitmap) {
        String path = null;
        try {
            path = ImageSaver.saveBitmapTemp(ctx, bitmap, false);
        } catch (Exception e) {
        }
        return path;
    }

    public final Pair<FaceAnalysisResult, FaceAnalysisResult> predictFaces(
            Context ctx,
            String imagePath,
            Bitmap bitmap) {
        // Scores the saved joined image remotely and passes the faces found on to `pickFacePair`
        // together with the bitmap that was sent.
        try {
            List<FaceAnalysisResult> faces = ChangeFaceApi.INSTANCE
                    .scoreAppearance(imagePath, null, false, UnlockGuideActivity.companion.getRewardIndex("baby_prediction"))
                    .getItems();
            // No faces gives errorCode -1 and null, which `runPrediction` reports as code 2, so
            // the generic message is shown.
            if (faces.isEmpty()) {
                this.errorCode = -1;
            } else {
                return pickFacePair(ctx, bitmap, faces);
            }
        } catch (LoadException e) {
            this.errorCode = e.getErrorCode();
            String msg = e.getErrorMessage();
            this.errorMessage = msg != null ? msg : "";
        } catch (Exception e2) {
            this.errorCode = -1;
        }
        return null;
    }

    /**
     * Builds a square crop around a face, with `scaleX` converting the face box from scoring
     * coordinates to bitmap pixels. For example, a box 100..300 by 200..350 at scale 0.5 gives
     * centre (100, 137.5) and radius 50; if `findScale` returns 1.5, the crop is 25..175 by
     * 62.5..212.5.
     */
    public final RectF computeCropRect(int bitmapWidth, int bitmapHeight, float scaleX, FaceAnalysisResult face) {
        int faceWidth = Math.abs(face.getLocation().getX2() - face.getLocation().getX1());
        int faceHeight = Math.abs(face.getLocation().getY2() - face.getLocation().getY1());
        // `faceWidth / 2` and the radius term use integer division before scaling, so odd sizes
        // lose half a pixel.
        float centerX = (Math.min(face.getLocation().getX1(), face.getLocation().getX2()) + faceWidth / 2) * scaleX;
        float centerY = (Math.min(face.getLocation().getY1(), face.getLocation().getY2()) + faceHeight / 2) * scaleX;
        float radius = (Math.max(faceWidth, faceHeight) / 2) * scaleX;
        float margin = findScale(bitmapWidth, bitmapHeight, radius, centerX, centerY);
        radius *= margin;
        RectF rect = new RectF();
        // A negative left or top edge is replaced by 1 so the crop origin stays inside the bitmap.
        rect.left = centerX - radius < 0.0f ? 1.0f : centerX - radius;
        rect.right = centerX + radius;
        rect.top = centerY - radius < 0.0f ? 1.0f : centerY - radius;
        rect.bottom = centerY + radius;
        return rect;
    }

    public final void cacheCropImages(Context ctx, Bitmap bitmap, FaceAnalysisResult leftFace, FaceAnalysisResult rightFace) {
        try {
            // The scale is the bitmap width divided by the face's rank value; for example, a
            // 1080-wide bitmap and a rank of 2160 give 0.5.
            RectF leftRect = computeCropRect(bitmap.getWidth(), bitmap.getHeight(), bitmap.getWidth() * 1.0f / leftFace.getRank(), leftFace);
            // `Bitmap.createBitmap` throws when the rectangle leaves the bitmap; the catch below
            // then drops the remaining crops, and `onPredictResult` falls back to the original
            // pictures.
            Bitmap leftBm = Bitmap.createBitmap(bitmap, (int) leftRect.left, (int) leftRect.top, (int) leftRect.width(),
                    (int) leftRect.height());
            String leftPath = ImageSaver.saveBitmapTemp(ctx, leftBm, false);
            // The left crop is saved before the right one is computed, so a failure on the right
            // side still keeps a new "tPath".
            this.cachePaths.put("tPath", leftPath);

            RectF rightRect = computeCropRect(bitmap.getWidth(), bitmap.getHeight(), bitmap.getWidth() * 1.0f / rightFace.getRank(), rightFace);
            Bitmap rightBm = Bitmap.createBitmap(bitmap, (int) rightRect.left, (int) rightRect.top, (int) rightRect.width(),
                    (int) rightRect.height());
            String rightPath = ImageSaver.saveBitmapTemp(ctx, rightBm, false);
            this.cachePaths.put("bPath", rightPath);
        } catch (Exception ignored) {
        }
    }

    /**
     * True when there is no host context, when the context is not an Activity, or when the
     * Activity is finishing or destroyed. Every UI-thread continuation checks this first because
     * the background work can outlast the screen.
     */
    public final boolean isHostGone() {
        Context ctx = null;
        Host view = getView();
        if (view != null) ctx = view.getHostContext();

        if (ctx == null) {
            return true;
        }
        Activity activity = null;
        if (ctx instanceof Activity) activity = (Activity) ctx;
        boolean finished;
        if (activity != null) finished = activity.isFinishing() || activity.isDestroyed();
        else finished = true;
        return finished;
    }

    // Largest margin factor (1.5 down to 1.0) that keeps the crop inside the bitmap
    public final float findScale(int bitmapWidth, int bitmapHeight, float radius, float centerX, float centerY) {
        // Tries margins from 1.5 downward in steps of 0.1; once the value drops below 1.1 it is
        // set to 1.0, which ends the loop. For example, with radius 50 and centre x 100 in a
        // 540-wide bitmap, 1.5 already fits.
        float scale = 1.5f;
        while (scale > 1.0f) {
            float size = scale * radius;
            boolean fitsHorizontal = (centerX - size > 0.0f) && (centerX + size < bitmapWidth);
            boolean fitsVertical = (centerY - radius > 0.0f) && (centerY + radius < bitmapHeight);
            if (fitsHorizontal && fitsVertical) {
                return scale;
            }
            scale = scale - 0.1f;
            if (scale < 1.1f) scale = 1.0f;
        }
        return 1.0f;
    }
}
