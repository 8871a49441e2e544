package soldenor.idaeo.deassof.wsjsd.fif.preview;

import android.view.SurfaceHolder;

import app.base.ui.view.util.screen.ScreenUtils;

import jalrito.wslo.deassof.Api;

public abstract class WallpaperRenderer implements FrameDrawer {
    public final SurfaceHolder holder;
    public final float width = ScreenUtils.getScreenWidth(Api.getContext());
    public final float height = ScreenUtils.getScreenHeight(Api.getContext());

    public final SurfaceHolder getHolder() {
        return this.holder;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    public WallpaperRenderer(SurfaceHolder mHolder) {
        this.holder = mHolder;
    }

    public final float getScreenWidth() {
        return this.width;
    }

    public final float getScreenHeight() {
        return this.height;
    }

    public void onDestroy() {
    }

    /** The wallpaper engine is gone: frees what drawing holds. */
    public void release() {
        onDestroy();
        recycle();
    }

    public abstract void onSurfaceCreated(SurfaceHolder surfaceHolder);

    public abstract void onSurfaceChanged(SurfaceHolder surfaceHolder);

    public abstract void onSurfaceDestroyed(SurfaceHolder surfaceHolder);

    public abstract void onVisibilityChanged(boolean visible);
}
