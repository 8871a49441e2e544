package app.photo.editor.feature.launch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;


import com.solvidor.xprojects.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.client.common.module.launch.dialog.PreviewDialogFragmentTest;
import renriria.SavedPageActivity2;

@RunWith(RobolectricTestRunner.class)
public class WatchVideoDialogTest {

    private static WatchVideoDialog openFromTheSavedPagesShare() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        SavedPageActivity2 page = PreviewDialogFragmentTest.clickOnTheSavedPhoto(photo, R.id.selection_mark);
        return (WatchVideoDialog) page.getSupportFragmentManager().findFragmentByTag("removeWaterMark");
    }

    @Test
    public void theSavedPagesShareOffersTheVideoWithoutTheSubscribeRowAndItsButtonsClose() throws Exception {
        WatchVideoDialog dialog = openFromTheSavedPagesShare();
        assertTrue(dialog.getDialog().isShowing());
        View view = dialog.requireView();
        assertEquals(View.VISIBLE, view.findViewById(com.filter.camera.lite.R.id.shot_ad_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(com.filter.camera.lite.R.id.ll_subscribe).getVisibility());

        int[] watched = {0};
        dialog.setOnWatchVideoListener(() -> { watched[0]++; return kotlin.Unit.INSTANCE; });
        view.findViewById(com.filter.camera.lite.R.id.ll_watch_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(1, watched[0]);
    }

    @Test
    public void closeAndBackDismissWithoutAnyListener() throws Exception {
        WatchVideoDialog dialog = openFromTheSavedPagesShare();
        int[] called = {0};
        dialog.setOnWatchVideoListener(() -> { called[0]++; return kotlin.Unit.INSTANCE; });
        dialog.setOnSubscribeListener(() -> { called[0]++; return kotlin.Unit.INSTANCE; });
        assertTrue(WatchVideoDialog.onKeyDown(dialog, dialog.getDialog(), android.view.KeyEvent.KEYCODE_VOLUME_UP, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        dialog.requireView().findViewById(com.filter.camera.lite.R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(0, called[0]);
    }
}
