package app.editor.gl.surface;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.microedition.khronos.egl.EGL10;

/** The attribute list a chooser hands to EGL: always closed by EGL_NONE, asking for ES 2 where that is the version. */
@RunWith(RobolectricTestRunner.class)
public class ConfigChooserTest {

    @Test
    public void theSpecIsATerminatedAttributeListForEachVersion() {
        assertArrayEquals(new int[]{EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE}, new ConfigChooser(true, 2).configSpec);
        assertArrayEquals(new int[]{EGL10.EGL_NONE}, new ConfigChooser(false, 3).configSpec);
    }
}
