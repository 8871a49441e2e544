package app.camera.core.data.changeface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.io.File;

/**
 * What the host app gives the face plays (set on FaceModelMapper.setFaceConfig): its exit dialog,
 * its face check and the record of saved pictures.
 */
public interface ExitDialogProvider {
    /** Shows the host's exit dialog; TRUE when it was shown. */
    Boolean showExitDialog(Activity host, FragmentManager manager, boolean showBottomTuiJianContainer,
                           boolean canceledOnTouchOutside, Runnable onDismissRunnable, View.OnClickListener onClickListener);

    void recordMetadata(Context context, File file, int width, int height, int orientation);

    /** Faces a picture may hold for this user. */
    int getFaceLimit();

    void setTapPosition(int position);

    /** The face check's JSON answer for the bitmap. */
    String checkFace(Context context, Bitmap bitmap, boolean local);

    boolean isBitmapValid(Bitmap bitmap);
}
