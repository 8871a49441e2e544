/*
 * Picks a template sticker, makes sure its file is available, and reports progress to one static
 * StateCallback; all state lives in static fields shared by every caller. preload fetches
 * categories and hands one of the first three, chosen at random, to loadTemplate. loadTemplate
 * picks a random sticker from a random group and passes it to downloadAndApply, which uses an
 * already stored material file when one exists and otherwise downloads the sticker. A separate
 * path, startLoad and loadSelected, fetches tag groups, picks one by a stored index and runs
 * TemplateDownloader through applyTemplate. state is 1 while a load is running, 2 once loading
 * ends (also when nothing was found), and 3 after a failure.
 */
package app.studio.core.editor.feature.sticker;

import android.content.Context;
import android.os.Build;

import bolts.Continuation;
import bolts.Task;

import app.ads.core.data.material.store.AdManager;
import app.ads.core.data.material.store.Material;
import app.ads.core.data.template.TemplateGroup;
import app.studio.core.editor.data.remote.repository.TemplateRepository;
import app.studio.core.editor.data.remote.download.TemplateDownloader;
import app.main.core.editor.ui.panel.template.TemplateDetail;
import sdk.core.common.network.api.PagedResult;
import app.studio.core.editor.resource.scene.manager.SceneManager;
import com.filter.camera.lite.store.download.DownloadCallback;
import app.studio.core.editor.resource.listener.DownloadNotifier;
import app.photo.editor.feature.ie.download.ResourceDownloader;
import app.studio.core.editor.resource.api.error.ErrorInfo;
import app.studio.core.editor.resource.api.sticker.callback.ResultCallback;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.core.editor.resource.api.sticker.model.StickerGroup;
import app.studio.core.editor.resource.api.sticker.model.StickerService;
import app.studio.core.editor.resource.api.model.TemplateCategory;
import app.studio.core.editor.prefs.PrefStore;
import app.download.task.DownloadResult;
import app.billing.core.vip.user.unlock.UnlockState;

import java.util.List;
import java.util.Random;
import java.util.SplittableRandom;
import java.util.concurrent.Callable;

public class TemplateLoader {
    /**
     * startLoad and preload only begin work while this is not 1, which keeps a second load from
     * starting.
     */
    public static int state = 0;
    /**
     * Counts loadTemplate rounds that hit a priced, store-unlocked sticker; reaching 5 ends the
     * retries with a failure, and downloadAndApply resets it to 0.
     */
    public static int retryCount = 0;
    public static int templateId = 0;
    public static TemplateDetail detail = null;
    public static Sticker selectedTemplate = null;
    public static StateCallback callback = null;
    /**
     * Set once preload has reported an already selected template, so later preload calls fetch
     * again instead of re-reporting; reset and resetAll clear it.
     */
    public static boolean notified = false;

    public interface StateCallback {
        void onStateChanged(int state, int templateId, Sticker template);
    }

    /**
     * Post-increment: returns the count before adding one.
     */
    public static int nextRetryCount() {
        return retryCount++;
    }

    public static Sticker getSticker() {
        return selectedTemplate;
    }

    public static TemplateDetail getDetail() {
        return detail;
    }

    public static int getState() {
        return state;
    }

    public static StateCallback getCallback() {
        return callback;
    }

    public static int getTemplateId() {
        return templateId;
    }

    public static TemplateDetail setDetail(TemplateDetail detail2) {
        detail = detail2;
        return detail2;
    }

    public static Sticker getSelectedTemplate() {
        return selectedTemplate;
    }

    public static int getCurrentTemplateId() {
        return templateId;
    }

    /**
     * Runs a TemplateDownloader for the sticker. On error it reports failure and advances the
     * stored template index, so the next loadSelected tries another group. On success it stores
     * the downloader's detail and sets state 2 without calling the callback, unless that detail
     * needs installing, which is reported as a failure.
     */
    public static void applyTemplate(Context context, final Sticker template) {
        final TemplateDownloader templateDownloader = new TemplateDownloader();
        templateDownloader.setCallback(new TemplateDownloader.Listener() {
            @Override
            public void onStart(int total, int count) {
            }

            @Override
            public void onError() {
                TemplateLoader.fail();
                TemplateLoader.advanceTemplateIndex();
            }

            @Override
            public void onSuccess() {
                final TemplateDetail detail = templateDownloader.getDetail();
                if (detail == null || !detail.needsInstall) {
                    setState(2);
                    setDetail(detail);
                    return;
                }
                TemplateLoader.fail();
            }

            @Override
            public void onPercent(int percent) {
            }
        });
        templateDownloader.start(context, template);
    }

