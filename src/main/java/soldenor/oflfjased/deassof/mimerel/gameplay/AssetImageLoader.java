/*
 * Plays a Lottie animation stored as a JSON file on disk, taking each image asset either from a
 * caller-given bitmap or from an image file in the JSON's folder. loadAssetImage opens
 * bean.lottiePath, installs decodeAssetBitmap as the view's image delegate and resets the view. It
 * then parses the stream asynchronously, and once the composition arrives it sets it and starts
 * delayed playback. The delegate captures bean, bitmap and the folder path, so every asset lookup
 * for that composition uses those values.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import renriria.DelayedLottieView;

public final class AssetImageLoader {
    /**
     * Loads the Lottie file at bean.filePath into view, and image assets are read from that file's
     * folder. Nothing happens when the file is missing, its parent is null, or StringsKt.isBlank(parent)
     * holds.
     */
    public static final void loadAssetImage(DelayedLottieView view, app.music.photoedit.MusicRecord bean, Bitmap bitmap) {
        // Only bean is checked; a null view skips all view work, though the file is still opened.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bean, "bean");
        File imageFile = new File(bean.lottiePath);
        String parent = imageFile.getParent();
        FileInputStream fis = null;
        // fis stays null if the file is missing or cannot be opened, and the check below then
        // skips loading entirely.
        if (imageFile.exists()) {
            try {
                fis = new FileInputStream(imageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (parent == null || kotlin.text.StringsKt.isBlank(parent)) {
            return;
        }
        File file = new File(parent);
        if (fis != null) {
            if (file.exists()) {
                // The parent folder's absolute path becomes the directory that decodeAssetBitmap
                // reads non-replaced images from.
                String absolutePath = file.getAbsolutePath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "imageFile.absolutePath");
                if (view != null) {
                    view.cancelAnimationAndPendingRestart();
                    // The delegate is installed before the new composition is attached, so that
                    // composition's images are requested through it.
                    view.setImageAssetDelegate(asset -> decodeAssetBitmap(bean, bitmap, absolutePath, asset));
                    view.resetComposition();
                }
                if (view != null) {
                    final DelayedLottieView lottieView = view;
                    com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStream(fis, null)
                            .addListener(new com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition>() {
                                @Override
                                public void onResult(com.airbnb.lottie.LottieComposition composition) {
                                    // A null result is ignored, leaving the view reset with no
                                    // composition.
                                    if (composition == null) {
                                        return;
                                    }
                                    lottieView.setComposition(composition);
                                    lottieView.startWithDelay();
                                }
                            });
                }
            }
        }
    }

    /**
     * Returns the bitmap for one Lottie image asset: the fitted caller bitmap when the asset id
     * equals bean.replaceId, otherwise the file imagesDir/fileName, e.g. "/a/anim" and "img_0.png"
     * give "/a/anim/img_0.png". areEqual treats two nulls as equal, and any exception is printed
     * and yields null.
     */
    public static final Bitmap decodeAssetBitmap(app.music.photoedit.MusicRecord bean, Bitmap bitmap, String imagesDir, com.airbnb.lottie.LottieImageAsset asset) {
        Bitmap result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bean, "$bean");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagesDir, "$imagesDir");
        try {
            // The asset matching the bean is replaced by the given bitmap; others load from the images folder.
            if (kotlin.jvm.internal.Intrinsics.areEqual(asset == null ? null : asset.getId(), bean.replaceId)) {
                result = app.music.photoedit.BitmapFitter.INSTANCE.fit(bitmap, bean);
            } else {
                result = BitmapFactory.decodeFile(imagesDir + File.separator + (asset != null ? asset.getFileName() : null));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
