/*
 * Sends two kinds of remote generation request, a template face merge in generateFusion and a face
 * swap in onFaceSelectedWithExtras, each on a background Bolts task whose outcome reaches the
 * GalleryView on the UI thread. Both share the busy flag, so a call made while one runs returns at
 * once. generatedIds caches a result URL per key, holding an empty string once a request starts
 * and the URL after success; only a non-empty URL makes later calls skip the request.
 * materialPaths keeps the returned path per key, and errorCode and errorMessage carry failures
 * from the background task to the continuation.
 */
package app.feature.core.play.baby;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import bolts.Continuation;
import bolts.Task;

import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.common.core.lib.api.FusionApi;
import app.common.core.lib.api.FaceSwapBean;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.camera.core.data.changeface.FaceFusionBean;
import sdk.core.common.network.api.LoadException;
import app.common.core.lib.stats.EventTracker;
import app.common.core.mvp.base.BaseView;
import app.common.core.mvp.base.presenter.BasePresenter;
import app.editor.feature.fusion.GalleryView;
import app.editor.feature.fusion.MultiFaceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import renriria.UnlockGuideActivity;

public class FusionPresenter extends BasePresenter implements FusionCallback {

    /**
     * Keyed by template id in generateFusion and by the caller's cache key in the swap path;
     * values are result URLs or the empty-string marker.
     */
    public final Map<String, String> generatedIds = new HashMap<>();
    /**
     * Filled from the first returned bean's path, under the same key that generatedIds uses for
     * that request.
     */
    public final Map<String, String> materialPaths = new HashMap<>();
    /**
     * Set from a LoadException's code, or to -1 for other failures, on the background thread, and
     * read by the UI continuation.
     */
    public int errorCode = 0;
    public String errorMessage = "";
    /**
     * Set at the start of each request method and cleared on every early return and in the
     * continuation, so at most one request runs at a time.
     */
    public boolean busy = false;

    @Override
    @Nullable
    public String getMaterialLabel(String materialId) {
        // Returns the empty string, not null, for a key whose request has started but not
        // succeeded.
        if (generatedIds.containsKey(materialId)) return generatedIds.get(materialId);
        return null;
    }

    @Override
    public boolean isMultiFace() {
        return busy;
    }

    /**
     * Replaces a zero code with -1 so the tracked value is never 0, then returns false so the
     * background task can return it as its failure result.
     */
    public final boolean reportErrorCode() {
        if (errorCode == 0) {
            errorCode = -1;
        }
        EventTracker.track("fun_request", "remote_generate", "" + errorCode);
        return false;
    }

