package soldenor.oflfjased.deassof.mimerel.oflfjased.dl;

import com.common.base.data.model.PhotoItem;

/** Told of a camera capture: when it starts, when it ends without a shot, and the saved shot. */
public abstract class ResultListener {
    public abstract void onCaptureStarted();

    public abstract void onCaptureFinished();

    public abstract void onResult(PhotoItem result);
}
