package com.bramerel.edit.free.present;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import bolts.Task;

import app.common.base.core.StringDecoder;
import app.base.core.feature.template.data.repository.TemplateRepository;
import com.base.lib.core.data.template.track.TemplateTracker;
import com.base.lib.core.gameplay.GameplayConfig;
import soldenor.oflfjased.deassof.mimerel.gameplay.FileUtils;
import com.base.lib.core.launch.feed.FeedView;
import app.common.base.core.net.callback.LoadCallback;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.camera.core.main.router.DeepLinkNavigator;
import app.main.base.common.BannerAdapter2;
import com.base.lib.ui.mvp.HostProvider;
import com.filter.camera.base.mvp.presenter.BasePresenter;
import com.common.library.ui.loading.Host;
import com.beldarex.PhotoEditLauncher;
import com.beldarex.PhotoEditTask;
import app.media.picker.album.common.AlbumFolder;
import app.base.common.util.support.DeviceInfo;
import app.feature.home.mine.content.model.ContentItem;
import app.home.feature.impl.misc.ShareHelper;
import com.bramerel.edit.free.template.TemplateHistoryActivity;
import com.bramerel.edit.gallery.ui.AlbumPreviewActivity;
import app.feature.home.net.error.LoadError;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import renriria.CutoutEditActivity;

public final class MinePresenter extends BasePresenter implements TemplateTracker, com.beldarex.app.main.mine.works.presenter.ItemPresenter {
    public final String logTag = StringDecoder.decode("");
    public CoroutineScope scope2 = CoroutineScopeKt.MainScope();


    public LoadCallback<ContentItem> view;
    public boolean debug;
    public final void reloadFeed() {
        HostProvider hostProvider = getHost();
        if (!(hostProvider instanceof FeedView)) hostProvider = null;
        FeedView feedView= (FeedView) hostProvider;
        if (feedView == null) return;
        feedView.refreshData();
    }

    public long feedTime;

