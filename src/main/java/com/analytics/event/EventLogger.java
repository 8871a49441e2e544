package com.analytics.event;

import android.net.Uri;
import android.os.Bundle;

import app.camera.sdk.core.capture.crop.CropType;
import app.main.base.common.BannerAdapter2;
import app.media.image.effect.render.filter.FilterInfo;

/**
 * The event of one picture taken from the preview: what was saved, where, and how.
 */
public class EventLogger {
    public final Bundle bundle = new Bundle();
    public final int type;

    public EventLogger(int type, int rotation, int height, int width, Uri file, Uri gallery, CaptureSession session,
                       boolean mirrored, FilterInfo filter, CropType cropType) {
        this.type = type;
        bundle.putInt("type_l", type);
        bundle.putInt("rotation_l", rotation);
        bundle.putInt("height_l", height);
        bundle.putInt("width_l", width);
        bundle.putString("file_s", String.valueOf(file));
        bundle.putString("gallery_s", String.valueOf(gallery));
        bundle.putBoolean("mirrored_b", mirrored);
        if (filter != null) {
            bundle.putInt("filter_id_l", filter.id);
        }
        bundle.putString("crop_s", CropType.toKey(cropType));
        if (session != null) {
            bundle.putAll(session.extras);
        }
    }

    /** Sends the event; extra fields, when given, go with it. */
    public void dispatch(Bundle extra) {
        if (extra != null) {
            bundle.putAll(extra);
        }
        BannerAdapter2.logEvent("photo_capture", type, bundle);
    }
}
