package soldenor.oflfjased.deassof.mimerel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.common.base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogFragmentTest {

    static class Recorder implements MessageDialogFragment.Listener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPositiveClick(int type) {
            calls.add("positive " + type);
        }

        @Override
        public void onNegativeClick(int type) {
            calls.add("negative " + type);
        }
    }

    private static Dialog show(FragmentActivity host, Recorder recorder, boolean cancelVisible) {
        MessageDialogFragment fragment = MessageDialogFragment.newInstance(host, "Camera", "Allow the camera to take photos",
                2, "Later", "Allow", cancelVisible, true);
        fragment.setButtonListener(recorder);
        fragment.show(host.getSupportFragmentManager(), "message");
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void enableReportsThePositiveClickAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recorder recorder = new Recorder();
        Dialog dialog = show(host, recorder, true);

        assertEquals("Camera", ((TextView) dialog.findViewById(R.id.heading)).getText().toString());
        assertEquals("Later", ((TextView) dialog.findViewById(R.id.cancel)).getText().toString());
        dialog.findViewById(R.id.enable).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("positive 2"), recorder.calls);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("message"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backWithoutCancelButtonCountsAsEnable() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recorder recorder = new Recorder();
        Dialog dialog = show(host, recorder, false);

        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("positive 2"), recorder.calls);
    }

    @Test
    public void backWithCancelButtonCountsAsCancel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recorder recorder = new Recorder();
        Dialog dialog = show(host, recorder, true);

        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorder.calls.contains("negative 2"));
    }
}