    /** The page this presenter is attached to (a FeedView page is its own HostProvider). */
    public final HostProvider getHost() {
        Host host = currentView();
        if (host == null || host instanceof HostProvider) return (HostProvider) host;
        return host::getHostContext;
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public final String titleFor(int index) {
            if (index == 1) return StringDecoder.decode("");
            if (index == 2) return StringDecoder.decode("");
            return StringDecoder.decode("");
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Unit prefetchContent(String templateId) {
        TemplateRepository.companion.fetchClassifyTags(templateId);
        return Unit.INSTANCE;
    }

    public final void selectSticker(Sticker sticker) {
        if (! GameplayConfig.clist()) return;

        if (sticker == null) return;
        String localPath = sticker.getLocalPath();
        String id = sticker.getId();
        String topicId = String.valueOf(sticker.getTopicId());
        String originUrl = sticker.getOriginUrl();

        BannerAdapter2.trackEvent$default(
                StringDecoder.decode("") ,
                StringDecoder.decode("") ,
                id,
                sticker.getRecId(),
                StringDecoder.decode(""),
                null,
                localPath,
                topicId,
                originUrl,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null, null, 6176, null);

        Uri build = DeepLinkNavigator.companion.toUri(StringDecoder.decode(""))
                .buildUpon()
                .appendQueryParameter(StringDecoder.decode(""), "" + sticker.getTopicId())
                .appendQueryParameter(StringDecoder.decode("") , sticker.getAuthor())
                .appendQueryParameter(StringDecoder.decode(""), sticker.getId())
                .appendQueryParameter(StringDecoder.decode("") , sticker.getOriginUrl())
                .build();
        String url = build.toString();
        if (debug) Log.d(logTag, StringDecoder.decode("") + url);
        HostProvider hostProvider = getHost();
        Context context = hostProvider == null ? null : hostProvider.getContext();
        if (context == null) {
            return;
        }
        DeepLinkNavigator.Companion.navigateDefault(DeepLinkNavigator.companion, url, context, null, 4, null);
    }

    public final void asyncLoadFeed(boolean showLoading) {
        runOnUI(new AsyncLoadFeedLambda(showLoading, this, null));
    }

    public final void loadMore() {
        asyncLoadFeed(true);
    }

    public void loadContentList(LoadCallback<ContentItem> callback) {
        this.view = callback;
        CoroutineScope coroutineScope = this.scope2;
        if (coroutineScope != null) {
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadContentList(null));
        }
    }

    /** A work the user deleted from the works row: its record goes from the template records (off the main thread). */
    @Override
    public void onRemove(ContentItem item) {
        String templateId = item.getTemplateId();
        if (templateId == null) return;
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                app.base.core.feature.template.data.repository.TemplateRepository.INSTANCE.removeTemplate(templateId);
            } catch (Exception e) {
                Log.w(logTag, e);
            }
        });
    }

    /** Which works list a row tap came from, as reported: 1 the mine page's row, 2 the works history. */
    public static final class Source {
        private Source() {
        }

        public static String fromType(int type) {
            return type == 2 ? "history" : "mine";
        }
    }

    /** The empty works row's "create": opens the template list (all templates) to make a work from. */
    public final void createTemplate() {
        HostProvider hostProvider = getHost();
        Context ctx = hostProvider == null ? null : hostProvider.getContext();
        if (ctx == null) return;
        app.photo.core.feature.home.navigation.TemplateListLauncher.startTemplateList(ctx, "", "", "");
    }

    public final void openTemplateHistory() {
        HostProvider hostProvider = getHost();
        Context ctx = hostProvider == null ? null : hostProvider.getContext();
        if (ctx == null) return;
        TemplateHistoryActivity.Companion.startActivity(ctx);
    }

    @Override
    public void openItem(ContentItem item, boolean fromGallery) {
        HostProvider hostProvider3 = getHost();
        Context ctx = hostProvider3 == null ? null : hostProvider3.getContext();
        if (ctx == null) return;
        String templateId = item.getTemplateId();
        BannerAdapter2.trackAction$default(StringDecoder.decode(""), null, null, fromGallery ? StringDecoder.decode("") : StringDecoder.decode(""), templateId, null, null, null, null, null, null, null, null, null, null, null, null, 131046, null);
        if (!fromGallery) {
            Activity activity = (ctx instanceof Activity) ? (Activity) ctx : null;
            if (activity == null) {
                return;
            }
            String finishFilePath = item.getFinishFilePath();
            if (finishFilePath == null) {
                return;
            }
            AlbumFolder.Builder builder = new AlbumFolder.Builder();
            builder.setCount(3);
            builder.setActivity(activity);
            builder.setPaths(CollectionsKt.listOf(finishFilePath));
            builder.setAutoClose(false);
            builder.setPolicy(new ShareHelper());
            AlbumPreviewActivity.launch(builder.build());
            return;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.manufacturer = item.getTemplateId();
        deviceInfo.categoryId = item.getCategoryId();
        deviceInfo.mode = fromGallery ? StringDecoder.decode("") : StringDecoder.decode("");
        try {
            String manufacturer = deviceInfo.manufacturer;
            int numericId = (int) Float.parseFloat(manufacturer);
            // ids from 100000 on are opened in the photo editor
            if (numericId >= 100000) {
                PhotoEditLauncher.open(ctx, PhotoEditTask.getFolderPath(item), StringDecoder.decode(""), false, 8, null);
                return;
            }
        } catch (Exception unused) {
        }
        Sticker sticker = item.toTemplate();
        sticker.setFilePath(FileUtils.instance.buildTemplateDir(templateId == null ? "" : templateId) + File.separator + StringDecoder.decode(""));
        Unit unit = Unit.INSTANCE;
        CutoutEditActivity.startTemplateFromCenter(ctx, deviceInfo, sticker);
    }

    @Override
    public void onTemplateClick(ContentItem template) {
        TemplateTracker.Companion.trackTemplateClick(this, template);
        final String templateId = template.getTemplateId();
        if (templateId == null) return;
        Task.callInBackground(() -> prefetchContent(templateId));
    }

    @Override
    public void release() {
        super.release();
    }

    public static void refresh(MinePresenter minePresenter, boolean showLoading, int i, Object obj) {
        if ((i & 1) != 0) showLoading = false;
        minePresenter.asyncLoadFeed(showLoading);
    }

    // accessors used by the coroutine lambdas
    public static final boolean getDebug(MinePresenter minePresenter) {
        return minePresenter.debug;
    }

    public static final String getLogTag(MinePresenter minePresenter) {
        return minePresenter.logTag;
    }

    public static final long getFeedTime(MinePresenter minePresenter) {
        return minePresenter.feedTime;
    }

    public static final void setFeedTime(MinePresenter minePresenter, long feedTime) {
        minePresenter.feedTime = feedTime;
    }

    public static final LoadCallback getView(MinePresenter minePresenter) {
        return minePresenter.view;
    }

    public static final void setView(MinePresenter minePresenter, LoadCallback view) {
        minePresenter.view = view;
    }

    @DebugMetadata(c = "com.bramerel.edit.free.present.MinePresenter$loadContentList$1", f = "MinePresenter.kt", l = {193, 199}, m = "invokeSuspend")
    private final class LoadContentList extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public int label;

        @Override
        public final Object invokeSuspend(Object $result) {
            Object data;
            Object h=IntrinsicsKt.getCOROUTINE_SUSPENDED();

            fetch: {
                switch (label) {
                    case 0: {
                        ResultKt.throwOnFailure($result);
                        try {
                            Dispatchers dispatchers2 = Dispatchers.INSTANCE;
                            CoroutineDispatcher coroutineContext = Dispatchers.getIO();
                            PrefetchTemplatesLambda templates = new PrefetchTemplatesLambda(null);
                            label = 1;
                            if (BuildersKt.withContext(coroutineContext, templates, (Continuation) this) == h) {
                                return h;
                            }
                        } catch (Exception e) {
                            // a failed prefetch still lets the list load
                            break;
                        }
                    }
                    case 1: {
                        try {
                            ResultKt.throwOnFailure($result);
                        } catch (Exception e) {
                            // a failed prefetch still lets the list load
                        }
                        break;
                    }
                    case 2: {
                        ResultKt.throwOnFailure($result);
                        data = $result;
                        break fetch;
                    }
                    default:
                        throw new IllegalStateException(StringDecoder.decode(""));
                }
                Dispatchers dispatchers = Dispatchers.INSTANCE;
                CoroutineDispatcher coroutineContext2 = Dispatchers.getIO();
                FetchContentListLambda fetchContentListLambda = new FetchContentListLambda(null);
                this.label = 2;
                data = BuildersKt.withContext(coroutineContext2, fetchContentListLambda, (Continuation) this);
                if (data == h) {
                    return h;
                }
            }
            List templates = (List) data;
            if (templates == null) {
                LoadCallback callback2 = MinePresenter.this.view;
                if (callback2 != null) {
                    callback2.onError(new LoadError(-998, ""));
                }
            } else if (templates.isEmpty()) {
                LoadCallback callback3 = MinePresenter.this.view;
                if (callback3 != null) {
                    callback3.onEmpty();
                }
            } else {
                LoadCallback callback4 =MinePresenter.this.view;
                if (callback4 != null) {
                    callback4.onLoaded(templates);
                }
            }
            MinePresenter.this.view = null;
            return Unit.INSTANCE;
        }

        public LoadContentList(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation) new LoadContentList(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return ((LoadContentList) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
