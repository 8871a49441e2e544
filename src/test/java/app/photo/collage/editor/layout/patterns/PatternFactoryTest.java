package app.photo.collage.editor.layout.patterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.photo.collage.editor.layout.model.Pattern;

/**
 * The collage layouts offered for two to nine photos: each has one piece a photo, the pieces cover the
 * picture without overlapping, and the editor opens the variant the picker chose.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternFactoryTest {

    @Test
    public void everyLayoutForNPhotosTilesThePictureWithNPieces() {
        for (int n = 2; n <= 9; n++) {
            List<Pattern> patterns = PatternFactory.createPatterns(n);
            assertFalse(patterns.isEmpty());
            for (Pattern pattern : patterns) {
                List<RectF> cells = pattern.getCells();
                assertEquals(pattern.getId(), n, cells.size());
                float area = 0f;
                for (int i = 0; i < cells.size(); i++) {
                    RectF a = cells.get(i);
                    assertTrue(pattern.getId(), a.width() > 0.01f && a.height() > 0.01f);
                    area += a.width() * a.height();
                    for (int j = i + 1; j < cells.size(); j++) {
                        RectF overlap = new RectF();
                        assertFalse(pattern.getId(), overlap.setIntersect(a, cells.get(j))
                                && overlap.width() > 1e-4f && overlap.height() > 1e-4f);
                    }
                }
                assertEquals(pattern.getId(), 1f, area, 1e-3f);
            }
        }
    }

    @Test
    public void theEditorOpensTheChosenVariantAndTheFirstOneOutOfRange() {
        assertEquals("1-3-4", PatternFactory.createLayout(1, 3, 4).getId());
        assertEquals("1-3-0", PatternFactory.createLayout(1, 3, 99).getId());
        assertEquals(null, PatternFactory.createLayout(1, 10, 0));
    }
}
