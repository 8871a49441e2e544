package app.ui.main.widget.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CopyTextDialogTest {

    private CopyTextDialog show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CopyTextDialog dialog = CopyTextDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "copy");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void copyButtonClosesDialog() {
        CopyTextDialog dialog = show();
        assertTrue(dialog.isAdded());
        dialog.copyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void closeButtonClosesDialog() {
        CopyTextDialog dialog = show();
        dialog.getView().findViewById(R.id.yn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void secondShowIsIgnored() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CopyTextDialog dialog = CopyTextDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "copy");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show(activity.getSupportFragmentManager(), "copy");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().size() == 1);
    }
}
