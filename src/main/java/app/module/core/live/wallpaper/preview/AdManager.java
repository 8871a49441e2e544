package app.module.core.live.wallpaper.preview;

import kotlin.Result;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.common.util.text.StringDecoder;
import app.base.common.widget.DimenUtils;
import app.feature.home.tabs.wallpaper.WallpaperCallback;
import core.ui.kit.widget.wallpaper.WallpaperPrompt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import jalrito.wslo.deassof.Api;

import soldenor.idaeo.deassof.wsjsd.fif.preview.FloatRect;
import soldenor.idaeo.deassof.wsjsd.fif.preview.NavigationBarHelper;
import soldenor.idaeo.deassof.wsjsd.fif.preview.WallpaperCache;
import soldenor.idaeo.deassof.wsjsd.fif.preview.WallpaperRenderer;

public final class AdManager extends WallpaperRenderer {
    public final FloatRect cropRect;
    public final Lazy<Rect> cropRectLazy;
    public final Paint paint;

    public AdManager(SurfaceHolder surfaceHolder) {
        super(surfaceHolder);
        this.paint = new Paint();
        // Bounds of the surface area that is redrawn from the cached crop.
        FloatRect bounds = new FloatRect(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        Context context = Api.getContext();
        float sizePx = DimenUtils.dpToPx(context, 46.0f);
        bounds.setLeft(getScreenWidth() - (sizePx * 0.755f));
        WallpaperCallback wallpaperCallback = WallpaperPrompt.INSTANCE.getCallback();
        Activity activity = wallpaperCallback == null ? null : wallpaperCallback.getActivity();
        bounds.setTop((getScreenHeight() - (activity == null ? 0 : NavigationBarHelper.getNavigationBarHeightPx(activity))) * 0.7f);
        bounds.setRight(bounds.getTop() + sizePx);
        bounds.setBottom(bounds.getBottom() - sizePx);
        Unit unit = Unit.INSTANCE;
        this.cropRect = bounds;
        this.cropRectLazy = LazyKt.lazy(new Function0<Rect>() {
            @Override
            public final Rect invoke() {
                return new Rect((int) AdManager.this.cropRect.getTop(), (int) AdManager.this.cropRect.getLeft(), (int) AdManager.this.cropRect.getRight(), (int) AdManager.this.cropRect.getBottom());
            }
        });
    }

    @Override
    public void drawIntoSurface() {
        Unit unit;
        Object result;
        Surface surface = getHolder().getSurface();
        if (surface == null) {
            unit = null;
        } else {
            if (!surface.isValid()) {
                return;
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            return;
        }
        Canvas lockCanvas = getHolder().lockCanvas(getCropRect());
        if (lockCanvas == null) {
            return;
        }
        Bitmap obtainBitmap = obtainBitmap(lockCanvas.getWidth(), lockCanvas.getHeight());
        if (obtainBitmap == null) {
            return;
        }
        try {
            Result.Companion companion = Result.Companion;
            lockCanvas.drawBitmap(obtainBitmap, this.cropRect.getTop() - 1.0f, this.cropRect.getLeft() - 1.0f, this.paint);
            getHolder().unlockCanvasAndPost(lockCanvas);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = ResultKt.createFailure(th);
        }
    }

    public final Rect getCropRect() {
        return this.cropRectLazy.getValue();
    }

    @Override
    public boolean drawFrame() {
        Unit unit;
        Object drawResult;
        Object cropResult;
        Surface surface = getHolder().getSurface();
        if (surface == null) {
            unit = null;
        } else {
            if (!surface.isValid()) {
                return false;
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            return false;
        }
        Canvas lockCanvas = getHolder().lockCanvas();
        if (lockCanvas == null) {
            return false;
        }
        Bitmap loadWallpaperSafely = WallpaperCache.instance.loadWallpaperSafely(lockCanvas.getWidth(), lockCanvas.getHeight());
        if (loadWallpaperSafely != null && !loadWallpaperSafely.isRecycled()) {
            // Draw the whole wallpaper, then keep the cropped part for partial redraws.
            try {
                Result.Companion companion = Result.Companion;
                lockCanvas.drawBitmap(loadWallpaperSafely, 0.0f, 0.0f, this.paint);
                getHolder().unlockCanvasAndPost(lockCanvas);
                drawResult = Unit.INSTANCE;
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                drawResult = ResultKt.createFailure(th);
            }
            try {
                Result.Companion companion3 = Result.Companion;
                cropResult = cropBitmap(loadWallpaperSafely);
            } catch (Throwable th2) {
                Result.Companion companion4 = Result.Companion;
                cropResult = ResultKt.createFailure(th2);
            }
            return true;
        }
        getHolder().unlockCanvasAndPost(lockCanvas);
        return false;
    }

    public final Bitmap obtainBitmap(int width, int height) {
        Bitmap cropBitmap = cropBitmap(null);
        return cropBitmap == null ? cropBitmap(WallpaperCache.instance.loadWallpaperSafely(width, height)) : cropBitmap;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    public Bitmap cachedBitmap;

    public final Bitmap cropBitmap(Bitmap bitmap) {
        try {
            Bitmap cached = this.cachedBitmap;
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }
            if (getCropRect().width() <= 0 || getCropRect().height() <= 0) {
                getCropRect().set((int) this.cropRect.getTop(), (int) this.cropRect.getLeft(), (int) this.cropRect.getRight(), (int) this.cropRect.getBottom());
            }
            if (getCropRect().width() > 0 && getCropRect().height() > 0 && bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > getCropRect().left && bitmap.getHeight() > getCropRect().bottom) {
                int i = getCropRect().left - 1;
                Bitmap cropped = Bitmap.createBitmap(bitmap, i, getCropRect().top - 1, Math.min(getCropRect().width(), bitmap.getWidth() - i), getCropRect().height() + 1);
                this.cachedBitmap = cropped;
                return cropped;
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        Api.getContext().unregisterReceiver(this.receiver);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceHolder) {
    }

    @Override
    public long getFrameIntervalMs() {
        return 60000L;
    }

    @Override
    public void recycle() {
        Bitmap bitmap = this.cachedBitmap;
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        this.cachedBitmap = null;
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        Api.getContext().registerReceiver(this.receiver, intentFilter);
    }

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            if (Intrinsics.areEqual(action, StringDecoder.decode(""))) {
                AdManager.this.onVisibilityChanged(false);
            } else if (Intrinsics.areEqual(action, StringDecoder.decode(""))) {
                AdManager.this.onVisibilityChanged(true);
            }
        }
    };
}
