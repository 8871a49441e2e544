package app.editor.core.feature.tools.panel.ratio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renriria.PhotoEditActivity;
import renriria.PhotoEditActivityTest;
import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPage;
import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPageToolsTest;

/** The photo editor's crop ratio tool (MenuPresenter entry 10010): the picked ratio cuts the picture on confirm. */
@RunWith(RobolectricTestRunner.class)
public class CropRatioFragmentTest {

    @Test
    public void squareRatioCutsTheMiddleOfThePicture() throws Exception {
        PhotoEditActivity activity = PhotoEditActivityTest.openEditor(40, 20);
        PhotoEditPage page = activity.editPage;
        CropRatioFragment ratio = (CropRatioFragment) PhotoEditPageToolsTest.panel(page, 10010);
        page.toolRow.getChildAt(page.panels.indexOf(ratio)).performClick();
        assertSame(ratio, page.openPanel);
        assertEquals(activity.getString(R.string.p9), ratio.titleView.getText().toString());

        ratio.rootView.findViewById(R.id.l1).performClick();
        ratio.rootView.findViewById(R.id.an6).performClick();
        assertNull(page.openPanel);
        assertEquals(20, page.bitmap.getWidth());
        assertEquals(20, page.bitmap.getHeight());
    }
}
