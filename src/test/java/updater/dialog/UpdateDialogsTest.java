package updater.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sdk.update.UpdateCallbacks;
import sdk.update.ViewIds;
import sdk.update.model.UpdateInfo;
import updater.client.manager.AppUpdateReceiver;
import updater.state.UpdateState;

/** The update dialogs: the offer (SimpleUpdateDialog) and the progress dialog of an accepted update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogsTest {

    @After
    public void resetClient() {
        AppUpdateReceiver.instance = null;
        UpdateState.fileType = null;
    }

    @Test
    public void offerShowsTheUpdateAndReportsTheAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AppUpdateReceiver.getInstance().getConfig().updateCallbacks = (UpdateCallbacks) java.lang.reflect.Proxy.newProxyInstance(
                UpdateCallbacks.class.getClassLoader(), new Class<?>[]{UpdateCallbacks.class},
                (proxy, method, args) -> calls.add("global " + method.getName()));
        SimpleUpdateDialog prompt = new SimpleUpdateDialog(true, true);
        prompt.setPositiveCallback(c -> calls.add("positive " + (c == activity.getApplicationContext())));
        prompt.setCancelCallback(c -> calls.add("cancel"));
        prompt.onDismiss(c -> calls.add("shown"));
        UpdateInfo info = new UpdateInfo();
        info.changelog = "Version 2.0";
        info.description = "Faster saving";
        info.mirrorUrl = "Update";

        Dialog first = prompt.showDialog(activity, info);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isShowing());
        ShadowAlertDialog shown = shadowOf((AlertDialog) first);
        assertEquals("Version 2.0", shown.getTitle().toString());
        assertEquals("Faster saving", shown.getMessage().toString());
        assertEquals("Update", ((AlertDialog) first).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ((AlertDialog) first).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "global onConfirm", "positive true"), calls);

        // A second offer takes the first one's place; backing out of it cancels.
        calls.clear();
        Dialog again = prompt.showDialog(activity, info);
        Dialog second = prompt.showDialog(activity, info);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertSame(second, BaseUpdateDialog.currentDialog.get());
        second.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "shown", "global onCancel", "cancel"), calls);
    }

    @Test
    public void progressDialogKeepsOpenOnlyForAnAutoInstalledApk() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        for (boolean autoApk : new boolean[]{true, false}) {
            AppUpdateReceiver.getInstance().getConfig().autoInstallEnabled = autoApk;
            UpdateState.fileType = "apk";
            List<Integer> clicks = new ArrayList<>();
            UpdateProgressDialog dialog = new UpdateProgressDialog(context)
                    .setTitleText("Update").setContent("Version 2.0")
                    .setPositiveButton("Install", true, (d, which) -> clicks.add(which));
            dialog.show();
            assertEquals(View.GONE, dialog.findViewById(ViewIds.nox_dialog_rl).getVisibility());
            dialog.positiveButton.performClick();
            assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
            assertEquals(autoApk, dialog.isShowing());
            if (autoApk) {
                assertEquals(View.GONE, dialog.findViewById(ViewIds.common_dialog_button_container).getVisibility());
                assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.nox_dialog_rl).getVisibility());
                dialog.setProgress(42);
                assertEquals("42%", ((TextView) dialog.findViewById(ViewIds.nox_dialog_progressText)).getText().toString());
                dialog.setProgress(100);
                assertFalse(dialog.isShowing());
            }
        }
    }
}
