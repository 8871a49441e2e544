package app.music.photoedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.music.MusicPhotoPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MusicPreviewLauncher {
    public static final void start(Context context, MusicRecord musicRecord, String fromSource, boolean hasSave) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fromSource, "fromSource");
        Intent intent = new Intent(context, MusicPhotoPreviewActivity.class);
        intent.putExtra("form_source", fromSource);
        intent.putExtra("MUSIC_RECORD", musicRecord);
        intent.putExtra("HAS_SAVE", hasSave);
        // With hasSave true, the preview opens for result with request code 2. If the context is not an
        // Activity, nothing is started.
        if (!hasSave) {
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 2);
        }
    }
}
