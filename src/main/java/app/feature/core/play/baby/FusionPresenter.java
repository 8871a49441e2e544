/*
 * Drives a face-selection screen for fusion effects by combining two independent background loads:
 * face detection on a bitmap, and loading of fusion materials or face templates. Each load records
 * its outcome in resultState or materialState on the UI thread and then calls refreshView, which
 * updates the view only for certain combinations of the two states. Loaded items are split into a
 * primary side (male faces, gender-1 materials) and a secondary side (female faces, gender-0
 * materials), and primaryMode picks which side is shown. fusionMode, set by detectFaces, decides
 * whether the view gets material maps or face lists. Results that arrive after the hosting
 * Activity is finishing or destroyed are dropped.
 */
package app.feature.core.play.baby;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import bolts.Task;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.camera.core.data.changeface.FaceAnalysisResult;
import app.common.core.base.api.FaceApi;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.common.core.base.data.material.model.MaterialType;
import app.ui.main.edit.menu.panel.spiral.SpiralCache;
import sdk.core.common.network.api.LoadException;
import app.common.core.base.image.io.ImageSaver;
import app.common.core.base.stats.BannerEvents;
import app.common.core.base.util.core.JobHelper;
import app.common.core.ui.mvp.BaseView;
import app.common.core.ui.mvp.base.PresenterBase;
import app.editor.feature.fusion.AgeFusionConfig;
import app.main.core.fusion.FaceItem;
import app.feature.core.play.baby.FaceSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renriria.UnlockGuideActivity;

public class FusionPresenter extends PresenterBase implements FaceSelectContract {

    /**
     * Set by detectFaces and compared against fixed mode strings to choose between material maps
     * and face lists, and between one-face and multi-face handling.
     */
    public String fusionMode;
    /**
     * True selects primaryFaces and primaryMaterials, false the secondary ones; getMaterialMode
     * and getActiveMaterials may overwrite it as a side effect.
     */
    public boolean primaryMode;
    // 0 = pending, 1 = faces detected, 2 = detection failed, 3 = no face found locally on first attempt
    public int resultState = 0;
    /**
     * Written on the background thread by detectFaces and read by refreshView on the UI thread; a
     * failure with no code is reported as -1.
     */
    public int errorCode = 0;
    public String errorMessage = "";
    // 0 = pending, 1 = materials loaded, 2 = loading failed
    public int materialState = 0;
    /**
     * Category name mapped to its items on the primary side; it is replaced as a whole on the UI
     * thread and never filled from the background.
     */
    public final Map<String, List<AgeItem>> primaryMaterials = new HashMap<>();
    public final Map<String, List<AgeItem>> secondaryMaterials = new HashMap<>();
    public final List<FaceItem> primaryFaces = new ArrayList<>();
    public final List<FaceItem> secondaryFaces = new ArrayList<>();
    public final List<String> primaryMaterialNames = new ArrayList<>();
    public final List<String> secondaryMaterialNames = new ArrayList<>();
    /**
     * Upper bound on faces moved into selectedFaces.
     */
    public int faceCount = 1;
    public AgeFusionConfig faceModel;
    /**
     * Category key last requested through setTemplateState; the mode getters use it to force the
     * side that alone contains that key.
     */
    public String selectedMaterial;
    /**
     * Raw detection result, assigned on the background thread; its size drives the branches in
     * refreshView.
     */
    public List<FaceAnalysisResult> detectedFaces;
    public final List<FaceAnalysisResult> selectedFaces = new ArrayList<>();

    /**
     * Returns 0 when either face list is empty, since there is no side to switch to; otherwise 1
     * for primary and 2 for secondary.
     */
    public final int getFaceMode() {
        if (primaryFaces.size() == 0 || secondaryFaces.size() == 0) {
            return 0;
        }
        return primaryMode ? 1 : 2;
    }

