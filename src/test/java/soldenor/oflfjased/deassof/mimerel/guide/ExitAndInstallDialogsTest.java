package soldenor.oflfjased.deassof.mimerel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.camera.base.feature.gameplay.ClickThrottle;
import app.editor.feature.fusion.ExitDialogHelper;
import app.main.core.editor.ui.panel.template.TemplateListPage;
import cn.renriria.SplashActivity;
import com.solvidor.xprojects.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The guide dialogs the editor pages show: the exit dialog (RecGuideDialog) that the face-fusion preview asks
 * ExitDialogHelper for on leaving, and the "not supported" prompt (NotSupportDialog) of a template that needs
 * the app installed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitAndInstallDialogsTest {

    private FragmentActivity host;

    @Before
    public void openHost() throws ReflectiveOperationException {
        // The prompt drops a click within 500 ms of the last accepted one; that time is process-wide.
        Field last = ClickThrottle.class.getDeclaredField("last");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private RecGuideDialog askToLeave(boolean video, boolean[] stayed) {
        boolean shown = ExitDialogHelper.INSTANCE.showExitDialogOrRecommend(host, host.getSupportFragmentManager(),
                false, video, null, v -> stayed[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        RecGuideDialog dialog = (RecGuideDialog) host.getSupportFragmentManager().findFragmentByTag("ExitCutEditDialogFragment");
        assertEquals(shown, dialog != null);
        return dialog;
    }

    @Test
    public void leavingTheUnsavedPreviewAsksAndLeaveClosesThePage() {
        boolean[] stayed = {false};
        RecGuideDialog dialog = askToLeave(false, stayed);
        assertNotNull(dialog);
        TextView title = dialog.getView().findViewById(R.id.rec_guide_title);
        assertEquals(host.getString(R.string.od), title.getText().toString());

        dialog.getView().findViewById(R.id.rec_guide_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
        assertFalse(stayed[0]);
    }

    @Test
    public void templateNeedingTheAppPromptsAndConfirmStartsIt() {
        TemplateListPage.showInstallPrompt(host);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof NotSupportDialog);
        assertTrue(prompt.isShowing());
        assertEquals(host.getString(R.string.ao7), ((TextView) prompt.findViewById(R.id.desc_view)).getText().toString());

        prompt.findViewById(R.id.confirm_btn).performClick();
        assertFalse(prompt.isShowing());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Stay keeps the page; a video preview gets no exit dialog; the prompt's close starts nothing. */
    @Test
    public void dialogChoicesThatKeepThePage() {
        boolean[] stayed = {false};
        RecGuideDialog dialog = askToLeave(false, stayed);
        dialog.getView().findViewById(R.id.rec_guide_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stayed[0]);
        assertFalse(host.isFinishing());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ExitCutEditDialogFragment"));

        assertNull(askToLeave(true, stayed));

        TemplateListPage.showInstallPrompt(host);
        Dialog prompt = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        prompt.findViewById(R.id.close_btn).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());
    }
}
