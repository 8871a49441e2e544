package com.bramerel.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessDialogTest {

    @Test
    public void buttonsRunTheirCallbacks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageProcessDialog dialog = ImageProcessDialog.FACTORY.newInstance("/nonexistent.jpg");
        List<String> taps = new ArrayList<>();
        dialog.setOnUnlockCallback(() -> {
            taps.add("unlock");
            return Unit.INSTANCE;
        });
        dialog.setOnCancelCallback(() -> {
            taps.add("cancel");
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "process");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        assertEquals("[unlock, cancel]", taps.toString());
    }

    @Test
    public void quickSecondTapIsIgnored() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageProcessDialog dialog = ImageProcessDialog.FACTORY.newInstance("");
        int[] count = {0};
        dialog.setOnUnlockCallback(() -> {
            count[0]++;
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "process");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, count[0]);
    }
}