    /**
     * Returns 0 when either side has no materials. Otherwise the selected key decides: if only the
     * primary map has it, primaryMode is forced true and 1 is returned; if only the secondary map
     * has it, primaryMode becomes false and 2 is returned; if both or neither have it, the current
     * primaryMode wins. Example: key "A" only in secondaryMaterials with primaryMode true returns
     * 2 and flips primaryMode to false.
     */
    public final int getMaterialMode() {
        if (primaryMaterials.size() == 0 || secondaryMaterials.size() == 0) {
            return 0;
        }
        if (primaryMaterials.containsKey(selectedMaterial) && !secondaryMaterials.containsKey(selectedMaterial)) {
            primaryMode = true;
            return 1;
        }
        if (!primaryMaterials.containsKey(selectedMaterial) && secondaryMaterials.containsKey(selectedMaterial)) {
            primaryMode = false;
            return 2;
        }
        return primaryMode ? 1 : 2;
    }

    /**
     * With both sides filled, primaryMode chooses; otherwise the larger side is returned, and the
     * secondary list when both are empty.
     */
    public final List<FaceItem> getActiveFaces() {
        if (primaryFaces.size() != 0 && secondaryFaces.size() != 0) {
            return primaryMode ? primaryFaces : secondaryFaces;
        }
        if (primaryFaces.size() > secondaryFaces.size()) {
            return primaryFaces;
        }
        return secondaryFaces;
    }

    /**
     * Same selection as getMaterialMode, returning the map rather than its code; callers evaluate
     * getMaterialMode() first and this second, so both apply the same primaryMode.
     */
    public final Map<String, List<AgeItem>> getActiveMaterials() {
        if (primaryMaterials.size() == 0 || secondaryMaterials.size() == 0) {
            if (primaryMaterials.size() > secondaryMaterials.size()) {
                return primaryMaterials;
            }
            return secondaryMaterials;
        }
        if (primaryMaterials.containsKey(selectedMaterial) && !secondaryMaterials.containsKey(selectedMaterial)) {
            primaryMode = true;
            return primaryMaterials;
        }
        if (!primaryMaterials.containsKey(selectedMaterial) && secondaryMaterials.containsKey(selectedMaterial)) {
            primaryMode = false;
            return secondaryMaterials;
        }
        return primaryMode ? primaryMaterials : secondaryMaterials;
    }

