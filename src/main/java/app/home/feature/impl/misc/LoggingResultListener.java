package app.home.feature.impl.misc;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.main.base.common.DialogHelper;
import app.core.main.util.TextHelper;
import soldenor.oflfjased.deassof.mimerel.adiao.Router;
import app.gallery.core.media.model.ResultListener;

import java.util.List;

public final class LoggingResultListener implements ResultListener, Parcelable {
    public static final Creator<LoggingResultListener> CREATOR;
    public final String className;
    public boolean debug;
    public final String message;
    public final int requestCode;
    public final String tag;
    public final String title;

    @Override
    public int describeContents() {
        return 0;
    }

    public LoggingResultListener(String title, String className) {
        this(title, className, 0, "");
    }

    @Override
    public final void onResult(Context context, List<String> paths, int result, boolean isAlbum) {
        if (debug) {
            Log.d(tag, TextHelper.getText("") + message + TextHelper.getText("") + result);
        }
        String path = CollectionsKt.getOrNull(paths, 0);
        if (path == null) {
            return;
        }
        if (result != 110000) {
            if (result > 0) {
                DialogHelper.showDialog(context, path, title, className, result, requestCode, message);
                return;
            } else {
                DialogHelper.openFromGallery(context, path, title, className);
                return;
            }
        } else if (debug) {
            Log.d(tag, TextHelper.getText(""));
        }
        Router.openPhoto(context, path);
    }

    public LoggingResultListener(String title, String className, int requestCode, String message) {
        this.title = title;
        this.className = className;
        this.requestCode = requestCode;
        this.message = message;
        this.tag = TextHelper.getText("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(className);
        parcel.writeInt(requestCode);
        parcel.writeString(message);
    }

    static {
        Creator<LoggingResultListener> creator;
        creator = new Creator<LoggingResultListener>() {
            @Override
            public LoggingResultListener createFromParcel(Parcel parcel) {
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                return new LoggingResultListener(readString, readString2, parcel.readInt(), parcel.readString());
            }

            @Override
            public LoggingResultListener[] newArray(int size) {
                return new LoggingResultListener[size];
            }
        };
        CREATOR = creator;
    }
}
