package app.client.common.module.launch.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewDialogFragmentTest {

    private PreviewDialogFragment show(FragmentActivity activity) {
        PreviewDialogFragment dialog = new PreviewDialogFragment();
        Bundle args = new Bundle();
        args.putString("image_path", activity.getCacheDir() + "/saved.jpg");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "preview");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void previewShowsFullScreenAndClosesOnTheCloseButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreviewDialogFragment dialog = show(activity);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(dialog.requireView().findViewById(R.id.iv_complete_preview).isShown());

        dialog.requireView().findViewById(R.id.iv_complete_preview_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void everyKeyIsConsumedButOnlyBackCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreviewDialogFragment dialog = show(activity);
        assertTrue(PreviewDialogFragment.onKeyBack(dialog, dialog.getDialog(), KeyEvent.KEYCODE_VOLUME_UP, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        assertTrue(PreviewDialogFragment.onKeyBack(dialog, dialog.getDialog(), KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
