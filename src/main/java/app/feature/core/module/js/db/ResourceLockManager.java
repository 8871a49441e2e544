package app.feature.core.module.js.db;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.bramerel.edit.free.resource.database.ResourceDataBase;

import app.base.core.global.AppContextHolder;
import app.base.core.util.StringDecoder;

import java.util.List;

public final class ResourceLockManager {

    public static final boolean isResourceLocked(String resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, StringDecoder.decode(""));
        if (TextUtils.isEmpty(resourceId)) {
            return false;
        }
        try {
            final ResourceDataBase.Companion companion = ResourceDataBase.Companion;
            Context context = AppContextHolder.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            return companion.getInstance(context).resourceLockDao().findByResourceId(resourceId) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static final Unit lockResource(final String resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, StringDecoder.decode(""));
        try {
            final ResourceDataBase.Companion companion = ResourceDataBase.Companion;
            Context context = AppContextHolder.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            companion.getInstance(context).resourceLockDao().insert(new ResourceLockInfo(resourceId));
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }

    public static final void lockResourceInBackground(final String resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, StringDecoder.decode(""));
        Task.callInBackground(() -> lockResource(resourceId));
    }

    public static final Unit lockResources(final List resourceIds) {
        Intrinsics.checkNotNullParameter(resourceIds, StringDecoder.decode(""));
        try {
            final ResourceDataBase.Companion companion = ResourceDataBase.Companion;
            Context context = AppContextHolder.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            final ResourceLockDao dao = companion.getInstance(context).resourceLockDao();
            for (final String resourceId : (List<String>) resourceIds) {
                dao.insert(new ResourceLockInfo(resourceId));
            }
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }

    public static final void lockResourcesInBackground(final List<String> resourceIds) {
        Intrinsics.checkNotNullParameter(resourceIds, StringDecoder.decode(""));
        Task.callInBackground(() -> lockResources(resourceIds));
    }
}
