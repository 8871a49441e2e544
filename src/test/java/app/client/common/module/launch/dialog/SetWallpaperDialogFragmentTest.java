package app.client.common.module.launch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperDialogFragmentTest {

    private SetWallpaperDialogFragment show(FragmentActivity activity, List<String> chosen) {
        SetWallpaperDialogFragment dialog = new SetWallpaperDialogFragment();
        dialog.setLockScreenAction(() -> { chosen.add("lock"); return kotlin.Unit.INSTANCE; });
        dialog.setBothAction(() -> { chosen.add("both"); return kotlin.Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "setbg");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void eachChoiceClosesTheSheetThenRunsItsAction() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        SetWallpaperDialogFragment dialog = show(activity, chosen);
        assertTrue(dialog.getDialog().isShowing());
        TextView both = dialog.requireView().findViewById(R.id.tv_set_both);
        assertEquals("Set both", both.getText().toString());
        both.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(List.of("both"), chosen);

        // The wallpaper choice has no action set: its button only closes the sheet.
        dialog = show(activity, chosen);
        dialog.requireView().findViewById(R.id.tv_set_as_wallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(List.of("both"), chosen);
    }
}
