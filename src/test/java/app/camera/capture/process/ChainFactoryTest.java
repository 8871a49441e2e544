package app.camera.capture.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import app.camera.capture.ProcessRequest;
import app.camera.capture.process.chain.processors.ImageHolder;
import app.camera.capture.process.chain.processors.ProcessParams;
import app.camera.capture.process.chain.processors.ProcessTask;
import app.camera.sdk.core.capture.crop.CropType;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A shot's bytes through the capture process chain: the chain for its params type runs as a task,
 * reports the output size, and leaves a decoder on the shot's holder that the result screen reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChainFactoryTest {
    private final List<Object[]> reports = new ArrayList<>();

    private static Bitmap picture() {
        // Left half red, right half blue, so a mirror shows.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(bitmap).drawRect(20, 0, 40, 20, blue);
        return bitmap;
    }

    private static byte[] shot() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private ProcessRequest request(int type, boolean mirror, Uri source, Uri output) {
        ProcessParams params = new ProcessParams(type, 0, 20, 40, source, output,
                (s, o, id, scale, w, h) -> reports.add(new Object[]{s, o, id, scale, w, h}), mirror, 1, CropType.CROP_TYPE_4_3);
        // An intensity outside -0.5..0.5 asks for no GPU adjust pass (no EGL here).
        return new ProcessRequest(params, shot(), false, 1f);
    }

    private ImageHolder run(ProcessRequest request) throws Exception {
        return new ProcessTask(ChainFactory.createProcessChain(request).withTask(request)).call();
    }

    @Test
    public void aMirroredShotIsFlippedAndScaledToTheScreen() throws Exception {
        ProcessRequest request = request(-1, true, null, null);
        ImageHolder holder = run(request);

        assertEquals(request.getId(), holder.getId());
        assertArrayEquals(new Object[]{"", "", request.getId(), 1, 40, 20}, reports.get(0));
        Bitmap picture = holder.getSource().decode(holder.getData());
        assertEquals(2f, picture.getWidth() / (float) picture.getHeight(), 0.05f);
        assertTrue(picture.getWidth() > 40);
        assertEquals(Color.BLUE, picture.getPixel(1, picture.getHeight() / 2));
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() - 2, picture.getHeight() / 2));
        assertNull(request.getResult());

        CameraSettings.getInstance().setAutoMirror(false);
        try {
            picture = holder.getSource().decode(holder.getData());
            assertEquals(Color.RED, picture.getPixel(1, picture.getHeight() / 2));
        } finally {
            CameraSettings.getInstance().setAutoMirror(true);
        }
    }

    @Test
    public void aShotTurnedByItsExifIsDecodedUpright() throws Exception {
        File file = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        ProcessRequest request = request(-1, true, null, null);
        request.setData(Files.readAllBytes(file.toPath()));
        ImageHolder holder = run(request);

        // Turned a quarter clockwise: the red left half is on top, the blue right half below.
        Bitmap picture = holder.getSource().decode(holder.getData());
        assertEquals(0.5f, picture.getWidth() / (float) picture.getHeight(), 0.05f);
        assertTrue(Color.red(picture.getPixel(picture.getWidth() / 2, 2)) > 200);
        assertTrue(Color.blue(picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 3)) > 200);
    }

    @Test
    public void aPlainShotWithoutFilterOrAdjustLeavesTheDecodeToTheResultScreen() throws Exception {
        ImageHolder holder = run(request(-1, false, null, null));

        assertEquals(40, reports.get(0)[4]);
        assertTrue(!holder.getSource().shouldProcess());
        assertNull(holder.getSource().decode(holder.getData()));
    }

    @Test
    public void aResizeReportsTheSourceAndOutputPaths() throws Exception {
        run(request(3, false, Uri.parse("file:///shots/in.jpg"), Uri.parse("file:///shots/out.jpg")));

        assertArrayEquals(new Object[]{"/shots/in.jpg", "/shots/out.jpg"}, new Object[]{reports.get(0)[0], reports.get(0)[1]});
        assertEquals(40, reports.get(0)[4]);
    }
}
