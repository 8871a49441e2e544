package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dl.camerax.effect.filter.ui.EffectFragment;
import dl.idesdo.sa.Photo;
import noncommercial.camerax.Strings;
import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivity3Test {

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor picked in the dialog edits the photo, and generate saves the result to the gallery. */
    @Test
    public void monoEffectIsSavedToTheGallery() throws Exception {
        Photo photo = new Photo(1, 1, "Camera", 0L, 0L, Uri.fromFile(LocalHost.bluePhoto()), 0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity3.class).putExtra("Photo", photo);
        PhotoEditActivity3 activity = Robolectric.buildActivity(PhotoEditActivity3.class, intent).setup().get();
        Dialog menu = ShadowDialog.getLatestDialog();
        click(find(menu.getWindow().getDecorView(), activity.getString(Strings.nc_camerax_option_effect)));
        assertTrue(!menu.isShowing());

        EffectFragment effect = (EffectFragment) activity.getSupportFragmentManager().findFragmentByTag("EditFragment");
        RecyclerView list = effect.getBinding().recycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        click(find(list, activity.getString(com.solvidor.xprojects.R.string.nc_camerax_effect_mono)));
        activity.getBinding().generateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Photo save succeeded", ShadowToast.getTextOfLatestToast());
        Intent scanned = null;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())) {
                scanned = broadcast;
            }
        }
        Bitmap saved = BitmapFactory.decodeFile(scanned.getData().getPath());
        int pixel = saved.getPixel(20, 15);
        // Blue without its colour: red, green and blue all alike (up to the JPEG's rounding).
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8 && Color.blue(pixel) < 64);
    }

    /** A photo whose file is gone opens an empty effect page, and generate reports the failure. */
    @Test
    public void goneEffectPhotoReportsSaveFailure() throws Exception {
        java.io.File file = LocalHost.bluePhoto();
        assertTrue(file.delete());
        assertEquals("Photo save failure", generateOn(file, Strings.nc_camerax_option_effect));
    }

    /** A photo that doesn't decode opens an empty graffiti page, and generate reports the failure. */
    @Test
    public void undecodableGraffitiPhotoReportsSaveFailure() throws Exception {
        java.io.File file = LocalHost.bluePhoto();
        java.nio.file.Files.write(file.toPath(), "not a photo".getBytes());
        assertEquals("Photo save failure", generateOn(file, Strings.nc_camerax_option_graffiti));
    }

    /** A gallery folder that can't take the picture (a file stands in its place) makes generate report the failure. */
    @Test
    public void unwritableGalleryReportsSaveFailure() throws Exception {
        java.io.File gallery = soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils.getAppDataDir(RuntimeEnvironment.getApplication());
        assertTrue(gallery.delete() && gallery.createNewFile());
        assertEquals("Photo save failure", generateOn(LocalHost.bluePhoto(), Strings.nc_camerax_option_effect));
    }

    /** Opens the photo on the given page, presses generate and gives the toast it shows. */
    private static String generateOn(java.io.File file, int option) {
        Photo photo = new Photo(1, 1, "Camera", 0L, 0L, Uri.fromFile(file), 0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity3.class).putExtra("Photo", photo);
        PhotoEditActivity3 activity = Robolectric.buildActivity(PhotoEditActivity3.class, intent).setup().get();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(option)));
        activity.getBinding().generateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
