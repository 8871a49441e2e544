package cn.sybetro.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    private static PhoneLoginActivity open() {
        return Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    @Test
    public void theAgreementMustBeAcceptedFirst() {
        PhoneLoginActivity activity = open();
        activity.phoneInput.setText("13800138000");

        activity.getCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.please_agree_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isRequestingCode);
    }

    @Test
    public void aNumberNotStartingWithOneIsRefused() {
        PhoneLoginActivity activity = open();
        activity.agreeLayout.performClick();
        activity.phoneInput.setText("23800138000");

        activity.getCodeButton.performClick();

        assertEquals(activity.getString(R.string.num_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isRequestingCode);
    }

    /** Typing past the boxes tells the code listener of the one edit once, and not of the trim. */
    @Test
    public void theCodeListenerHearsEachEditOnce() {
        PhoneLoginActivity activity = open();
        int[] changes = {0};
        activity.codeInput.setOnVerificationCodeChangedListener(new renriria.VerCodeEditText.OnVerificationCodeChangedListener() {
            @Override
            public void onInputComplete(CharSequence str) {
            }

            @Override
            public void onTextChange(CharSequence str, int start, int before, int count) {
                changes[0]++;
            }
        });
        activity.codeInput.setText("12345678");
        assertEquals(1, changes[0]);
    }

    /** The outline of the next code box takes the colour set for it after the screen is built. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCodeBoxOutlineTakesTheColourSetForIt() {
        PhoneLoginActivity activity = open();
        activity.phoneStage = false;
        activity.updateStageViews();
        shadowOf(Looper.getMainLooper()).idle();

        activity.codeInput.setSelectedBackgroundColor(android.R.color.holo_red_dark);
        Bitmap boxes = Bitmap.createBitmap(activity.codeInput.getWidth(), activity.codeInput.getHeight(), Bitmap.Config.ARGB_8888);
        activity.codeInput.draw(new Canvas(boxes));
        // The stroke is blended with the box's light fill, so a pixel that is mostly red counts.
        boolean outlined = false;
        for (int x = 0; x < boxes.getWidth(); x++) {
            for (int y = 0; y < boxes.getHeight(); y++) {
                int pixel = boxes.getPixel(x, y);
                outlined |= Color.red(pixel) - Color.green(pixel) > 100;
            }
        }
        assertTrue(outlined);
    }

    private static PhoneLoginActivity openCodeStage() {
        PhoneLoginActivity activity = open();
        activity.phoneStage = false;
        activity.updateStageViews();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Whether a code box is drawn at this share of the input's width, halfway down. */
    private static boolean boxDrawnAt(renriria.VerCodeEditText input, float share) {
        Bitmap boxes = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        input.draw(new Canvas(boxes));
        return Color.alpha(boxes.getPixel((int) (input.getWidth() * share), input.getHeight() / 2)) != 0;
    }

    /** Fewer code boxes set after the screen is built widen to fill the input again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fewerCodeBoxesSetLaterFillTheInput() {
        PhoneLoginActivity activity = openCodeStage();
        activity.codeInput.setFigures(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(boxDrawnAt(activity.codeInput, 0.75f));
    }

    /** A wider gap set after the screen is built narrows the boxes, so the gap shows where a box stood. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWiderGapSetLaterNarrowsTheCodeBoxes() {
        PhoneLoginActivity activity = openCodeStage();
        activity.codeInput.setVerCodeMargin(activity.codeInput.getWidth() / 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(boxDrawnAt(activity.codeInput, 0.15f));
    }

    /** A pasted code longer than the boxes is cut to them and reported complete, once. */
    @Test
    public void aPastedLongerCodeIsReportedComplete() {
        PhoneLoginActivity activity = open();
        List<String> completed = new ArrayList<>();
        activity.codeInput.setOnVerificationCodeChangedListener(new renriria.VerCodeEditText.OnVerificationCodeChangedListener() {
            @Override
            public void onInputComplete(CharSequence str) {
                completed.add(str.toString());
            }

            @Override
            public void onTextChange(CharSequence str, int start, int before, int count) {
            }
        });
        activity.codeInput.setText("1234567");
        activity.codeInput.append("8");
        assertEquals(Collections.singletonList("123456"), completed);
    }
}
