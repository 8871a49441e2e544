package app.editor.feature.fusion;

import android.content.Context;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import java.util.Arrays;
import java.util.List;

/**
 * The titles the photo-age result picks from: one list for a male face, one for a female face.
 */
public final class Texts {
    public static final Companion Companion = new Companion();

    private final Context context;

    private Texts(Context context) {
        this.context = context;
    }

    public List<String> getPositiveTexts() {
        return Arrays.asList(context.getResources().getStringArray(R.array.p06_age_titles_male));
    }

    public List<String> getNegativeTexts() {
        return Arrays.asList(context.getResources().getStringArray(R.array.p06_age_titles_female));
    }

    public static final class Companion {
        public Texts get() {
            return new Texts(CameraApp.getGlobalContext());
        }
    }
}
