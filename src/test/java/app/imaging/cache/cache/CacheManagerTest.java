package app.imaging.cache.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void aBitmapPutIsReadFromMemoryThenFromDiskUntilRemovedOrDeleted() {
        CacheManager.init(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        CacheManager.put("cut/1.png", bitmap);
        assertTrue(CacheManager.contains("cut/1.png"));

        CacheManager.initMemoryCache();
        assertTrue("the disk copy stays", CacheManager.contains("cut/1.png"));
        Bitmap read = CacheManager.get("cut/1.png");
        assertEquals(4, read.getWidth());
        assertEquals(Color.RED, read.getPixel(1, 1));

        CacheManager.remove("cut/1.png");
        assertFalse(CacheManager.contains("cut/1.png"));
        assertNull(CacheManager.get(null));
        CacheManager.put("cut/2.png", bitmap);
        CacheManager.delete();
        assertFalse(CacheManager.contains("cut/2.png"));
        assertNull(CacheManager.get("cut/2.png"));
    }
}
