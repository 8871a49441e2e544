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

    public LoggingResultListener(String str, String str2) {
        this(str, str2, 0, "");
    }

    @Override
    public final void onResult(Context context, List<String> list, int i, boolean z) {
        if (debug) {
            Log.d(tag, TextHelper.getText("") + message + TextHelper.getText("") + i);
        }
        String str = CollectionsKt.getOrNull(list, 0);
        if (str == null) {
            return;
        }
        if (i != 110000) {
            if (i > 0) {
                DialogHelper.showDialog(context, str, title, className, i, requestCode, message);
                return;
            } else {
                DialogHelper.openFromGallery(context, str, title, className);
                return;
            }
        } else if (debug) {
            Log.d(tag, TextHelper.getText(""));
        }
        Router.openPhoto(context, str);
    }

    public LoggingResultListener(String str, String str2, int i, String str3) {
        this.title = str;
        this.className = str2;
        this.requestCode = i;
        this.message = str3;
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
            public LoggingResultListener[] newArray(int i) {
                return new LoggingResultListener[i];
            }
        };
        CREATOR = creator;
    }
}
