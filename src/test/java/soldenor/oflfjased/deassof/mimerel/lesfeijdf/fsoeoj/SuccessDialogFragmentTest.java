package soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.client.core.ads.manager.AdIdRes;
import app.gallery.core.media.preview.MediaPreviewActivity;
import soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment;

/**
 * The photo preview's delete asks first, then shows the progress dialog, which turns to the result and closes (no media
 * provider here removes the row, so the result is the failure).
 */
@RunWith(RobolectricTestRunner.class)
public class SuccessDialogFragmentTest {

    @Test
    public void deleteShowsProgressThenTheResultAndCloses() throws Exception {
        MediaPreviewActivity activity = app.editor.core.ui.gallery.dialog.GalleryDialogsTest.openPreview();

        activity.onMenuItemSelected(null, app.gallery.core.media.ViewIds.rl_delete);
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialogFragment ask = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialogFragment) ask = (MessageDialogFragment) f;
        }
        ask.onEnable(8);
        shadowOf(Looper.getMainLooper()).idle();
        SuccessDialogFragment progress = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuccessDialogFragment) progress = (SuccessDialogFragment) f;
        }
        assertTrue(progress.dialog.isShowing());
        assertEquals(activity.getString(com.solvidor.xprojects.R.string.qw),
                ((TextView) progress.dialog.findViewById(AdIdRes.tv_title)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(activity.getString(soldenor.idaeo.deassof.idesdo.StringIds.delete_fail),
                ((TextView) progress.dialog.findViewById(AdIdRes.tv_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(progress.dialog.isShowing());
    }
}
