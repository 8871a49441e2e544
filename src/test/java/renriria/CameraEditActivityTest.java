package renriria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.common.base.ui.gameplay.ClickGuard;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.main.core.editor.camera.page.CameraEditFragment;
import studio.selnorex.layer.renderer.LayerRenderer;
import photo.editor.main.edit.sticker.item.StickerItem;
import photo.tools.item.ToolItem;

/**
 * The camera edit page as its host opens it for a result (PhotoCompleteFragment's edit button):
 * the photo loads into the sticker view, an adjust tool changes it, undo and redo take the change
 * back and forth, and save hands back the edited picture with the maker mark and a copy without.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraEditActivityTest {

    @Test
    public void adjustUndoAndSaveReturnThePictures() throws Exception {
        Bitmap source = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(120, 60, 30));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "taken.jpg");
        Intent intent = editIntent(source, photo);
        ActivityController<CameraEditActivity> controller = Robolectric.buildActivity(CameraEditActivity.class, intent).setup();
        CameraEditActivity activity = controller.get();
        CameraEditFragment page = activity.fragment;

        waitFor(() -> page.stickerView.getBackgroundBitmap() != null);
        assertEquals(60, page.stickerView.getBackgroundBitmap().getWidth());
        assertEquals(8, page.overlayPanel.adapter.getItemCount());
        assertEquals(0.5f, page.undoButton.getAlpha(), 0f);

        // Brightness, the strip's first entry: the slider is let go at 40.
        ToolItem brightness = page.overlayPanel.adapter.items.get(0);
        page.overlayPanel.adapter.listener.onToolSelected(brightness);
        assertTrue(page.overlayPanel.isShowing(brightness));
        ((StickerItem) brightness).progressBar.getProgressListener().onProgress(40);
        assertEquals(1.4f, page.stickerView.getEditRendererBean().brightness, 1e-4f);
        assertEquals(1f, page.undoButton.getAlpha(), 0f);

        page.rootView.findViewById(R.id.b4s).performClick();
        assertEquals(1f, page.stickerView.getEditRendererBean().brightness, 1e-4f);
        page.rootView.findViewById(R.id.aiz).performClick();
        assertEquals(1.4f, page.stickerView.getEditRendererBean().brightness, 1e-4f);
        // The page draws in GL mode: its GL view's layer renderer clears with the page's dark grey.
        LayerRenderer renderer = page.stickerView.getStickerLayout().glView.renderer;
        assertArrayEquals(new float[]{0.07f, 0.07f, 0.07f, 1f}, renderer.clearColor, 0f);
        assertFalse(renderer.rendering);

        // A tap on the maker mark selects it only while watermark clicks are on; while a template is applied, touches wait.
        StickerEditView editor = page.stickerView.getStickerLayout();
        LayersEditView layers = (LayersEditView) editor.getStickerView();
        TransformLayer mark = layers.getWatermarkLayer();
        float[] at = new float[2];
        mark.getMatrix().mapPoints(at, new float[]{mark.getWidth() / 2f, mark.getHeight() / 2f});
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        layers.dispatchTouchEvent(tap);
        assertNull(layers.getSelectedLayer());
        editor.setWatermarkClickEnable(true);
        layers.dispatchTouchEvent(tap);
        assertSame(mark, layers.getSelectedLayer());
        editor.setApplyTemplateFlag(true);
        assertTrue(layers.isProcessing());
        assertFalse(layers.onTouchEvent(tap));
        editor.setApplyTemplateFlag(false);
        layers.setHandlingLayer(null);

        resetClickGuard();
        page.rootView.findViewById(R.id.an6).performClick();
        waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(photo.getPath(), result.getStringExtra("origin_image_path"));
        Bitmap saved = BitmapFactory.decodeFile(result.getStringExtra("image_path"));
        Bitmap noMark = BitmapFactory.decodeFile(result.getStringExtra("no_maker_image_path"));
        assertEquals(60, saved.getWidth());
        // Brightness 1.4 is in both pictures (red 120 becomes about 168) ...
        assertTrue(Color.red(saved.getPixel(10, 10)) > 150);
        assertTrue(Color.red(noMark.getPixel(10, 10)) > 150);
        // ... and the maker mark (a teal block at the bottom right) only in the saved one.
        assertTrue(Color.green(saved.getPixel(58, 38)) > Color.red(saved.getPixel(58, 38)));
        assertTrue(Color.red(noMark.getPixel(58, 38)) > Color.green(noMark.getPixel(58, 38)));
    }

    /** After an undo the slider shows the old value again, and letting it go at the undone value sets it anew. */
    @Test
    public void anUndoneAdjustCanBeSetAgain() throws Exception {
        Intent intent = editIntent(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "taken.jpg"));
        CameraEditFragment page = Robolectric.buildActivity(CameraEditActivity.class, intent).setup().get().fragment;
        waitFor(() -> page.stickerView.getBackgroundBitmap() != null);

        StickerItem brightness = (StickerItem) page.overlayPanel.adapter.items.get(0);
        page.overlayPanel.adapter.listener.onToolSelected(brightness);
        brightness.progressBar.getProgressListener().onProgress(40);
        page.rootView.findViewById(R.id.b4s).performClick();
        assertEquals(1f, page.stickerView.getEditRendererBean().brightness, 1e-4f);
        brightness.progressBar.getProgressListener().onProgress(40);
        assertEquals(1.4f, page.stickerView.getEditRendererBean().brightness, 1e-4f);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void resetClickGuard() throws Exception {
        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, SystemClock.elapsedRealtime() - 1000L);
    }

    /** The page's start as the camera's preview opens it, on the source written to photo. */
    private static Intent editIntent(Bitmap source, File photo) throws Exception {
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraEditActivity.class);
        intent.putExtra("image_path", photo.getPath());
        intent.putExtra("form_source", "camera_preview_page");
        intent.putExtra("extra_type", 1);
        return intent;
    }
}
