/*
 * Sizes a capture request's output and installs a deferred Decoder on its image holder. For square
 * targets the decoder returns a center-cropped square through Glide; for other targets it returns
 * a screen-sized decode. An AdjustFilter pass follows when the intensity lies within [-0.5, 0.5].
 * runTask writes the shared static target size and reports it through the params' callback, and
 * setResult later hands any bitmap stored in result to this processor's task.
 */
package app.camera.capture.process.chain.processors;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramerel.edit.free.CameraApp;

import app.camera.capture.ProcessRequest;
import app.studio.core.base.util.ImageUtils;
import app.camera.sdk.core.capture.crop.CropType;
import app.photo.core.module.editor.filter.adjust.AdjustFilter;
import app.photo.core.module.editor.filter.preset.PresetFilter;
import soldenor.oflfjased.deassof.mimerel.exif.ExifUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class CropProcessor extends Processor {

    public Bitmap result;

    /**
     * The base call runs first, so on the last processor the task's result is cleared to null
     * before a non-null result replaces it. result is then cleared so it is delivered once.
     */
    @Override
    public void setResult() {
        super.setResult();
        if (result!=null){
            getTask().setResult(result);
            result=null;
        }
    }

    @Override
    public ProcessRequest runTask(final ProcessRequest task) {

        // Width comes from outWidth but height from params height. With a 1:1 crop the larger side
        // is cut to the smaller, e.g. 1080x1440 becomes 1080x1080.
        targetWidth = task.getParams().getOutWidth();
        targetHeight = task.getParams().getHeight();
        if (task.getParams().getCropType() == CropType.CROP_TYPE_1_1) {
            if (targetWidth > targetHeight) targetWidth = targetHeight;
            else targetHeight = targetWidth;
        }

        // Copies the request's bytes onto this processor's own task, which can be a different
        // object from the argument.
        if (task.getData() != null) {
            getTask().setData(task.getData());
        }

        task.getImageHolder().setSource(new Decoder() {
            // This request's target size, taken now, so another request's runTask can't change it
            // before decode.
            int targetWidth = CropProcessor.targetWidth, targetHeight = CropProcessor.targetHeight;

            @Override
            public GPUImageFilter createParams() {
                // A preset filter is offered only when filtering is on for the request.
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
                // Decoding happens when the intensity is within [-0.5, 0.5], the target is square,
                // or filtering is on; otherwise decode returns null.
                return isNearSquare() || targetWidth == targetHeight || task.isFilterEnabled();
            }

            @Override
            public Bitmap decode(byte[] data) {
                if (shouldProcess()) {
                    Point pointSize = DisplayUtils2.getScreenSize();
                    int screenWidth = pointSize.x;
                    int screenHeight = pointSize.y;

                    try {
                        Bitmap bmp;
                        if (targetWidth == targetHeight) {
                            // The side is capped by the shorter screen edge, e.g. a 1440 target on
                            // a 1080x2340 screen gives 1080.
                            targetHeight = targetWidth = Math.min(Math.min(screenHeight, screenWidth), targetWidth);
                            // Glide center-crops to exactly side by side and bypasses both caches,
                            // so each capture is decoded fresh. get() blocks this thread until the
                            // bitmap is ready.
                            bmp = Glide.with(CameraApp.getGlobalContext())
                                    .asBitmap()
                                    .load(data)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(targetWidth, targetHeight)
                                    .get();
                        } else {
                            // A picture turned by 90 or 270 swaps target width and height.
                            int rotation = ExifUtils.readRotation(data) % 180;
                            if (rotation != 0) {
                                int temp = targetWidth;
                                targetWidth = targetHeight;
                                targetHeight = temp;
                            }
                            // Non-square targets are decoded scaled against the screen size rather
                            // than the target size.
                            bmp = ImageUtils.decodeBytesScaled(data, screenWidth, screenHeight, false);
                        }


                        // AdjustFilter gets the request intensity and is rendered off-screen
                        // through processBitmap.
                        if (isNearSquare()) {
                            AdjustFilter params = new AdjustFilter();
                            params.setIntensity(task.getIntensity());
                            bmp = processBitmap(params, bmp);
                        }
                        return bmp;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });

        // Reports the target size as it stands now.
        task.getParams().getDecoder().onProcess("", "", task.getId(), task.getParams().getScale(), targetWidth, targetHeight);
        // Returning null means the next processor, if any, gets a null task from process.
        return null;
    }

}
