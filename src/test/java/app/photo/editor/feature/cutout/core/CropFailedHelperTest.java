package app.photo.editor.feature.cutout.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.filter.camera.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropFailedHelperTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstFailureRunsTheActionThenTheDialogThenTheToastOnceNeverShowIsTicked() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.solvidor.xprojects.R.style.AppTheme);
        int[] actions = {0};
        CropFailedAction action = () -> actions[0]++;

        CropFailedHelper.INSTANCE.show(activity, action);
        idle();
        assertEquals(1, actions[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CropFailedDialog"));

        CropFailedHelper.INSTANCE.show(activity, action);
        idle();
        CropFailedDialog dialog = (CropFailedDialog) activity.getSupportFragmentManager().findFragmentByTag("CropFailedDialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.iv_select_never_show).performClick();
        assertTrue(dialog.getView().findViewById(R.id.iv_select_never_show_indicate).isSelected());
        dialog.getView().findViewById(R.id.tv_to_indicate).performClick();
        idle();
        assertEquals(2, actions[0]);
        assertFalse(dialog.isAdded());

        CropFailedHelper.INSTANCE.show(activity, action);
        idle();
        CropFailedToastDialog toast = (CropFailedToastDialog) activity.getSupportFragmentManager().findFragmentByTag("CropFailedToast");
        assertNotNull(toast);
        assertEquals(2, actions[0]);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(toast.isAdded());
    }

    @Test
    public void warningAgreesOnlyWhileTheBoxIsTickedAndReportsDismissFirst() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CutoutWarningDialog dialog = CutoutWarningDialog.create(activity);
        dialog.setListener(new CutoutWarningDialog.Listener2() {
            @Override public void onBack() { calls.add("back"); }
            @Override public void onAgreed() { calls.add("agreed"); }
            @Override public void onDismiss() { calls.add("dismiss"); }
            @Override public void onDeclined() { calls.add("declined"); }
        });
        dialog.show();
        CheckBox box = dialog.findViewById(com.solvidor.xprojects.R.id.a9p);
        assertTrue(box.isChecked());
        box.setChecked(false);
        dialog.findViewById(com.solvidor.xprojects.R.id.fq).performClick();
        assertTrue(calls.isEmpty());
        assertTrue(dialog.isShowing());
        box.setChecked(true);
        dialog.findViewById(com.solvidor.xprojects.R.id.fq).performClick();
        assertEquals(List.of("dismiss", "agreed"), calls);
        assertFalse(dialog.isShowing());
    }
}
