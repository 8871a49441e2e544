package app.camera.core.data.changeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** The face play's transition dialog (nothing in the tree shows it yet): shown as its constructor implies. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTransitionDialogTest {

    @Test
    public void staysThroughBackAndReportsShowAndHide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new ArrayList<>();
        PhotoTransitionDialog dialog = new PhotoTransitionDialog(activity, new VisibilityListener() {
            @Override
            public void onHidden(Context context) {
                seen.add("hidden");
            }

            @Override
            public void onShown(Context context) {
                seen.add("shown");
            }
        });
        dialog.show();
        dialog.setDesc("Finding the face");
        assertEquals("Finding the face", ((TextView) dialog.findViewById(ViewIds.desc)).getText().toString());

        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.dismissWith(() -> {
            seen.add("done");
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("shown", "done", "hidden"), seen);
    }
}