    @Override
    public FaceItem findFaceById(String id) {
        // Searches only the side chosen by primaryMode, unlike getActiveFaces, and returns null
        // when no item's name matches.
        List<FaceItem> actives = primaryMode ? primaryFaces : secondaryFaces;
        for (FaceItem item : actives) {
            if (item.getName().equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public List<String> getMaterialNames() {
        // Follows primaryMode directly, without the selected-key check of the mode getters.
        return primaryMode ? primaryMaterialNames : secondaryMaterialNames;
    }

    @Override
    public void beginLoading() {
        FaceSelectView view = (FaceSelectView) getView();
        if (view != null) {
            view.setRefreshing(true);
        }
    }

    @Override
    public void showMessage(String assetPath) {
        // Created lazily and reused across calls; loading runs off the UI thread, and any
        // exception counts as a failed load.
        if (faceModel == null) {
            faceModel = new AgeFusionConfig();
        }
        Task.callInBackground(() -> {
            try {
                faceModel.load(assetPath);
                return Boolean.TRUE;
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }).continueWith(task -> {
            // Back on the UI thread, both face lists are replaced, or cleared on failure so stale
            // items are not shown.
            if (task.getResult()) {
                primaryFaces.clear();
                primaryFaces.addAll(faceModel.getMales());
                secondaryFaces.clear();
                secondaryFaces.addAll(faceModel.getFemales());
            } else {
                primaryFaces.clear();
                secondaryFaces.clear();
            }
            // An asset that loads but holds no faces still ends in materialState 2.
            boolean hasItems = primaryFaces.size() > 0 || secondaryFaces.size() > 0;
            updateMaterialState(hasItems);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void updateMaterialState(boolean ready) {
        materialState = ready ? 1 : 2;
        refreshView();
    }

    /**
     * Maps the detection code to resultState: a positive code with detected faces gives 1, -1
     * (first local failure) gives 3, and anything else, including a positive code without faces,
     * gives 2.
     */
    public final void onDetectResult(int result) {
        if (result > 0 && detectedFaces != null && detectedFaces.size() > 0) {
            resultState = 1;
        } else if (result == -1) {
            resultState = 3;
        } else {
            resultState = 2;
        }
        refreshView();
    }

    /**
     * Called after every state change; combinations not matched below, such as faces found while
     * materials are still pending, leave the view unchanged until the other load calls back.
     */
    public final void refreshView() {
        FaceSelectView view = (FaceSelectView) getView();
        if (view == null) return;

        // A first local failure waits until materials settle, then clears the first-error flag, so
        // the next invalid bitmap makes detectFaces return -2 and takes the regular error path.
        if (resultState == 3 && (materialState == 1 || materialState == 2)) {
            Context ctx = view.getHostContext();
            if (ctx == null) return;
            CommonSharedPrefs.writeBoolean("sp_fusion_name", ctx, "key_first_face_error", false);
            view.showMessage(errorCode);
        } else if (resultState == 2) {
            view.showError(errorCode, errorMessage);
        } else if (materialState == 2 && resultState == 1) {
            view.showLoading();
        } else if (materialState == 1 && resultState == 1) {
            if ("face_fusion".equals(fusionMode) || "younger_fusion_v3".equals(fusionMode) || "old_fusion_v3".equals(fusionMode)) {
                // With exactly one face, its gender picks the side before the mode getters run;
                // with several, the view gets all detected faces to choose from.
                if (detectedFaces.size() == 1) {
                    primaryMode = selectedFaces.get(0).isMale();
                    view.showMapItems(getMaterialMode(), getActiveMaterials(), true, selectedFaces);
                    view.hideEmptyState();
                } else {
                    view.showBanners(detectedFaces);
                }
            } else if ("multi_face_fusion".equals(fusionMode)) {
                // Example: with faceCount 2, three detected faces show banners, while two faces
                // show materials with primaryMode forced true.
                if (detectedFaces.size() > faceCount) {
                    view.showBanners(detectedFaces);
                } else {
                    primaryMode = true;
                    view.showMapItems(getMaterialMode(), getActiveMaterials(), true, selectedFaces);
                    view.hideEmptyState();
                }
            } else {
                // Face-template modes read selectedFaces.get(0); with one detected face and a
                // faceCount of at least 1, detectFaces has put it there.
                if (detectedFaces.size() == 1) {
                    primaryMode = selectedFaces.get(0).isMale();
                    view.showItems(getFaceMode(), getActiveFaces(), selectedFaces.get(0));
                    view.hideEmptyState();
                } else {
                    view.showBanners(detectedFaces);
                }
            }
        }
    }

    /**
     * Returns true only for a destroyed or finishing Activity; no view, no context or a
     * non-Activity context all count as alive. Background continuations check it before touching
     * presenter state.
     */
    public final boolean isActivityGone() {
        BaseView view = (FaceSelectView) getView();
        if (view == null) return false;
        Context ctx = view.getHostContext();
        if (ctx == null) return false;
        if (ctx instanceof Activity) {
            Activity act = (Activity) ctx;
            return act.isDestroyed() || act.isFinishing();
        }
        return false;
    }

    @Override
    public void setTemplateState(String materialKey, boolean isAutoSelect, boolean isMulti) {
        this.selectedMaterial = materialKey;
        // Results are built in these locals on the background thread and only swapped into the
        // fields on the UI thread.
        final Map<String, List<AgeItem>> loadedPrimary = new HashMap<>();
        final Map<String, List<AgeItem>> loadedSecondary = new HashMap<>();
        final List<String> loadedPrimaryNames = new ArrayList<>();
        final List<String> loadedSecondaryNames = new ArrayList<>();
        Task.callInBackground(() -> {
            String targetKey = materialKey;
            try {
                Map<String, List<AgeItem>> source;
                // The age modes take precedence over isMulti when choosing the source type.
                if ("old_fusion_v3".equals(fusionMode)) {
                    source = SpiralCache.instance.getMaterialsByType(MaterialType.FUSION_OLD);
                } else if ("younger_fusion_v3".equals(fusionMode)) {
                    source = SpiralCache.instance.getMaterialsByType(MaterialType.FUSION_YOUNGER);
                } else if (isMulti) {
                    source = SpiralCache.instance.getMaterialsByType(MaterialType.MUTIL_MATERIAL);
                } else {
                    source = SpiralCache.instance.getMaterialsByType(MaterialType.MATERIAL);
                }

                // An empty source counts as failure: the fields keep their old contents and
                // materialState becomes 2.
                if (source.isEmpty()) return Boolean.FALSE;

                if (isAutoSelect) {
                    // Only the requested category, or the first one when it is missing
                    if (!source.containsKey(targetKey)) {
                        // Falls back to the first key in the map's iteration order.
                        targetKey = source.keySet().iterator().next();
                    }
                    for (String key : source.keySet()) {
                        if (key.equals(targetKey)) {
                            List<AgeItem> malePick = new ArrayList<>();
                            List<AgeItem> femalePick = new ArrayList<>();
                            for (AgeItem item : source.get(key)) {
                                // Gender split: with isMulti every item goes to the primary side;
                                // otherwise gender 1 goes to primary, 0 to secondary, and any
                                // other value to both. Example: items with genders 1, 0 and 2 give
                                // primary [first, third] and secondary [second, third].
                                if (isMulti) {
                                    malePick.add(item);
                                } else if (item.getGender() == 1) {
                                    malePick.add(item);
                                } else if (item.getGender() == 0) {
                                    femalePick.add(item);
                                } else {
                                    malePick.add(item);
                                    femalePick.add(item);
                                }
                            }
                            // Only a non-empty side gets the key, so a category may appear in one
                            // map and name list but not in the other.
                            if (malePick.size() > 0) {
                                loadedPrimary.put(key, malePick);
                                loadedPrimaryNames.add(key);
                            }
                            if (femalePick.size() > 0) {
                                loadedSecondary.put(key, femalePick);
                                loadedSecondaryNames.add(key);
                            }
                        }
                    }
                } else {
                    // Without auto-select, every category is split the same way.
                    for (String key : source.keySet()) {
                        List<AgeItem> malePick = new ArrayList<>();
                        List<AgeItem> femalePick = new ArrayList<>();
                        for (AgeItem item : source.get(key)) {
                            if (isMulti) {
                                malePick.add(item);
                            } else if (item.getGender() == 1) {
                                malePick.add(item);
                            } else if (item.getGender() == 0) {
                                femalePick.add(item);
                            } else {
                                malePick.add(item);
                                femalePick.add(item);
                            }
                        }
                        if (malePick.size() > 0) {
                            loadedPrimary.put(key, malePick);
                            loadedPrimaryNames.add(key);
                        }
                        if (femalePick.size() > 0) {
                            loadedSecondary.put(key, femalePick);
                            loadedSecondaryNames.add(key);
                        }
                    }
                }
                return Boolean.TRUE;
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }).continueWith(task -> {
            // A closed screen drops the result and leaves materialState unchanged.
            if (isActivityGone()) return null;
            if (task.getResult()) {
                primaryMaterials.clear();
                primaryMaterials.putAll(loadedPrimary);
                secondaryMaterials.clear();
                secondaryMaterials.putAll(loadedSecondary);
                primaryMaterialNames.clear();
                primaryMaterialNames.addAll(loadedPrimaryNames);
                secondaryMaterialNames.clear();
                secondaryMaterialNames.addAll(loadedSecondaryNames);
            }
            updateMaterialState(task.getResult());
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void toggleMode() {
        FaceSelectView view = (FaceSelectView) getView();
        if (view == null) return;

        // Flips the side and shows it with a fixed mode code, bypassing the selected-key logic of
        // getMaterialMode; non-material modes need a non-empty selectedFaces.
        if (primaryMode) {
            primaryMode = false;
            if ("face_fusion".equals(fusionMode) || "younger_fusion_v3".equals(fusionMode) || "old_fusion_v3".equals(fusionMode)) {
                view.showMapItems(2, secondaryMaterials, false, selectedFaces);
            } else {
                view.showItems(2, secondaryFaces, selectedFaces.get(0));
            }
        } else {
            primaryMode = true;
            if ("face_fusion".equals(fusionMode) || "younger_fusion_v3".equals(fusionMode) || "old_fusion_v3".equals(fusionMode)) {
                view.showMapItems(1, primaryMaterials, false, selectedFaces);
            } else {
                view.showItems(1, primaryFaces, selectedFaces.get(0));
            }
        }
    }

    @Override
    public void showTemplates(List<FaceAnalysisResult> faces) {
        FaceSelectView view = (FaceSelectView) getView();
        if (view == null) return;

        // faces must be non-empty unless fusionMode is multi_face_fusion, because get(0) is called
        // otherwise.
        selectedFaces.clear();
        selectedFaces.addAll(faces);
        // Multi-face mode always starts on the primary side, where setTemplateState places every
        // item when isMulti is true.
        primaryMode = "multi_face_fusion".equals(fusionMode) || selectedFaces.get(0).isMale();

        if ("face_fusion".equals(fusionMode) || "multi_face_fusion".equals(fusionMode)
                || "younger_fusion_v3".equals(fusionMode) || "old_fusion_v3".equals(fusionMode)) {
            view.showMapItems(getMaterialMode(), getActiveMaterials(), true, selectedFaces);
        } else {
            view.showItems(getFaceMode(), getActiveFaces(), selectedFaces.get(0));
        }
        view.hideEmptyState();
    }

    @Override
    public void detectFaces(Bitmap bitmap, String mode, int count) {
        // Stored before the view check, so later refreshView calls use the current mode even when
        // no view is attached.
        faceCount = count;
        fusionMode = mode;
        FaceSelectView view = (FaceSelectView) getView();
        if (view == null) return;

        view.showDetecting();
        Context appCtx = view.getHostContext();
        if (appCtx == null) return;

        // Filled on the background thread and copied into selectedFaces on the UI thread; it stays
        // empty on any failure.
        final List<FaceAnalysisResult> picked = new ArrayList<>();
        Task.callInBackground(() -> {
            // For an invalid bitmap, -1 is returned while the first-error flag is still true (its
            // default) and -2 after that, which lead to resultState 3 and 2 respectively.
            if (!JobHelper.isValidBitmap(bitmap)) {
                errorCode = -1;
                BannerEvents.sendRequestEvent("fun_request", "local_face", "error");
                boolean notified = CommonSharedPrefs.readBoolean("sp_fusion_name", appCtx, "key_first_face_error", true);
                return notified ? -1 : -2;
            }

            BannerEvents.sendRequestEvent("fun_request", "local_face", "ok");
            String tempPath = ImageSaver.saveTemp(appCtx, bitmap, false);
            try {
                List<FaceAnalysisResult> faces =
                        FaceApi.instance.scoreAppearance(tempPath, null, true, UnlockGuideActivity.companion.getTopicIdOf(mode)).getFaces();
                detectedFaces = faces;
                // Finding no faces is reported like a remote failure, with errorCode -1.
                if (faces.size() <= 0) {
                    errorCode = -1;
                    BannerEvents.sendRequestEvent("fun_request", "remote_review", "" + errorCode);
                    return -2;
                }
                if (detectedFaces.size() > faceCount) {
                    detectedFaces.subList(0, faceCount);
                } else {
                    // Faces are collected here and moved to selectedFaces on the UI thread, only
                    // when their count is within faceCount.
                    picked.addAll(detectedFaces);
                }
                BannerEvents.sendRequestEvent("fun_request", "remote_review", "ok");
                return 1;
            } catch (LoadException e) {
                errorCode = e.getErrorCode();
                // A zero code could not be told apart from no error, so it becomes -1.
                if (errorCode == 0) {
                    errorCode = -1;
                }
                errorMessage = e.getErrorMessage();
                BannerEvents.sendRequestEvent("fun_request", "remote_review", "" + errorCode);
                return -2;
            } catch (Exception e) {
                // Other failures keep an earlier nonzero errorCode rather than overwriting it.
                if (errorCode == 0) {
                    errorCode = -1;
                }
                return -2;
            }
        }).continueWith(task -> {
            if (isActivityGone()) return null;
            // selectedFaces is replaced before onDetectResult so that refreshView sees the faces
            // from this detection.
            selectedFaces.clear();
            selectedFaces.addAll(picked);
            onDetectResult(task.getResult());
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void release() {
        super.release();
        // SpiralCache is a shared singleton, so clearing it here affects every other user of that
        // cache.
        SpiralCache.instance.clearCache();
    }
}
