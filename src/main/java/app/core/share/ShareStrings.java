package app.core.share;

import com.solvidor.xprojects.R;

/** The strings of the share channels, under the names their code uses. */
public final class ShareStrings {
    public static final int share = R.string.share;

    private ShareStrings() {
    }
}
