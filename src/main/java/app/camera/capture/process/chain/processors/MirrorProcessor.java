/*
 * Like the crop step, this sizes the output, writes the shared static target size and installs a
 * Decoder on the request's image holder. This decoder always decodes and keeps the requested size
 * in final locals. It flips the bitmap horizontally when the camera settings ask for
 * auto-mirroring. The params' callback, if present, is then told the requested size, and setResult
 * later passes any stored result bitmap to the task.
 */
package app.camera.capture.process.chain.processors;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramerel.edit.free.CameraApp;

import app.camera.capture.ProcessRequest;
import app.studio.core.base.util.ImageUtils;
import app.camera.sdk.core.capture.crop.CropType;
import app.photo.core.module.editor.filter.adjust.AdjustFilter;
import app.photo.core.module.editor.filter.preset.PresetFilter;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class MirrorProcessor extends Processor {

    public Bitmap result;

    @Override
    public void setResult() {
        super.setResult();
        if (result != null) {
            getTask().setResult(result);
            result = null;
        }
    }


    @Override
    public ProcessRequest runTask(final ProcessRequest task) {

        byte[] data = task.getData();

        int outWidth = task.getParams().getOutWidth();
        int outHeight = task.getParams().getHeight();
        // Width comes from outWidth and height from params height. A 1:1 crop cuts the larger
        // side, e.g. 1920x1080 becomes 1080x1080.
        if (task.getParams().getCropType() == CropType.CROP_TYPE_1_1) {
            if (outWidth > outHeight) outWidth = outHeight;
            else outHeight = outWidth;
        }
        targetWidth = outWidth;
        targetHeight = outHeight;
        // Final copies let the decoder use this request's size even if a later runTask overwrites
        // the static fields before decode runs.
        final int reqWidth = outWidth;
        final int reqHeight = outHeight;
        task.setData(data);
        task.getImageHolder().setSource(new Decoder() {
            @Override
            public GPUImageFilter createParams() {
                if (task.isFilterEnabled()) {
                    return new PresetFilter(CameraApp.getGlobalContext());
                }
                return null;
            }

            @Override
            public GPUImageFilter createFallbackParams() {
                return null;
            }

            @Override
            public boolean shouldProcess() {
                // Every request decodes, unlike the crop step.
                return true;
            }

            @Override
            public Bitmap decode(byte[] data) {
                Point pointSize = DisplayUtils2.getScreenSize();
                int screenWidth = pointSize.x;
                int screenHeight = pointSize.y;

                try {
                    Bitmap bmp;
                    if (reqWidth == reqHeight) {
                        // The square side is the smaller of the screen's shorter edge and the
                        // requested width.
                        int side = Math.min(Math.min(screenHeight, screenWidth), reqWidth);
                        // Glide decodes without either cache, and get() blocks this thread until
                        // the bitmap is ready.
                        bmp = Glide.with(CameraApp.getGlobalContext())
                                .asBitmap()
                                .load(data)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(side, side)
                                .get();
                    } else {
                        bmp = ImageUtils.decodeBytesScaled(data, screenWidth, screenHeight, false);
                    }

                    Matrix matrix = new Matrix();
                    // A -1 x-scale mirrors the image left to right.
                    matrix.preScale(-1, 1);
                    if (CameraSettings.getInstance().isAutoMirror()) {
                        try{
                            // createBitmap with the matrix builds a flipped copy. The source is
                            // recycled only after the copy exists, and an out-of-memory error
                            // leaves the unflipped bitmap in place.
                            Bitmap mirror = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                            bmp.recycle();
                            bmp = mirror;
                        }
                        catch (OutOfMemoryError e){

                        }
                    }

                    // The AdjustFilter pass runs after mirroring, so it filters the flipped image,
                    // and only for intensity within [-0.5, 0.5].
                    if (isNearSquare()) {
                        AdjustFilter params = new AdjustFilter();
                        params.setIntensity(task.getIntensity());
                        bmp = processBitmap(params, bmp);
                    }

                    return bmp;
                } catch (Exception e) {
                    // Any other exception is printed and decode returns null.
                    e.printStackTrace();
                }
                return null;
            }
        });

        // Unlike the crop step, the callback is skipped when params carry none.
        if (task.getParams().getDecoder() != null) {
            task.getParams().getDecoder().onProcess("", "", task.getId(), task.getParams().getScale(), reqWidth, reqHeight);
        }
        return null;
    }
}
