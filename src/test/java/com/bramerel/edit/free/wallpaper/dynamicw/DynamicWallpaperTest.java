package com.bramerel.edit.free.wallpaper.dynamicw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.robolectric.RuntimeEnvironment;

import app.module.core.live.wallpaper.preview.AdManager;
import soldenor.idaeo.deassof.wsjsd.fif.preview.WallpaperCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The live wallpaper service is registered with the system and creates its engine, which renders the saved wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class DynamicWallpaperTest {

    @Test
    public void manifestRegistersTheServiceAndItCreatesItsEngine() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent wallpaperIntent = new Intent(WallpaperService.SERVICE_INTERFACE);
        wallpaperIntent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = pm.queryIntentServices(wallpaperIntent, 0);
        boolean found = false;
        for (ResolveInfo info : services) {
            if (DynamicWallpaper.class.getName().equals(info.serviceInfo.name)) {
                found = true;
                assertEquals("android.permission.BIND_WALLPAPER", info.serviceInfo.permission);
            }
        }
        assertTrue(found);

        DynamicWallpaper service = Robolectric.setupService(DynamicWallpaper.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        assertTrue(engine instanceof DynamicWallpaper.WallpaperEngine);

        // What the system does when it attaches the engine to the home screen (not its preview).
        attachAsHomeScreenEngine(engine);
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
        engine.onCreate(holder);
        DynamicWallpaper.WallpaperEngine wallpaperEngine = (DynamicWallpaper.WallpaperEngine) engine;
        // Not in the system's preview: the engine draws with the wallpaper renderer and its render thread.
        assertTrue(wallpaperEngine.helper instanceof AdManager);
        assertNotNull(wallpaperEngine.renderThread);
        engine.onDestroy();
    }

    /** A saved wallpaper eight times the screen's size is read at an eighth of its size, not at full size. */
    @Test
    public void aLargeWallpaperIsReadScaledDownToTheScreen() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.outWidth = 4000;
        bounds.outHeight = 4000;
        assertEquals(8, WallpaperCache.instance.calculateInSampleSize(bounds, 500, 500).inSampleSize);
    }

    private static void attachAsHomeScreenEngine(WallpaperService.Engine engine) throws Exception {
        Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        java.lang.reflect.Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
        ReflectionHelpers.setField(wrapper, "mIsPreview", false);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
    }
}
