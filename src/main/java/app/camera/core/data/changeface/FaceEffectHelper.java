/*
 * Turns an effect result bitmap into saved image files and reports their paths to a callback. The
 * three async entry points get a bitmap in different ways: loadAndStampAsync loads it from a URL
 * with Glide, stampBitmapAsync takes it directly, and stampView snapshots a SnapshotLayout. A
 * second, watermarked variant comes from a copy or a later snapshot. On a Bolts background thread,
 * saveAndCollect then writes the original to a cache file and the variant to the gallery. The path
 * list reaches the callback on the UI thread. The static helpers share the singleton instance and
 * the global AppContext, and the class also wraps remote-config lookups, a layout height
 * calculation and the exit dialog of the FaceModelMapper face config.
 */
package app.camera.core.data.changeface;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import bolts.Continuation;
import bolts.Task;

import com.bumptech.glide.Glide;

import jalrito.dosf.deassof.RemoteConfig;

import app.studio.core.base.util.ImageUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import lib.base.common.AppContext;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import renriria.SnapshotLayout;

public final class FaceEffectHelper {
    public static final FaceEffectHelper instance = new FaceEffectHelper();

    /**
     * Applies default arguments by bit mask before delegating: bit 4 forces stampFullWidth to true
     * and bit 8 replaces callback with null, so a mask of 12 calls loadAndStampAsync(context,
     * imageUrl, true, null); marker is not read.
     */
    public static void loadAndStampAsyncWithDefaults(FaceEffectHelper helper, Context context, String imageUrl, boolean stampFullWidth, Function1 callback, int mask, Object marker) {
        if ((mask & 4) != 0) {
            stampFullWidth = true;
        }
        if ((mask & 8) != 0) {
            callback = null;
        }
        helper.loadAndStampAsync(context, imageUrl, stampFullWidth, callback);
    }

    public final boolean showExitDialogIfAlive(Activity host, FragmentManager manager, boolean showBottomTuiJianContainer, boolean canceledOnTouchOutside, Runnable onDismissRunnable, View.OnClickListener onClickListener) {
        // A finishing or destroyed host returns false without touching the config; otherwise the
        // result is true only when a face config exists and its showExitDialog returns
        // Boolean.TRUE, so a null reply counts as false.
        if (host != null && !host.isFinishing() && !host.isDestroyed()) {
            ExitDialogProvider faceConfig = FaceModelMapper.INSTANCE.getFaceConfig();
            return faceConfig != null && Intrinsics.areEqual(faceConfig.showExitDialog(host, manager, showBottomTuiJianContainer, canceledOnTouchOutside, onDismissRunnable, onClickListener), Boolean.TRUE);
        } else {
            return false;
        }
    }

    public final String getCartoonFaceImage(String key) {
        // Reads key from the cartoon_face_img.prop remote config, passing an empty string as the
        // fallback value.
        return RemoteConfig.instance.getStringWithDefault("cartoon_face_img.prop", key, "");
    }

    public final String getGenderTransfer(String key) {
        return RemoteConfig.instance.getStringWithDefault("gender_transfer.prop", key, "");
    }

    public final String getOldToYoungImage(String key) {
        return RemoteConfig.instance.getStringWithDefault("old_to_young_img.prop", key, "");
    }

    // Screen height left below the header area, or a 3:4 height when that is smaller or forced.
    public final int computeStampOffset(Context context, boolean stampFullWidth) {
        // Header height is screen width times 349/672 plus 60 dp; a 1080 px wide screen at 3 px
        // per dp gives about 560.9 + 180 = 740.9 px.
        float headerHeight = DisplayUtils.getScreenWidth(context) * 349.0F / 672.0F + DisplayUtils.dpToPx(context, 60.0F);
        float remainingHeight = DisplayUtils.getScreenHeight(context) - headerHeight;
        float screenWidth = DisplayUtils.getScreenWidth(context);
        // With a 2340 px tall screen the remaining 1599.1 px exceeds 4/3 of 1080 (1440), so 1440
        // is returned; with a 1920 px screen the remaining 1179.1 px is truncated to 1179 unless
        // stampFullWidth forces 1440.
        return !(remainingHeight > screenWidth * 4.0F / 3.0F) && !stampFullWidth ? (int) remainingHeight : (int) (DisplayUtils.getScreenWidth(context) * 4.0F / 3.0F);
    }

