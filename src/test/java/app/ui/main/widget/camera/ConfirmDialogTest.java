package app.ui.main.widget.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {

    private final List<String> events = new ArrayList<>();

    private ConfirmDialog show() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, "Title", "Message", R.drawable.p02_close);
        dialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onDismiss(boolean confirmed) {
                events.add("dismiss " + confirmed);
            }

            @Override
            public void onClick() {
                events.add("click");
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTextsAndReportsConfirm() {
        ConfirmDialog dialog = show();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.b3q)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.axr)).getText().toString());
        dialog.contentView.performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, click, dismiss true]", events.toString());
    }

    @Test
    public void closeButtonDismissesUnconfirmed() {
        ConfirmDialog dialog = show();
        dialog.findViewById(R.id.j8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[show, dismiss false]", events.toString());
    }

    @Test
    public void timedDialogClosesItself() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, "", "", R.drawable.p02_close);
        dialog.showTimed();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
    }
}
