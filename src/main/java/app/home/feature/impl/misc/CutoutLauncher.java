package app.home.feature.impl.misc;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.gallery.core.media.model.ResultListener;
import app.home.feature.impl.model.EditParams;

import java.util.List;

import renriria.CutoutEditActivity;

public final class CutoutLauncher implements ResultListener, Parcelable {
    public final String title;
    public boolean debugEnabled;
    public final String tag;
    public final String subtitle;
    public final String body;

    public CutoutLauncher(String titleText, String subtitleText) {
        this(titleText, subtitleText, "");
    }

    public CutoutLauncher(String titleText, String subtitleText, String bodyText) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleText, app.common.base.core.StringCipher.decode(""));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subtitleText, app.common.base.core.StringCipher.decode(""));
        title = titleText;
        subtitle = subtitleText;
        body = bodyText;
        tag = app.common.base.core.StringCipher.decode("");
    }

    @Override
    public void onResult(Context context, List<String> selectedImages, int selectedCount, boolean canceled) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, app.common.base.core.StringCipher.decode(""));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedImages, app.common.base.core.StringCipher.decode(""));
        if (debugEnabled) {
            Log.d(tag, app.common.base.core.StringCipher.decode("") + body + app.common.base.core.StringCipher.decode("") + selectedCount);
        }
        String img = CollectionsKt.getOrNull(selectedImages, 0);
        if (img == null) return;
        EditParams param = new EditParams();
        param.title = title;
        param.osVersion = subtitle;
        CutoutEditActivity.startEditMode(context, param, img, 4);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dest, app.common.base.core.StringCipher.decode(""));
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(body);
    }

    public static final Creator<CutoutLauncher> CREATOR = new Creator<CutoutLauncher>() {

        @Override
        public final CutoutLauncher createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, app.common.base.core.StringCipher.decode(""));
            return new CutoutLauncher(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final CutoutLauncher[] newArray(int size) {
            return new CutoutLauncher[size];
        }
    };
}