    /**
     * Returns an empty string when bitmap is null or no gallery path could be created, and returns
     * the written path otherwise.
     */
    public final String saveBitmapToGallery(Context ctx, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String createImagePath = StorageUtils.createImagePath(ctx, ".jpg");
        if (createImagePath == null || createImagePath.length() == 0) {
            return "";
        }
        ImageUtils.writeBitmap(ctx, bitmap, createImagePath, 100);
        File file = new File(createImagePath);
        ExitDialogProvider faceConfig = FaceModelMapper.INSTANCE.getFaceConfig();
        if (faceConfig != null) {
            // Metadata is recorded only when FaceModelMapper has a face config; without one the
            // file is still written and scanned.
            faceConfig.recordMetadata(ctx, file, bitmap.getWidth(), bitmap.getHeight(), 0);
        }
        // Asks the media scanner to index the new file so it appears in the device gallery.
        ctx.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        return createImagePath;
    }

    /**
     * The original goes to a cache file created with AppContext rather than ctx and is always
     * listed first; the gallery copy is appended only when saveBitmapToGallery returned a
     * non-empty path, so the list holds one or two entries.
     */
    public final List<String> saveAndCollect(Context ctx, Bitmap origin, Bitmap waterMark) {
        List<String> out = new ArrayList<>();
        String outputImageFilePath = StorageUtils.createCacheImagePath(AppContext.getContext(), ".jpg");
        ImageUtils.writeBitmap(AppContext.getContext(), origin, outputImageFilePath, 100);
        out.add(outputImageFilePath);
        String watermarkPath = saveBitmapToGallery(ctx, waterMark);
        if (watermarkPath.length() > 0) {
            out.add(watermarkPath);
        }
        return out;
    }

