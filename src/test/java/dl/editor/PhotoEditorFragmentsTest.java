package dl.editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import dl.app.enhance.ui.EnhanceFragment;
import dl.editor.sticker.ui.StickerEditorFragment;
import dl.editor.sticker.view.StickerView;
import dl.editor.tools.crop.CropRotateFragment;
import dl.idesdo.ioi.FragmentClippingBinding;
import dl.idesdo.ioi.GraffitiBinding;
import noncommercial.camerax.graffiti.ui.GraffitiFragment;
import dl.idesdo.sa.Photo;
import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorFragmentsTest {

    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "EditFragment").commitNow();
        return fragment;
    }

    private static Photo bluePhoto() throws Exception {
        return new Photo(1, 1, "Camera", 0L, 0L, Uri.fromFile(LocalHost.bluePhoto()), 0L);
    }

    @Test
    public void ratioCutsTheCentreAndTurnsAndFlipsBuildOnEachOther() throws Exception {
        CropRotateFragment fragment = show(CropRotateFragment.Companion.newInstance(bluePhoto()));
        FragmentClippingBinding binding = fragment.getBinding();
        assertEquals(40, fragment.getBitmap().getWidth());

        binding.button1x1.performClick();
        Bitmap square = fragment.getBitmap();
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());

        binding.buttonRotation.performClick();
        assertEquals(View.VISIBLE, binding.rotationLayout.getVisibility());
        assertEquals(View.GONE, binding.cropGroup.getVisibility());
        binding.button16x9.performClick();
        binding.rotationRight.performClick();
        // The 40x30 photo now stands 30x40: the 16:9 frame is as wide as the photo.
        assertEquals(30, fragment.getBitmap().getWidth());
        assertEquals(16, fragment.getBitmap().getHeight());
    }

    @Test
    public void flipsMirrorThePhotoAndTwoFlipsUndoIt() throws Exception {
        CropRotateFragment fragment = show(CropRotateFragment.Companion.newInstance(bluePhoto()));
        Bitmap marked = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        marked.setPixel(0, 0, Color.RED);
        fragment.sourceBitmap = marked;
        FragmentClippingBinding binding = fragment.getBinding();
        binding.rotationVertical.performClick();
        assertEquals(Color.RED, fragment.sourceBitmap.getPixel(3, 0));
        fragment.sourceBitmap = marked;
        binding.rotationUpdown.performClick();
        assertEquals(Color.RED, fragment.sourceBitmap.getPixel(0, 1));
    }

    @Test
    public void enhanceBrightensThePhotoOnItsOwnThread() throws Exception {
        EnhanceFragment fragment = show(EnhanceFragment.Companion.newInstance(bluePhoto()));
        SeekBar brightness = fragment.getBinding().brightnessSeekBar;
        int before = fragment.getBitmap().getPixel(5, 5);
        brightness.setProgress(brightness.getMax());
        fragment.onStopTrackingTouch(brightness);
        LocalHost.waitFor(() -> fragment.getBitmap().getPixel(5, 5) != before);
        // Progress 255 lifts every channel by 127: blue stays full, red rises from 0.
        assertEquals(255, Color.blue(fragment.getBitmap().getPixel(5, 5)));
        assertEquals(127, Color.red(fragment.getBitmap().getPixel(5, 5)));
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void graffitiPaintsInTheBrushColourAndTheEraserTakesItOff() throws Exception {
        GraffitiFragment fragment = show(GraffitiFragment.Companion.newInstance(bluePhoto()));
        GraffitiBinding binding = fragment.getBinding();
        LocalHost.waitFor(() -> binding.drawView.getWidth() > 0);
        int x = binding.drawView.getWidth() / 2;
        int y = binding.drawView.getHeight() / 2;
        assertEquals(Color.BLUE, fragment.getBitmap().getPixel(x, y));

        touch(binding.drawView, x, y);
        assertEquals(0xFF5D5D5D, fragment.getBitmap().getPixel(x, y));

        binding.buttonEraser.performClick();
        assertEquals(View.GONE, binding.brushLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.seekbarEraser.getVisibility());
        touch(binding.drawView, x, y);
        assertEquals(Color.BLUE, fragment.getBitmap().getPixel(x, y));
    }

    @Test
    public void aPickedStickerShowsOnThePhotoUntilItsHandleDeletesIt() throws Exception {
        StickerEditorFragment fragment = show(StickerEditorFragment.Companion.newInstance(bluePhoto()));
        LocalHost.waitFor(() -> fragment.getBinding().image.getWidth() > 0);
        androidx.recyclerview.widget.RecyclerView list = fragment.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.getChildAt(0).performClick();
        StickerView sticker = fragment.getStickers().get(0);
        LocalHost.waitFor(() -> sticker.getWidth() > 0);
        // The first sticker's art, drawn half a handle (12 px) in from the photo's corner.
        assertEquals(0xFFF23030, fragment.getBitmap().getPixel(40, 40));

        touch(sticker, 5, 5);
        assertEquals(0, fragment.getStickers().size());
        assertEquals(1, fragment.getBinding().image.getChildCount());
    }
}