    @Override
    public void generateFusion(String materialId,List<FaceAnalysisResult> faceAnalysisResults, AgeItem ageAnalysisResult,boolean multiFace) {
        if (busy) return;
        busy = true;
        GalleryView view = (GalleryView) getView();
        if (view == null) {
            busy = false;
            return;
        }
        // Without the age item there is no template id, model id or project id to send, so the
        // view gets error -1 with an empty message.
        if (ageAnalysisResult == null) {
            busy = false;
            view.showItemError(-1,"");
            return;
        }
        // The template id is the key in both generatedIds and materialPaths for this path.
        String machine = ageAnalysisResult.getTemplateId();
        String result = generatedIds.get(machine);

        // Only a non-empty URL counts as done; the empty marker left by a started or failed
        // request lets the call go ahead.
        if (result != null && !result.isEmpty()) {
            busy = false;
            view.showGalleryLoading();
            return;
        }

        // The request needs the first face's image id and location, so an empty list is reported
        // as error -1 before any get(0).
        if (faceAnalysisResults.isEmpty()) {
            busy = false;
            view.showItemError(-1,"");
            return;
        }

        JSONArray objectsArray = new JSONArray();
        // Multi-face requests pair every template face with a detected face; an exception while
        // building the pairs is swallowed, the entries already added are kept, and the request is
        // still sent.
        if (multiFace) {
            List<MultiFaceInfo> infoList = ageAnalysisResult.getTemplateFaces();
            if (infoList == null || infoList.size() == 0) {
                busy = false;
                view.showItemError(-1,"");
                return;
            }
            try {
                addTemplateFaceJsonObject(objectsArray, faceAnalysisResults, infoList);
            } catch (Exception e) {
                // ignored
            }
        } else {
            try {
                // Single-face requests send one entry with an empty templateFaceId and the first
                // detected face's location.
                JSONObject fixedFace = new JSONObject();
                fixedFace.put("templateFaceId", "");
                fixedFace.put("faceLocation", faceAnalysisResults.get(0).getFaceRect().toLocation());
                objectsArray.put(fixedFace);
            } catch (Exception e) {
                // ignored
            }
        }

        // Writes the empty marker, so getMaterialLabel returns an empty string rather than null
        // while the request runs.
        generatedIds.put(machine, "");
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    // The request extra is built from materialId, while the template id supplies
                    // the template argument.
                    List<FaceFusionBean> beans =
                            FusionApi.INSTANCE
                                    .mergeFaces(
                                            faceAnalysisResults.get(0).getImageId(),
                                            ageAnalysisResult.getModelId(),
                                            ageAnalysisResult.getProjectId(),
                                            machine,
                                            objectsArray,
                                            UnlockGuideActivity.Companion.buildRequestExtra(materialId))
                                    .getData();

                    // Only the first returned bean is used; an empty list counts as failure and
                    // goes through reportErrorCode.
                    if (beans.size() > 0) {
                        FaceFusionBean bean = beans.get(0);
                        materialPaths.put(machine, bean.getPath());

                        return saveResult(machine, bean.getUrl());
                    } else {
                        return reportErrorCode();
                    }
                } catch (LoadException e) {
                    errorCode = e.getErrorCode();
                    errorMessage = e.getErrorMessage();
                    return reportErrorCode();
                } catch (Exception e) {
                    errorCode = -1;
                    return false;
                }
            }
        }).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
                // Cleared before the activity check, so a finished screen does not leave the
                // presenter refusing later requests.
                busy = false;
                // The view is not touched once its activity is destroyed or finishing.
                if (isActivityGone()) {
                    return null;
                }

                // call catches every Exception, so the task completes with true or false rather
                // than faulting.
                boolean ret = task.getResult();

                if (ret) {
                    view.showGalleryLoading();
                } else {
                    view.showItemError(errorCode,errorMessage);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Builds one JSON entry per template face, naming the template face id and a detected face's
     * location. Example: male and female templates with a male and a female face pair by gender;
     * male and female templates with two female faces are shuffled and paired by index; three
     * templates with two faces are shuffled, the first two pair by index and the third gets a
     * random face. When there are more faces than templates, the extra faces are left out.
     * Shuffling reorders the passed template list in place.
     */
    public final void addTemplateFaceJsonObject(JSONArray objectsArray,List<FaceAnalysisResult> faceDetdata, List<MultiFaceInfo> templateFaceList) throws Exception{
        Map<String, List<FaceAnalysisResult>> genderFaceInfoMap = groupByGender(faceDetdata);
        Map<String, List<MultiFaceInfo>> genderTemplateFaceMap = groupTemplatesByGender(templateFaceList);
        if (templateFaceList.size() == faceDetdata.size()) {
            // Both grouping helpers always create the "male" and "female" keys, so these lookups
            // never return null.
            int maleTemplateCount = genderTemplateFaceMap.get("male").size();
            int maleCount = genderFaceInfoMap.get("male").size();
            // Equal totals and equal male counts imply equal female counts too, so index i is
            // valid in both lists of each gender.
            if (maleCount == maleTemplateCount) {
                // Same gender split: pair faces and templates within each gender
                for (String genderType : genderTemplateFaceMap.keySet()) {
                    List<MultiFaceInfo> tempList = genderTemplateFaceMap.get(genderType);
                    List<FaceAnalysisResult> infoListTemp = genderFaceInfoMap.get(genderType);
                    for (int i = 0;i< tempList.size();i++) {
                        MultiFaceInfo templateFace = tempList.get(i);
                        FaceAnalysisResult faceInfo = infoListTemp.get(i);
                        JSONObject object = new JSONObject();
                        object.put("templateFaceId", templateFace.getFaceId());
                        object.put("faceLocation", faceInfo.getFaceRect().toLocation());
                        objectsArray.put(object);
                    }
                }
            } else {
                // With the same total but a different gender split, pairing falls back to index
                // order after a random shuffle.
                Collections.shuffle(templateFaceList);
                for (int i = 0; i < templateFaceList.size(); i++) {
                    MultiFaceInfo templateFace = templateFaceList.get(i);
                    FaceAnalysisResult faceInfo = faceDetdata.get(i);
                    JSONObject object = new JSONObject();
                    object.put("templateFaceId", templateFace.getFaceId());
                    object.put("faceLocation", faceInfo.getFaceRect().toLocation());
                    objectsArray.put(object);
                }
            }
        } else {
            Collections.shuffle(templateFaceList);
            for (int i = 0; i < templateFaceList.size(); i++) {
                MultiFaceInfo templateFace = templateFaceList.get(i);
                FaceAnalysisResult faceInfo;
                if(faceDetdata.size() > i) {
                    faceInfo = faceDetdata.get(i);
                } else {
                    // More templates than detected faces: reuse a random face
                    int randomIndex = new Random().nextInt(faceDetdata.size());
                    faceInfo = faceDetdata.get(randomIndex);
                }
                JSONObject object = new JSONObject();
                object.put("templateFaceId", templateFace.getFaceId());
                object.put("faceLocation", faceInfo.getFaceRect().toLocation());
                objectsArray.put(object);
            }
        }
    }

    /**
     * Shared by both paths: stores the URL that marks the key done and tracks a success event; the
     * true return lets generateFusion's task return it directly.
     */
    public final boolean saveResult(String id, String url) {
        generatedIds.put(id, url);
        EventTracker.track("fun_request", "remote_generate", "ok");
        return true;
    }

    /**
     * Only an Activity host context that is destroyed or finishing counts as gone; a null view, a
     * null context or a non-Activity context returns false, so the continuation goes on.
     */
    public final boolean isActivityGone() {
        BaseView view = (GalleryView) getView();
        if (view == null) {
            return false;
        }
        Context context = view.getHostContext();
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity a = (Activity) context;

            return a.isDestroyed() || a.isFinishing();
        }

        return false;
    }

    @Override
    public void onFaceSelected(String faceResourceId, FaceAnalysisResult selectedFace, boolean multiFace, String materialId, String cacheKey) {
        // Delegates with empty strings for both background paths.
        onFaceSelectedWithExtras(faceResourceId, selectedFace, multiFace, materialId, cacheKey, "", "");
    }

    @Override
    public String getMaterialPath(String materialId) {
        if (materialPaths.containsKey(materialId)) {
            return materialPaths.get(materialId);
        }
        return null;
    }

    /**
     * Any face for which isMale is false goes to the female list; both keys are always present,
     * possibly with empty lists.
     */
    public final Map<String, List<FaceAnalysisResult>> groupByGender(List<FaceAnalysisResult> faceInfoList) {
        Map<String, List<FaceAnalysisResult>> result = new HashMap<>();
        List<FaceAnalysisResult> maleList = new ArrayList<>();
        List<FaceAnalysisResult> femaleList = new ArrayList<>();

        for (FaceAnalysisResult info : faceInfoList) {
            if (info.isMale()) {
                maleList.add(info);
            } else {
                femaleList.add(info);
            }
        }

        result.put("male", maleList);
        result.put("female", femaleList);
        return result;
    }

    /**
     * Same split for template faces, so the pairing code can look up either key.
     */
    public final Map<String, List<MultiFaceInfo>> groupTemplatesByGender(List<MultiFaceInfo> templates) {
        Map<String, List<MultiFaceInfo>> result = new HashMap<>();
        List<MultiFaceInfo> maleList = new ArrayList<>();
        List<MultiFaceInfo> femaleList = new ArrayList<>();

        for (MultiFaceInfo t : templates) {
            if (t.isMale()) {
                maleList.add(t);
            } else {
                femaleList.add(t);
            }
        }

        result.put("male", maleList);
        result.put("female", femaleList);
        return result;
    }

    /**
     * Unlike generateFusion, this path caches under the caller's cacheKey and checks no inputs; a
     * null selectedFace fails inside the background task and is reported as error -1.
     */
    @Override
    public void onFaceSelectedWithExtras(String faceResourceId, FaceAnalysisResult selectedFace, boolean multiFace, String materialId, String cacheKey, String maleBackgroundPath, String femaleBackgroundPath) {
        if (busy) return;
        busy = true;
        final GalleryView view = (GalleryView) getView();
        if (view == null) {
            busy = false;
            return;
        }
        String result = generatedIds.get(cacheKey);
        if (result != null && !result.isEmpty()) {
            busy = false;
            view.showGalleryLoading();
            return;
        }
        generatedIds.put(cacheKey, "");
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    // multiFace only picks the gender string sent as the second argument, and
                    // faceResourceId, not materialId, feeds the request extra.
                    List<FaceSwapBean> beans =
                            FusionApi.INSTANCE
                                    .swapFace(
                                            selectedFace.getImageId(),
                                            multiFace ? "male" : "female",
                                            materialId,
                                            selectedFace.getFaceRect(),
                                            UnlockGuideActivity.Companion.buildRequestExtra(faceResourceId),maleBackgroundPath,femaleBackgroundPath)
                                    .getData();

                    if (beans.size() > 0) {
                        FaceSwapBean bean = beans.get(0);
                        materialPaths.put(cacheKey, bean.getPath());
                        // saveResult's return value is ignored and true is returned explicitly,
                        // with the same outcome as in generateFusion.
                        saveResult(cacheKey, bean.getUrl());
                        return true;
                    } else {
                        reportErrorCode();
                        return false;
                    }
                } catch (LoadException e) {
                    errorCode = e.getErrorCode();
                    errorMessage = e.getErrorMessage();
                    reportErrorCode();
                    return false;
                } catch (Exception e) {
                    errorCode = -1;
                    return false;
                }
            }
        }).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
                // Cleared before the activity check for the same reason as in generateFusion.
                busy = false;

                if (isActivityGone()) return null;

                boolean ret = task.getResult();

                if (ret) {
                    view.showGalleryLoading();
                } else {
                    view.showItemError(errorCode,errorMessage);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
