package app.media.core.file.manager;

import android.content.Context;

import jalrito.wslo.deassof.sssiswod.SimpleCloudConfig;

import lib.text.core.util.StringDecoder;

/**
 * Settings of the media files kept for ad creatives: how long a file stays fresh when its
 * response gives no max age.
 */
public class MediaFileManager extends SimpleCloudConfig {

    public static final String intervalKey = StringDecoder.decode("");

    public static volatile MediaFileManager instance;

    public MediaFileManager(Context context) {
        super(context, StringDecoder.decode(""));
    }

    public static MediaFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaFileManager.class) {
                if (instance == null) {
                    instance = new MediaFileManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The stored interval in seconds, as milliseconds; none stored or negative gives 0. */
    public long getIntervalMillis() {
        long value = getLong(intervalKey, 0L);
        return (value < 0 ? 0 : value) * 1000;
    }
}