    public final void stampBitmapAsync(Bitmap bmp, boolean stampFullWidth, Function1<? super List<String>, Unit> callback) {
        // A null bitmap answers at once on the caller's thread with an empty list, and no task is
        // started.
        if (bmp == null) {
            if (callback != null) {
                callback.invoke(CollectionsKt.emptyList());
                return;
            }
            return;
        }
        try {
            // The compose and file writes run on a background thread, and the continuation moves
            // delivery onto the UI thread through UI_THREAD_EXECUTOR.
            Task.callInBackground(new Callable() {
                public final Object call() {
                    List stampAndCompose;
                    stampAndCompose = FaceEffectHelper.stampAndCompose(bmp, stampFullWidth);
                    return stampAndCompose;
                }
            }).continueWith(new Continuation() {
                public final Object then(Task task) {
                    Unit deliverFromTaskCallback;
                    deliverFromTaskCallback = FaceEffectHelper.deliverFromTaskCallback(callback, task);
                    return deliverFromTaskCallback;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } catch (Exception e) {
            if (callback != null) {
                callback.invoke(CollectionsKt.emptyList());
            }
        }
    }

    public static final List stampAndCompose(Bitmap bmp, boolean stampFullWidth) {
        // A mutable ARGB_8888 copy is needed because addWatermark draws into the bitmap, and the
        // original bmp must stay unmarked for the cache file.
        Bitmap bmpWaterMark = bmp.copy(Bitmap.Config.ARGB_8888, true);
        // Without stampFullWidth the copy is saved to the gallery unchanged.
        if (stampFullWidth) {
            ImageUtils.addWatermark(bmpWaterMark, bmpWaterMark.getWidth(), bmpWaterMark.getHeight(), 0, AppContext.getContext());
        }
        FaceEffectHelper helper = instance;
        Context globalContext = AppContext.getContext();
        return helper.saveAndCollect(globalContext, bmp, bmpWaterMark);
    }

    /**
     * Passes getResult straight to the callback, without the isFaulted check that
     * deliverFromTaskSync makes.
     */
    public static final Unit deliverFromTaskCallback(Function1 $callback, Task task) {
        if ($callback == null) {
            return null;
        }
        Object result = task.getResult();
        $callback.invoke(result);
        return Unit.INSTANCE;
    }

    /**
     * Two snapshots are taken: the first one right away as the plain image, and the second one
     * after view has optionally been made visible, as the watermarked variant.
     */
    public final void stampView(SnapshotLayout snapshotLayout, final View view, final boolean showView, final Function1<? super List<String>, Unit> callback) {
        if (snapshotLayout == null || view == null) {
            if (callback != null) {
                callback.invoke(CollectionsKt.emptyList());
                return;
            }
            return;
        }
        try {
            // This snapshot is captured before the visibility change, so it reflects the layout as
            // it was when stampView was called.
            final Bitmap bmp = snapshotLayout.getBitmap();
            if (bmp == null) {
                if (callback != null) {
                    callback.invoke(CollectionsKt.emptyList());
                }
                return;
            }
            if (showView) {
                view.setVisibility(View.VISIBLE);
            }
            // Posting defers the second snapshot to a later turn of the view's message queue,
            // after the visibility change just made.
            view.post(new Runnable() {
                @Override
                public final void run() {
                    FaceEffectHelper.stampSnapshotAsync(snapshotLayout, bmp, callback);
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.invoke(CollectionsKt.emptyList());
            }
        }
    }

    public static final void stampSnapshotAsync(final SnapshotLayout $snapshot, final Bitmap bmp, final Function1 $callback) {
        // The second getBitmap supplies the watermarked variant; if it is null the callback gets
        // an empty list and nothing is saved.
        final Bitmap bmpWaterMark = $snapshot.getBitmap();
        if (bmpWaterMark == null) {
            if ($callback != null) {
                $callback.invoke(CollectionsKt.emptyList());
            }
            return;
        }
        Task.callInBackground(new Callable() {
            public final Object call() {
                List composeWatermarkList;
                composeWatermarkList = FaceEffectHelper.composeWatermarkList(bmp, bmpWaterMark);
                return composeWatermarkList;
            }
        }).continueWith(new Continuation() {
            public final Object then(Task task) {
                Unit deliverFromTaskAsync;
                deliverFromTaskAsync = FaceEffectHelper.deliverFromTaskAsync($callback, task);
                return deliverFromTaskAsync;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Unlike stampAndCompose, nothing is copied or drawn on here, and the second snapshot is saved
     * to the gallery as it is.
     */
    public static final List<String> composeWatermarkList(Bitmap bmp, Bitmap bmpWaterMark) {
        FaceEffectHelper helper = instance;
        Context globalContext = AppContext.getContext();
        return helper.saveAndCollect(globalContext, bmp, bmpWaterMark);
    }

    public static final Unit deliverFromTaskAsync(Function1 $callback, Task task) {
        if ($callback == null) {
            return null;
        }
        Object result = task.getResult();
        $callback.invoke(result);
        return Unit.INSTANCE;
    }

    public final void loadAndStampAsync(Context context, String imageUrl, boolean stampFullWidth, Function1<? super List<String>, Unit> callback) {
        // A null context or URL answers with an empty list immediately and starts no load.
        if (context == null || imageUrl == null) {
            if (callback != null) {
                callback.invoke(CollectionsKt.emptyList());
                return;
            }
            return;
        }
        try {
            Task.callInBackground(new Callable() {
                public final Object call() throws Exception {
                    List loadAndStamp;
                    loadAndStamp = FaceEffectHelper.loadAndStamp(context, imageUrl, stampFullWidth);
                    return loadAndStamp;
                }
            }).continueWith(new Continuation() {
                public final Object then(Task task) {
                    Unit deliverFromTaskSync;
                    deliverFromTaskSync = FaceEffectHelper.deliverFromTaskSync(callback, task);
                    return deliverFromTaskSync;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } catch (Exception e) {
            if (callback != null) {
                callback.invoke(CollectionsKt.emptyList());
            }
        }
    }

    public static final List<String> loadAndStamp(Context $context, String $imageUrl, boolean $stampFullWidth) throws InterruptedException, ExecutionException {
        // Glide's blocking get() is why this must run off the main thread; Integer.MIN_VALUE for
        // both sizes is Glide's original-size value, and load or decode errors propagate as
        // exceptions that fault the task.
        Bitmap bmp = Glide.with($context).asBitmap().load($imageUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        Bitmap bmpWaterMark = bmp.copy(Bitmap.Config.ARGB_8888, true);
        if ($stampFullWidth) {
            ImageUtils.addWatermark(bmpWaterMark, bmpWaterMark.getWidth(), bmpWaterMark.getHeight(), 0, AppContext.getContext());
        }
        FaceEffectHelper helper = instance;
        Context globalContext = AppContext.getContext();
        return helper.saveAndCollect(globalContext, bmp, bmpWaterMark);
    }

    public static final Unit deliverFromTaskSync(Function1 $callback, Task task) {
        if ($callback == null) {
            return null;
        }
        // A faulted task, for example after a failed Glide load, is reported as an empty list
        // instead of its result.
        Object result = task.isFaulted() ? CollectionsKt.emptyList() : task.getResult();
        $callback.invoke(result);
        return Unit.INSTANCE;
    }
}