    /**
     * Fetches tag groups in the background, where any exception becomes a null result, and
     * continues on the UI thread. A cancelled or faulted task, a null or empty list, or a chosen
     * group with no stickers all end in notifyCallback.
     */
    public static void loadSelected(final Context context) {
        Task.callInBackground(new Callable<PagedResult>() {
            @Override
            public PagedResult call() {
                try {
                    return TemplateRepository.instance.fetchClassifyTags("0");

                } catch (Exception e) {
                    return null;
                }
            }
        }).continueWith(new Continuation<PagedResult, Void>() {
            @Override
            public Void then(Task<PagedResult> task) throws Exception {
                if (task.isCancelled() || task.isFaulted()) {
                    TemplateLoader.notifyCallback();
                    return null;
                }
                PagedResult pagedResult = task.getResult();
                if (pagedResult != null) {
                    List list = pagedResult.getItems();
                    if (list != null && list.size() > 0) {
                        TemplateGroup group;
                        int i = PrefStore.getInt("template_index", 0);
                        // The stored index is used only when it is below both the group count and
                        // 10; otherwise the first group is used. Example: index 3 with two groups
                        // picks group 0, and index 10 always picks group 0.
                        if (i < list.size() && i < 10) {
                            group = (TemplateGroup) list.get(i);
                        } else {
                            group = (TemplateGroup) list.get(0);
                        }
                        List<Sticker> stickers = group.getStickers();
                        if (stickers != null && stickers.size() > 0) {
                            applyTemplate(context, stickers.get(0));
                            return null;
                        }
                    }
                }
                TemplateLoader.notifyCallback();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * When a detail from an earlier applyTemplate is still held, state jumps straight to 2 without
     * fetching or calling the callback.
     */
    public static void startLoad(Context context) {
        if (state != 1) {
            TemplateLoader.state = 1;
            if (detail != null) {
                TemplateLoader.state = 2;
            } else {
                loadSelected(context);
            }
        }
    }

    // cycles the stored template index through 0..10
    public static void advanceTemplateIndex() {
        int i = PrefStore.getInt("template_index", 0);
        if (i < 10) {
            PrefStore.putInt("template_index", i + 1);
        } else {
            PrefStore.putInt("template_index", 0);
        }
    }

    public static void loadTemplate(final Context context, final int categoryId) {
        // After five retries the counter is reset and a failure is reported instead of issuing
        // another request.
        if (retryCount >= 5) {
            retryCount = 0;
            notifyCallback();
            return;
        }

        ResultCallback<List<StickerGroup>> listResultCallback = new ResultCallback<List<StickerGroup>>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                fail();
            }

            @Override
            public void onResult(List<StickerGroup> list, boolean fromCache) {
                if (list == null || list.isEmpty()) {
                    setState(2);
                    if (getCallback() != null) {
                        getCallback().onStateChanged(getState(), getTemplateId(), getSticker());
                    }

                } else {
                    int nextInt;
                    // A random group is picked first; SplittableRandom is used on API 24 and later
                    // and Random before that, both giving an index in 0..size-1.
                    List<Sticker> items = list.get(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new SplittableRandom().nextInt(list.size())
                            : new Random().nextInt(list.size())).getItems();

                    if (items == null || items.isEmpty()) {
                        // If the random group has no items, falls back to the first group,
                        // scanning from index 0, that does have items.
                        for (int i = 0; i < list.size(); i++) {
                            items = list.get(i).getItems();
                            if (items != null && items.size() > 0) {
                                break;
                            }
                        }
                    }

                    if (items == null || items.isEmpty()) {
                        setState(2);
                        if (getCallback() != null) {
                            getCallback().onStateChanged(getState(), getTemplateId(), getSticker());
                        }
                        return;
                    }

                    int size = items.size();

                    nextInt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new SplittableRandom().nextInt(size) : new Random().nextInt(size);
                    Sticker template = items.get(nextInt);
                    // A priced sticker that the unlock store reports by id is not loaded. It
                    // triggers another loadTemplate round with fresh random picks, and the counter
                    // is bumped after that new request is issued.
                    if (template.getPrice() > 0 && UnlockState.Store.isUnlockedById(template.getStickerId())) {
                        retryLoad(context, categoryId);
                        nextRetryCount();

                    } else {
                        // The category id is recorded as templateId before the download starts, so
                        // later callbacks report it.
                        setTemplateId(categoryId);
                        load(context, template);
                    }
                }
            }
        };
        StickerService.instance.loadTopics(context, 0, categoryId, 7, 0, listResultCallback);
    }

    public static void load(Context context, Sticker template) {
        downloadAndApply(context, template);
    }

    public static void retryLoad(Context context, int categoryId) {
        loadTemplate(context, categoryId);
    }

    public static int setState(int state2) {
        state = state2;
        return state2;
    }

    public static void fail() {
        notifyCallback();
    }

    /**
     * If a template is already selected and not yet reported, this only reports it, and marks
     * notified only when a callback exists. Otherwise, unless a load is running, it sets state 1
     * and fetches categories.
     */
    public static void preload(final Context context) {
        if (!notified && selectedTemplate != null) {
            if (callback != null) {
                callback.onStateChanged(state, templateId, selectedTemplate);
                notified = true;
            }

        } else if (state != 1) {
            state = 1;
            StickerService.instance.loadCategories(context, 0, new ResultCallback<List<TemplateCategory>>() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    fail();
                }

                @Override
                public void onResult(List<TemplateCategory> list, boolean fromCache) {
                    if (list == null || list.isEmpty()) {
                        setState(2);
                        if (getCallback() != null) {
                            getCallback().onStateChanged(getState(), getTemplateId(), getSticker());
                            return;
                        }
                        return;
                    }
                    // pick one of the first three categories
                    int min = Math.min(list.size(), 3);
                    // Example: with five categories min is 3, so the index is 0, 1 or 2; with two
                    // categories it is 0 or 1.
                    int nextInt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            new SplittableRandom().nextInt(min)
                            : new Random().nextInt(min);
                    retryLoad(context, list.get(nextInt).getId());
                }
            });
        }
    }

