/*
 * Measures and clears the app's cache folders. getCacheDirs gathers four folder paths from
 * SceneConfig, Glide, AdHolder and ReportFiles. getCacheSize adds the recursive sizes from
 * getDirSize for those folders and the download root, then formats the total with formatSize.
 * clearCache hands the deletion to a background task that runs clearCacheNow, which removes the
 * same folders, removes the download root only on request, closes SceneConfig and then runs the
 * optional callback.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;

import bolts.Task;

import com.bumptech.glide.Glide;
import app.main.base.common.SceneConfig;
import app.photo.editor.feature.ie.download.StorePaths;
import crash.store.ReportFiles;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CacheManager {

    public static final String formatSize(double size){
        // The pattern "#.00" always prints two decimals, and the t >= 1 tests below keep a leading
        // digit; e.g. 1572864 bytes fails the GB test and gives t = 1.5, so the result is
        // "1.50MB".
        DecimalFormat decimalFormat=new DecimalFormat("#.00");
        // 1024*1024*1024 is 1073741824, which still fits in an int, so the product does not
        // overflow before the double division.
        double t=size/(1024*1024*1024);
        if (t>=1){
            return Intrinsics.stringPlus(decimalFormat.format(t), "GB");
        }
        t=size/(1024*1024);
        if (t>=1){
            return Intrinsics.stringPlus(decimalFormat.format(t), "MB");
        }
        t=size/(1024);
        if (t>=1){
            return Intrinsics.stringPlus(decimalFormat.format(t), "KB");
        }
        // Below 1024 bytes the value is shown whole, with no decimals; e.g. 512.0 gives "512B".
        return ((long)size)+"B";
    }

    public static final String getCacheSize(Context context) {
        long t=0;
        for (String dir:getCacheDirs(context)){
            if (dir==null){
                continue;
            }
            t+=getDirSize(new File(dir));
        }
        // The download root is always counted here, though clearCache deletes it only when
        // deleteDownloads is true.
        t+=getDirSize(new File(getStoreDownRoot2(context)));
        return formatSize(t);
    }

    // Default-argument bridge: bit 4 of the mask drops the callback
    public static void clearCacheDefault(Context context, boolean deleteDownloads, Function0 callback, int mask, Object obj) {
        // Only the callback is defaulted; deleteDownloads is always passed through.
        if ((mask & 4) != 0) {
            callback = null;
        }
        clearCache(context, deleteDownloads, callback);
    }


    public static final String getStoreDownRoot2(Context context) {
        return StorePaths.getRootDir(context);
    }


    public static final List<String> getCacheDirs(Context context) {
        // Each null source is replaced by an empty string, so the list always has four entries in
        // this order: scene directory, Glide photo cache, ad cache, crash reports.
        String cacheDiskDirAbsolutePath=SceneConfig.getInstance(context).getDirectoryPath();
        if (cacheDiskDirAbsolutePath==null){
            cacheDiskDirAbsolutePath="";
        }
        String glideDiskCacheAbsolutePath;
        File glideTempCacheDir = Glide.getPhotoCacheDir(context);
        if (glideTempCacheDir==null){
            glideDiskCacheAbsolutePath="";
        }else{
            glideDiskCacheAbsolutePath=glideTempCacheDir.getAbsolutePath();
        }
        if (glideDiskCacheAbsolutePath==null){
            glideDiskCacheAbsolutePath="";
        }
        String adCacheAbsolutePath=AdHolder.getAdCachePath(context);
        if (adCacheAbsolutePath==null){
            adCacheAbsolutePath="";
        }
        String crashDir="";
        File crashFile = ReportFiles.dir(context);
        if (crashFile!=null){
            String crashAbsolutePath=crashFile.getAbsolutePath();
            if (crashAbsolutePath!=null){
                crashDir=crashAbsolutePath;
            }
        }
        // None of the four values can be null at this point, so listOfNotNull drops none of them.
        return kotlin.collections.CollectionsKt.listOfNotNull(new String[]{cacheDiskDirAbsolutePath, glideDiskCacheAbsolutePath, adCacheAbsolutePath, crashDir});
    }

    /**
     * Runs on the calling thread. The download root is deleted only when deleteDownloads is true. Returns null
     * when there is no callback, Unit otherwise.
     */
    public static final Unit clearCacheNow(Context context, boolean deleteDownloads, Function0 callback) {
        // These are the same paths getCacheSize measures, so a size read after clearing excludes
        // them.
        for (String dir : getCacheDirs(context)) {
            StorageUtils.delete(dir);
        }
        if (deleteDownloads) {
            StorageUtils.delete(getStoreDownRoot2(context));
        }
        // Closes the SceneConfig instance after its folder has been deleted and before the
        // callback runs.
        SceneConfig.getInstance(context).close();
        Unit unit = null;
        if (callback != null) {
            callback.invoke();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public static final void clearCache(final Context context, final boolean deleteDownloads, final Function0<Unit> callback) {
        // Returns at once; clearCacheNow, and so the callback, runs on a bolts background thread,
        // not the caller's thread.
        Task.callInBackground(() -> CacheManager.clearCacheNow(context, deleteDownloads, callback));
    }

    public static final long getDirSize(File file) {
        long size = 0;
        // Null or missing input, and a plain file passed as the root, count as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return 0;
        }
        // listFiles returns null when the folder cannot be listed, and the size then stays 0.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File it : listFiles) {
                if (it.isFile()) {
                    size += it.length();
                } else {
                    if (it.isDirectory()) {
                        // A subfolder adds the length of its own entry as well as its contents,
                        // found by recursion; e.g. a folder holding a 100-byte file and a
                        // subfolder with a 50-byte file sums to 100 + the subfolder's length + 50.
                        size += it.length();
                        size += getDirSize(it);
                    }
                }
            }
        }
        return size;
    }

}
