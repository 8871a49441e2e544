package soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.app.module.wallpaper.main.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private static PrivacyDialog show(List<String> answers) {
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setCallback(new PrivacyDialog.Callback() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void agreeingIsRememberedSoThePromptIsNotNeededAgain() {
        List<String> answers = new ArrayList<>();
        assertTrue(PrivacyDialog.needsPrivacyPrompt());

        PrivacyDialog dialog = show(answers);
        dialog.findViewById(Ids.confirm).performClick();

        assertEquals("[confirm]", answers.toString());
        assertFalse(dialog.isShowing());
        assertFalse(PrivacyDialog.needsPrivacyPrompt());
    }

    @Test
    public void cancellingClosesWithoutRemembering() {
        List<String> answers = new ArrayList<>();
        PrivacyDialog dialog = show(answers);
        dialog.findViewById(Ids.cancel).performClick();

        assertEquals("[cancel]", answers.toString());
        assertFalse(dialog.isShowing());
        assertTrue(PrivacyDialog.needsPrivacyPrompt());
    }
}