    /**
     * Resets the retry counter, then looks up a stored material for the sticker id. If one is
     * found, its file path is used directly and state 2 is reported at once. Otherwise the sticker
     * is downloaded, and the callback fires on failure with state 3 or on success with state 2.
     */
    public static void downloadAndApply(final Context context, final Sticker template) {
        retryCount = 0;
        Material materialByResId = AdManager.instance.getMaterialByResId(context, template.getStickerId());

        if (materialByResId != null) {
            state = 2;
            template.setDownloaded(true);
            template.setFilePath(materialByResId.getFilePath());
            selectedTemplate = template;
            // The scene manager receives the template only after its downloaded flag and file path
            // have been set.
            SceneManager.instance.setManager(template);
            if (callback != null) {
                callback.onStateChanged(state, templateId, selectedTemplate);
            }

        } else {
            new ResourceDownloader().downloadSticker(context, template, "pre_download", new DownloadCallback() {
                @Override
                public void onStart(DownloadResult downloadResult) {
                    DownloadNotifier.notifyStarted(this, downloadResult);
                }

                @Override
                public void onFailure(DownloadResult downloadResult) {
                    setState(3);
                    if (getCallback() != null) {
                        getCallback().onStateChanged(getState(), getTemplateId(), getSticker());
                    }
                }

                @Override
                public void onProgress(int i) {
                }

                @Override
                public void onSuccess(DownloadResult downloadResult) {
                    String targetFilePath = downloadResult.getTargetFilePath();
                    template.setDownloaded(true);
                    template.setFilePath(targetFilePath);
                    setCurrentTemplate(template);
                    setState(2);
                    SceneManager.instance.setManager(getSticker());
                    if (getCallback() != null) {
                        getCallback().onStateChanged(getState(), getTemplateId(), getSticker());
                    }
                }
            });
        }
    }

    public static Sticker setCurrentTemplate(Sticker template) {
        selectedTemplate = template;
        return template;
    }

    public static int setTemplateId(int templateId2) {
        templateId = templateId2;
        return templateId2;
    }

    /**
     * Clears the selected template but keeps detail, while resetAll clears detail but keeps the
     * selected template; both drop the callback, state and notified flag.
     */
    public static void reset() {
        state = 0;
        callback = null;
        selectedTemplate = null;
        notified = false;
    }

    public static void setCallback(StateCallback stateCallback) {
        callback = stateCallback;
    }

    public static void resetAll() {
        state = 0;
        callback = null;
        detail = null;
        notified = false;
    }

    /**
     * Sets state 3 and reports 3 to the callback, if any, along with the current template id and
     * selected template.
     */
    public static void notifyCallback() {
        state = 3;
        if (callback != null) {
            callback.onStateChanged(3, templateId, selectedTemplate);
        }
    }
}
