package app.home.feature.impl.misc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.gallery.core.media.model.ShareHandler;
import app.photo.collage.editor.layout.model.Pattern;
import app.photo.collage.editor.layout.patterns.BasePattern;
import app.photo.collage.editor.layout.patterns.PatternFactory;
import app.photo.collage.editor.layout.patterns.SplitLayout;

import java.util.ArrayList;
import java.util.List;

import renriria.PuzzleEditActivity;

public final class PuzzleLauncher implements ShareHandler, Parcelable {

    @Override
    public void shareImages(Context context, ArrayList<String> imagePaths, List<Bitmap> selectedBitmaps) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, app.common.base.core.StringCipher.decode(""));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagePaths, app.common.base.core.StringCipher.decode(""));
        if (selectedBitmaps == null || selectedBitmaps.isEmpty()) {
            return;
        }

        List<Pattern> puzzlePatterns = PatternFactory.createPatterns(selectedBitmaps.size());
        if (puzzlePatterns.size() == 0) {
            return;
        }

        Pattern pattern = puzzlePatterns.get(0);
        int puzzleType;
        if (pattern instanceof SplitLayout) {
            puzzleType = ((SplitLayout) pattern).themeId();
        } else if (pattern instanceof BasePattern) {
            puzzleType = ((BasePattern) pattern).themeId();
        } else {
            puzzleType = 0;
        }
        Intent intent = new Intent(context, PuzzleEditActivity.class);
        intent.putExtra(app.common.base.core.StringCipher.decode(""), app.common.base.core.StringCipher.decode(""));
        intent.putStringArrayListExtra(app.common.base.core.StringCipher.decode(""), imagePaths);

        if (pattern instanceof SplitLayout) {
            intent.putExtra(app.common.base.core.StringCipher.decode(""), 0);
        } else {
            intent.putExtra(app.common.base.core.StringCipher.decode(""), 1);
        }
        intent.putExtra(app.common.base.core.StringCipher.decode(""), selectedBitmaps.size());
        intent.putExtra(app.common.base.core.StringCipher.decode(""), puzzleType);
        intent.putExtra(app.common.base.core.StringCipher.decode(""), app.common.base.core.StringCipher.decode(""));

        context.startActivity(intent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dest, app.common.base.core.StringCipher.decode(""));
        dest.writeInt(1);
    }

    public static final Creator<PuzzleLauncher> CREATOR = new Creator<PuzzleLauncher>() {

        @Override
        public final PuzzleLauncher createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, app.common.base.core.StringCipher.decode(""));
            parcel.readInt();
            return new PuzzleLauncher();
        }

        @Override
        public final PuzzleLauncher[] newArray(int i) {
            return new PuzzleLauncher[i];
        }
    };
}
