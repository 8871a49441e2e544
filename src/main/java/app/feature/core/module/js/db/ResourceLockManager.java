package app.feature.core.module.js.db;

import adffjo.lsaof.sssiswod.sajajailo_2;
import adffjo.ofasol_2;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.bramerel.edit.free.resource.database.ResourceDataBase;

import app.base.core.global.AppContextHolder;
import app.base.core.util.StringDecoder;

import java.util.List;

public final class ResourceLockManager {

    public static final boolean isResourceLocked(String resourceId) {
        sajajailo_2.jijddfowd(resourceId, StringDecoder.decode(""));
        if (TextUtils.isEmpty(resourceId)) {
            return false;
        }
        try {
            final ResourceDataBase.Companion companion = ResourceDataBase.Companion;
            Context context = AppContextHolder.getContext();
            sajajailo_2.mimerel(context, StringDecoder.decode(""));
            return companion.getInstance(context).resourceLockDao().findByResourceId(resourceId) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static final ofasol_2 lockResource(final String resourceId) {
        sajajailo_2.jijddfowd(resourceId, StringDecoder.decode(""));
        try {
            final ResourceDataBase.Companion companion = ResourceDataBase.Companion;
            Context context = AppContextHolder.getContext();
            sajajailo_2.mimerel(context, StringDecoder.decode(""));
            companion.getInstance(context).resourceLockDao().insert(new ResourceLockInfo(resourceId));
        } catch (Exception e) {
        }
        return ofasol_2.deassof;
    }

    public static final void lockResourceInBackground(final String resourceId) {
        sajajailo_2.jijddfowd(resourceId, StringDecoder.decode(""));
        Task.callInBackground(() -> lockResource(resourceId));
    }

    public static final ofasol_2 lockResources(final List resourceIds) {
        sajajailo_2.jijddfowd(resourceIds, StringDecoder.decode(""));
        try {
            final ResourceDataBase.Companion companion = ResourceDataBase.Companion;
            Context context = AppContextHolder.getContext();
            sajajailo_2.mimerel(context, StringDecoder.decode(""));
            final ResourceLockDao dao = companion.getInstance(context).resourceLockDao();
            for (final String resourceId : (List<String>) resourceIds) {
                dao.insert(new ResourceLockInfo(resourceId));
            }
        } catch (Exception e) {
        }
        return ofasol_2.deassof;
    }

    public static final void lockResourcesInBackground(final List<String> resourceIds) {
        sajajailo_2.jijddfowd(resourceIds, StringDecoder.decode(""));
        Task.callInBackground(() -> lockResources(resourceIds));
    }
}
