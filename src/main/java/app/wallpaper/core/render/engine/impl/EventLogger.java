package app.wallpaper.core.render.engine.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Surface;
import android.view.SurfaceHolder;

import soldenor.idaeo.deassof.wsjsd.fif.preview.WallpaperCache;
import soldenor.idaeo.deassof.wsjsd.fif.preview.WallpaperRenderer;

/**
 * The live wallpaper's renderer while the wallpaper is shown in the system's preview: it draws the
 * cached wallpaper picture over the whole surface.
 */
public final class EventLogger extends WallpaperRenderer {
    private final Paint paint = new Paint();
    private Bitmap bitmap;

    public EventLogger(SurfaceHolder holder) {
        super(holder);
    }

    @Override
    public boolean drawFrame() {
        Surface surface = getHolder().getSurface();
        if (surface == null || !surface.isValid()) {
            return false;
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return false;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = WallpaperCache.instance.loadWallpaperSafely(canvas.getWidth(), canvas.getHeight());
        }
        boolean drawn = bitmap != null && !bitmap.isRecycled();
        if (drawn) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        }
        getHolder().unlockCanvasAndPost(canvas);
        return drawn;
    }

    @Override
    public void drawIntoSurface() {
        drawFrame();
    }

    @Override
    public long getFrameIntervalMs() {
        return 60000L;
    }

    @Override
    public void recycle() {
        bitmap = null;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
