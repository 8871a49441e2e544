/*
 * Declares the media actions a caller can delegate: copying, sharing, detail, set-as, messages,
 * refresh and scanning with a Handler. Because it extends Parcelable, an implementation can be
 * carried inside a Parcel.
 */
package app.gallery.core.media.model;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;

public interface MediaOperations extends Parcelable {

    void copyItem(Context context, String srcPath, String targetPath, int operationStepId);

    void shareItem(Context context, String srcPath);

    void showDetail(Context context, String srcPath);

    void refresh(Context context);

    void setAs(Context context, String srcPath);

    void showMessage(Context context, String message);

    void scanMedia(Context context, String srcPath, Handler handler);

    void scanMediaAsync(Context context, String srcPath, Handler handler);
}
