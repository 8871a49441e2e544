package dl.editor.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import dl.editor.util.PhotoUtils;

/**
 * The sticker editor's photo: the picture, upright and fitted to the view, with the stickers
 * added on top as child views.
 */
public class PhotoEditView extends FrameLayout {

    private final ImageView photo;

    public PhotoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the photo at the uri, turned upright by its EXIF orientation; nothing when it can't be read. */
    public void setImage(Uri uri) {
        Bitmap bitmap;
        try (InputStream stream = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return;
        }
        if (bitmap != null) {
            photo.setImageBitmap(PhotoUtils.rotateImage(bitmap, PhotoUtils.getRotationAmount(getContext(), uri)));
        }
    }

    /** The photo as it shows in the view, without the stickers, at the view's size. */
    public Bitmap capture() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(bitmap));
        return bitmap;
    }
}
