package core.ui.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.FutureTask;

import app.base.common.util.support.AspectRatio;
import app.camera.capture.ProcessRequest;
import app.camera.capture.process.ChainFactory;
import app.camera.capture.process.chain.processors.ImageHolder;
import app.camera.capture.process.chain.processors.ProcessParams;
import app.camera.capture.process.chain.processors.ProcessTask;
import app.camera.sdk.core.capture.crop.CropType;
import app.text.widget.state.FontPreloader;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

/**
 * Turns one JPEG from the camera into the saved photo: rotated, mirrored for the front camera,
 * cut to the picture shape, written to the given Uri or path (a new gallery file when both are
 * null), then run through the capture process chain, whose holder the result page fetches by the
 * shot's id (the key the host is given), and handed to the host.
 */
public class ImageSaveRequest {
    public final int requestId;
    public final int rotation;
    public final int height;
    public final int width;
    public final Uri outputUri;
    public final String outputPath;
    public final ImageSaveContext context;
    public final boolean mirrored;
    public final int filterId;
    public final CropType cropType;

    public ImageSaveRequest(int requestId, int rotation, int height, int width, Uri outputUri, String outputPath,
                            ImageSaveContext context, boolean mirrored, int filterId, CropType cropType) {
        this.requestId = requestId;
        this.rotation = rotation;
        this.height = height;
        this.width = width;
        this.outputUri = outputUri;
        this.outputPath = outputPath;
        this.context = context;
        this.mirrored = mirrored;
        this.filterId = filterId;
        this.cropType = cropType;
    }

    /** Works on a background thread; a picture that cannot be decoded or written is dropped. */
    public void save(final byte[] jpeg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProcessRequest shot = new ProcessRequest(new ProcessParams(width, height, width, null, outputUri,
                        context, false, 1, cropType), null, false, 1f);
                String path = write(jpeg, shot);
                if (path != null) {
                    FutureTask<ImageHolder> processed = new FutureTask<>(
                            new ProcessTask(ChainFactory.createProcessChain(shot).withTask(shot)));
                    FontPreloader.getInstance().putFuture(shot.getImageHolder(), processed);
                    processed.run();
                    context.onSaved(path, shot.getId(), filterId);
                }
            }
        }, "ImageSaveRequest").start();
    }

    /** Writes the upright picture and gives its bytes to the shot. */
    public String write(byte[] jpeg, ProcessRequest shot) {
        if (jpeg == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        if (mirrored) {
            matrix.postScale(-1, 1);
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap result = crop(turned);
        String path = outputPath;
        if (outputUri == null && path == null) {
            path = StorageUtils.createImagePath(context.getContext(), ".jpg");
        }
        try (OutputStream os = outputUri != null
                ? context.getContext().getContentResolver().openOutputStream(outputUri)
                : new FileOutputStream(path)) {
            ByteArrayOutputStream upright = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, 100, upright);
            shot.setData(upright.toByteArray());
            os.write(shot.getData());
        } catch (Exception e) {
            return null;
        }
        return outputUri != null ? outputUri.toString() : path;
    }

    /** Cuts the centre to the shape's ratio, taken upright (4:3 becomes 3:4 on a tall picture). */
    public Bitmap crop(Bitmap bitmap) {
        AspectRatio ratio = cropType == null || cropType == CropType.CROP_TYPE_FREE ? null : CropType.toRatio(cropType);
        if (ratio == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if ((w < h) != (ratio.getWidth() < ratio.getHeight())) {
            ratio = ratio.inverse();
        }
        int cw = w;
        int ch = w * ratio.getHeight() / ratio.getWidth();
        if (ch > h) {
            ch = h;
            cw = h * ratio.getWidth() / ratio.getHeight();
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
