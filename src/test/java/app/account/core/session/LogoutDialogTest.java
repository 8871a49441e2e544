package app.account.core.session;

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
public class LogoutDialogTest {

    private LogoutDialog show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        activity.setTheme(R.style.AppTheme);
        LogoutDialog dialog = LogoutDialog.factory.create();
        dialog.show(activity.getSupportFragmentManager(), "logout");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void logoutRunsListenerAndCloses() {
        LogoutDialog dialog = show();
        boolean[] called = {false};
        dialog.setLogoutListener(v -> called[0] = true);
        dialog.getView().findViewById(R.id.tvLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void thinkAgainClosesWithoutListener() {
        LogoutDialog dialog = show();
        boolean[] called = {false};
        dialog.setLogoutListener(v -> called[0] = true);
        dialog.getView().findViewById(R.id.tvThinkAgain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(called[0]);
        assertFalse(dialog.isAdded());
    }
}
