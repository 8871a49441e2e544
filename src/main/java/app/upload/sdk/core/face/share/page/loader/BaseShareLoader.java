package app.upload.sdk.core.face.share.page.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.base.common.util.support.DeviceInfo;
import app.upload.sdk.core.StringHelper;
import sdk.core.common.network.api.LoadException;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.camera.core.data.changeface.AppSessionHolder;
import app.camera.core.data.changeface.ChangeFaceApi;
import app.camera.core.data.changeface.CoeffItem;
import app.camera.core.data.changeface.FaceEffectHelper;
import app.camera.core.data.changeface.FusionTypeMapper;
import app.camera.core.data.changeface.FusionUi;
import app.main.core.feature.stats.EventReporter;
import app.photo.core.module.face.magic.result.ResultItem;

import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;
import account.base.util.NetworkUtils;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class BaseShareLoader {
    public Context context;
    public ShareCallback callback;
    public int errorCode;
    public boolean stopped;
    public ResultInfo request;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HashMap<String, String> resultCache = new HashMap<>();
    public HashMap<String, List<String>> listCache = new HashMap<>();
    public String errorMessage = "";
    public String imagePath = "";

    public abstract int getDelay();

    public abstract int getSourceType();

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final HashMap<String, String> getResultCache() {
        return resultCache;
    }

    public final ShareCallback getCallback() {
        return callback;
    }

    public final void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public final ResultInfo getRequest() {
        return request;
    }

    public final void setRequest(ResultInfo request) {
        this.request = request;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void startLoading() {
        Context context = this.context;
        if (context == null) {
            return;
        }
        errorCode = 0;
        ResultInfo request = this.request;
        String key = null;
        CharSequence imageUrl;
        if (request == null) {
            imageUrl = null;
        } else {
            imageUrl = request.getImageUrl();
        }
        if (imageUrl != null && imageUrl.length() != 0) {
            ResultInfo categoryRequest = this.request;
            CharSequence category;
            if (categoryRequest == null) {
                category = null;
            } else {
                category = categoryRequest.getCategory();
            }
            if (category != null && category.length() != 0) {
                ResultInfo idRequest = this.request;
                CharSequence id;
                if (idRequest == null) {
                    id = null;
                } else {
                    id = idRequest.getId();
                }
                if (id != null && id.length() != 0) {
                    ShareCallback callback = this.callback;
                    if (callback != null) {
                        callback.onLoading();
                    }
                    // The cache key is the request id followed by its sub id
                    ResultInfo keyRequest = this.request;
                    if (keyRequest != null) {
                        String requestId = keyRequest.getId();
                        ResultInfo subRequest = this.request;
                        if (subRequest != null) {
                            key = subRequest.getSubId();
                        }
                        key = requestId + key;
                    }
                    if (key == null) {
                        return;
                    }
                    CharSequence cached = resultCache.get(key);
                    if (cached != null && cached.length() != 0) {
                        String url = resultCache.get(key);
                        onResult(url == null ? "" : url);
                        return;
                    }
                    String cacheKey = key;
                    Task.callInBackground(() -> processImage(context, this, cacheKey))
                            .continueWith(task -> onTaskComplete(this, task), Task.UI_THREAD_EXECUTOR);
                    return;
                }
            }
        }
        errorCode = -1003;
        notifyFailure();
    }

    public void release() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        stopped = true;
        String eventName = StringHelper.decode("");
        String action = StringHelper.decode("");
        ResultInfo request = this.request;
        String id = request == null ? null : request.getId();
        ResultInfo current = this.request;
        EventReporter.report(eventName, null, action, null, null, null, null, null, id, null,
                FusionTypeMapper.mapFunctionType(current != null ? current.getCategory() : null), null, null, null, null, null, null, null,
                129786, null);
    }

    public void abort() {
        stopped = true;
        String eventName = StringHelper.decode("");
        String action = StringHelper.decode("");
        ResultInfo request = this.request;
        String id = request == null ? null : request.getId();
        ResultInfo current = this.request;
        EventReporter.report(eventName, null, action, null, null, null, null, null, id, null,
                FusionTypeMapper.mapFunctionType(current != null ? current.getCategory() : null), null, null, null, null, null, null, null,
                129786, null);
    }

    public static final void deliverResult(BaseShareLoader loader, Task<String> task) {
        String result = task.getResult();
        loader.onResult(result);
    }

    public static final String processImage(Context context, BaseShareLoader loader, String key) {
        Bitmap bitmap = null;
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            ResultInfo request = loader.getRequest();
            // Integer.MIN_VALUE requests the original size
            bitmap = builder.load(request == null ? null : request.getImageUrl())
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            loader.setErrorCode(-1004);
        }
        try {
            if (bitmap == null) {
                return "";
            }
            FusionUi processor = AppSessionHolder.INSTANCE.getFusionUi();
            String path;
            if (processor == null || (path = processor.saveBitmap(context, bitmap, false)) == null) {
                path = "";
            }
            loader.setImagePath(path);
            if (loader.getImagePath().length() == 0) {
                loader.setErrorCode(-1005);
                return "";
            }
            FusionUi checker = AppSessionHolder.INSTANCE.getFusionUi();
            if (checker == null || !checker.isValidImage(bitmap)) {
                loader.setErrorCode(-1002);
                return "";
            }
            if (!NetworkUtils.isNetworkAvailable(Api.getContext())) {
                loader.setErrorCode(-1001);
                return "";
            }
            List list = ChangeFaceApi.scoreAppearance$default(ChangeFaceApi.INSTANCE, loader.getImagePath(), null, true,
                    loader.getSourceType(), 2, null).getItems();
            if (list.isEmpty()) {
                loader.setErrorCode(-1006);
                return "";
            }
            FaceAnalysisResult best;
            if (list.size() > 1) {
                best = loader.pickBest(list);
                if (best == null) {
                    best = (FaceAnalysisResult) list.get(0);
                }
            } else {
                best = (FaceAnalysisResult) list.get(0);
            }
            String url = loader.resolveUrl(best);
            if (url.length() == 0) {
                loader.setErrorCode(-1007);
                return "";
            }
            loader.getResultCache().put(key, url);
            return url;
        } catch (LoadException e) {
            loader.setErrorCode(e.getCode());
            String message = e.getErrorMessage();
            loader.setErrorMessage(message == null ? "" : message);
            return "";
        } catch (Exception e) {
            // handled below
        }
        loader.setErrorCode(-1000);
        return "";
    }

    public static final Unit onTaskComplete(BaseShareLoader loader, Task<String> task) {
        if (loader.isStopped()) {
            return Unit.INSTANCE;
        }
        String result = task.getResult();
        if (result.length() == 0) {
            loader.notifyFailure();
        } else {
            int delay = loader.getDelay();
            loader.getHandler().postDelayed(() -> deliverResult(loader, task), delay * 1000L);
        }
        return Unit.INSTANCE;
    }

    public static final int compareCandidates(BaseShareLoader loader, FaceAnalysisResult a, FaceAnalysisResult b) {
        int span = loader.calcSpan(a);
        return span - loader.calcSpan(b);
    }

    public static final String queryResultId(String url, BaseShareLoader loader) {
        try {
            List<CoeffItem> list = ChangeFaceApi.INSTANCE.getRecordResult(url, loader.getSourceType()).getItems();
            if (list.isEmpty()) {
                loader.setErrorCode(-1008);
                return "";
            }
            CoeffItem record = CollectionsKt.getOrNull(list, 0);
            String id;
            if (record == null) {
                id = null;
            } else {
                id = record.getImageUrl();
            }
            if (id == null || id.length() == 0) {
                loader.setErrorCode(-1008);
                return "";
            }
            return id;
        } catch (LoadException e) {
            loader.setErrorCode(e.getCode());
            String message = e.getErrorMessage();
            loader.setErrorMessage(message == null ? "" : message);
            return "";
        } catch (Exception e) {
            loader.setErrorCode(-1000);
            return "";
        }
    }

    public static final Unit onSearchFinished(BaseShareLoader loader, Context context, Task<String> task) {
        if (loader.isStopped()) {
            return Unit.INSTANCE;
        }
        CharSequence result = task.getResult();
        if (result == null || result.length() == 0) {
            loader.notifyFailure();
        } else {
            FaceEffectHelper.loadAndStampAsyncWithDefaults(FaceEffectHelper.instance, context, task.getResult(), false,
                    new Function1<List<String>, Unit>() {
                        @Override
                        public Unit invoke(List<String> list) {
                            loader.notifyListeners(list);
                            return Unit.INSTANCE;
                        }
                    }, 4, null);
        }
        return Unit.INSTANCE;
    }

    public void deliverResults(List<String> list) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        ResultInfo request = this.request;
        String id;
        if (request == null) {
            id = null;
        } else {
            id = request.getId();
        }
        String key = "";
        if (id != null) {
            ResultInfo current = this.request;
            String combined = id + (current == null ? null : current.getSubId());
            if (combined != null) {
                key = combined;
            }
        }
        DeviceInfo info = new DeviceInfo();
        ResultInfo sourceRequest = getRequest();
        info.source = FusionTypeMapper.mapFunctionType(sourceRequest == null ? null : sourceRequest.getCategory());
        ResultInfo titleRequest = getRequest();
        info.title = (titleRequest == null ? null : titleRequest.getCategory() + StringHelper.decode(""))
                + StringHelper.decode("");
        info.resultUrl = getResultCache().get(key);
        info.enabled = false;
        ResultInfo categoryRequest = getRequest();
        info.category = categoryRequest == null ? null : categoryRequest.getCategory();
        info.mode = "1";
        FusionUi processor = AppSessionHolder.INSTANCE.getFusionUi();
        if (processor != null) {
            String second = list == null ? null : CollectionsKt.getOrNull(list, 1);
            String first = list == null ? null : CollectionsKt.getOrNull(list, 0);
            ResultInfo current = this.request;
            processor.sendAnalytics(context, second, first, info, current == null ? null : current.getCategory());
        }
    }

    public final void notifyListeners(List<String> images) {
        if (stopped) {
            return;
        }
        ShareCallback callback = this.callback;
        if (callback != null) {
            callback.onResult("");
        }
        deliverResults(images);
    }

    public final void onResult(String url) {
        if (stopped) {
            return;
        }
        Context context = this.context;
        if (context == null) {
            return;
        }
        ResultInfo request = this.request;
        String key = null;
        if (request != null) {
            String id = request.getId();
            ResultInfo current = this.request;
            if (current != null) {
                key = current.getSubId();
            }
            key = id + key;
        }
        if (key == null) {
            return;
        }
        Collection<String> cached = listCache.get(key);
        if (cached != null && !cached.isEmpty()) {
            notifyListeners(listCache.get(key));
            return;
        }
        Task.callInBackground(() -> queryResultId(url, this))
                .continueWith(task -> onSearchFinished(this, context, task), Task.UI_THREAD_EXECUTOR);
    }

    public abstract String resolveUrl(FaceAnalysisResult result) throws LoadException;

    // Picks the candidate with the largest span
    public final FaceAnalysisResult pickBest(List<FaceAnalysisResult> list) {
        List<FaceAnalysisResult> reversed = null;
        if (list != null) {
            List<FaceAnalysisResult> sorted = CollectionsKt.sortedWith(list,
                    (first, second) -> compareCandidates(this, first, second));
            if (sorted != null) {
                reversed = CollectionsKt.reversed(sorted);
            }
        }
        return CollectionsKt.getOrNull(reversed == null ? CollectionsKt.<FaceAnalysisResult>emptyList() : reversed, 0);
    }

    public final String buildErrorMessage() {
        int code = this.errorCode;
        String message = null;
        if (code > 1 && errorMessage.length() > 0) {
            message = errorMessage;
        } else if (this.errorCode < 0) {
            Context context = this.context;
            if (context != null) {
                message = context.getString(R.string.detect_failed);
            }
        }
        return message;
    }

    public final void notifyFailure() {
        if (stopped) {
            return;
        }
        String message = buildErrorMessage();
        String path = this.imagePath;
        if (path.length() == 0) {
            ResultInfo request = getRequest();
            if (request == null) {
                path = null;
            } else {
                path = request.getImageUrl();
            }
        }
        ShareCallback callback = this.callback;
        if (callback != null) {
            callback.onFailure(path, errorCode, message);
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(path == null ? "" : path);
        list.add(path == null ? "" : path);
        deliverResults(list);
    }

    public final void setErrorCode(int code) {
        this.errorCode = code;
    }

    public final int calcSpan(FaceAnalysisResult it) {
        return Math.abs(it.getLocation().getX1() - it.getLocation().getX2());
    }

    public void reportEvent() {
        String eventName = StringHelper.decode("");
        String action = StringHelper.decode("");
        ResultInfo request = this.request;
        String id = request == null ? null : request.getId();
        ResultInfo current = this.request;
        EventReporter.report(eventName, null, action, null, null, null, null, null, id, null,
                FusionTypeMapper.mapFunctionType(current != null ? current.getCategory() : null), null, null, null, null, null, null, null,
                129786, null);
    }

    public void reportShow() {
        String eventName = StringHelper.decode("");
        String action = StringHelper.decode("");
        ResultInfo request = this.request;
        String id = request == null ? null : request.getId();
        ResultInfo current = this.request;
        EventReporter.report(eventName, null, action, null, null, null, null, null, id, null,
                FusionTypeMapper.mapFunctionType(current != null ? current.getCategory() : null), null, null, null, null, null, null, null,
                129786, null);
    }

    public void reportItem(ResultItem it) {
        String eventName = StringHelper.decode("");
        String action = StringHelper.decode("");
        String id = it == null ? null : it.getPageId();
        ResultInfo request = this.request;
        EventReporter.report(eventName, null, action, null, null, null, null, null, id, null,
                FusionTypeMapper.mapFunctionType(request != null ? request.getCategory() : null), null, null, null, null, null, null, null,
                129786, null);
    }

    public String getDescription() {
        String text = Api.getContext().getString(R.string.transfer_desc);
        return text == null ? "" : text;
    }
}
