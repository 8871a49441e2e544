package com.bramerel.edit.free.wallpaper.dynamicw;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.wallpaper.base.ui.feature.render.RenderThread;
import soldenor.idaeo.deassof.wsjsd.fif.preview.WallpaperRenderer;
import app.wallpaper.core.render.engine.impl.EventLogger;
import app.module.core.live.wallpaper.preview.AdManager;
import app.common.core.util.StringPool;
import app.main.base.common.BannerAdapter2;

public final class DynamicWallpaper extends WallpaperService {
    public static final Companion companion = new Companion(null);
    public static Function0<Unit> readyCallback;

    public static final class Companion {
        public final Function0<Unit> getReadyCallback() {
            return DynamicWallpaper.getReadyCallback();
        }

        public final void setReadyCallback(Function0<Unit> action) {
            DynamicWallpaper.setReadyCallback(action);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // android.service.wallpaper.WallpaperService
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public final class WallpaperEngine extends Engine {
        public WallpaperRenderer helper;
        public RenderThread renderThread;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            Intrinsics.checkNotNullParameter(surfaceHolder, StringPool.get(""));
            super.onCreate(surfaceHolder);
            if (isPreview()) {
                this.helper = new EventLogger(surfaceHolder);
                setTouchEventsEnabled(true);
            } else {
                DynamicWallpaper.companion.setReadyCallback(null);
                // The int mask marks which arguments take their default values.
                BannerAdapter2.report$default(StringPool.get(""), null, StringPool.get(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131066, null);
                this.helper = new AdManager(surfaceHolder);
                setTouchEventsEnabled(true);
            }
            WallpaperRenderer wallpaperRenderer = this.helper;
            if (wallpaperRenderer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                throw null;
            }
            wallpaperRenderer.onSurfaceChanged(surfaceHolder);
            WallpaperRenderer wallpaperRenderer2 = this.helper;
            if (wallpaperRenderer2 != null) {
                this.renderThread = new RenderThread(wallpaperRenderer2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                throw null;
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            DynamicWallpaper.companion.setReadyCallback(null);
            try {
                WallpaperRenderer wallpaperRenderer = this.helper;
                if (wallpaperRenderer != null) {
                    wallpaperRenderer.release();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                    throw null;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            BannerAdapter2.track$default(StringPool.get(""), null, null, null, null, null, null, null, null, null, StringPool.get(""), null, null, null, null, 31742, null);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
            BannerAdapter2.track$default(StringPool.get(""), null, null, null, null, null, null, null, null, null, StringPool.get(""), null, null, null, null, 31742, null);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            Intrinsics.checkNotNullParameter(surfaceHolder, StringPool.get(""));
            super.onSurfaceCreated(surfaceHolder);
            BannerAdapter2.track$default(StringPool.get(""), null, null, null, null, null, null, null, null, null, StringPool.get(""), null, null, null, null, 31742, null);
            WallpaperRenderer wallpaperRenderer = this.helper;
            if (wallpaperRenderer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                throw null;
            }
            wallpaperRenderer.onSurfaceCreated(surfaceHolder);
            synchronized (this) {
                RenderThread renderThread = this.renderThread;
                if (renderThread != null) {
                    if (renderThread.getState() == Thread.State.NEW) {
                        RenderThread renderThread2 = this.renderThread;
                        if (renderThread2 != null) {
                            renderThread2.start();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                            throw null;
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                    throw null;
                }
            }
            Function0<Unit> readyCallback = DynamicWallpaper.companion.getReadyCallback();
            if (readyCallback != null) {
                readyCallback.invoke();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            Intrinsics.checkNotNullParameter(surfaceHolder, StringPool.get(""));
            super.onSurfaceDestroyed(surfaceHolder);
            WallpaperRenderer wallpaperRenderer = this.helper;
            if (wallpaperRenderer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                throw null;
            }
            wallpaperRenderer.onSurfaceDestroyed(surfaceHolder);
            RenderThread renderThread = this.renderThread;
            if (renderThread != null) {
                renderThread.quit();
                BannerAdapter2.track$default(StringPool.get(""), null, null, null, null, null, null, null, null, null, StringPool.get(""), null, null, null, null, 31742, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                throw null;
            }
        }

        @Override
        public void onTouchEvent(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, StringPool.get(""));
            super.onTouchEvent(motionEvent);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            WallpaperRenderer wallpaperRenderer = this.helper;
            if (wallpaperRenderer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                throw null;
            }
            wallpaperRenderer.onVisibilityChanged(visible);
            if (visible) {
                RenderThread renderThread = this.renderThread;
                if (renderThread == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                    throw null;
                } else if (renderThread.isAlive()) {
                    RenderThread renderThread2 = this.renderThread;
                    if (renderThread2 != null) {
                        renderThread2.postActive(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                        throw null;
                    }
                } else {
                    WallpaperRenderer wallpaperRenderer2 = this.helper;
                    if (wallpaperRenderer2 != null) {
                        RenderThread renderThread3 = new RenderThread(wallpaperRenderer2);
                        this.renderThread = renderThread3;
                        if (renderThread3 != null) {
                            renderThread3.start();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                        throw null;
                    }
                }
            } else {
                RenderThread renderThread4 = this.renderThread;
                if (renderThread4 != null) {
                    renderThread4.postActive(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringPool.get(""));
                    throw null;
                }
            }
        }
    }

    public static final Function0 getReadyCallback() {
        return readyCallback;
    }

    public static final void setReadyCallback(Function0 action) {
        readyCallback = action;
    }
}
