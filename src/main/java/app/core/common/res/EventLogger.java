package app.core.common.res;

import com.solvidor.xprojects.R;

/** The styleable resources of this code, under the names it uses. */
public final class EventLogger {
    public static final int[] CommonTitleBar = R.styleable.CommonTitleBar;
    public static final int CommonTitleBar_backVisible = R.styleable.CommonTitleBar_backVisible;
    public static final int CommonTitleBar_backgroundColor = R.styleable.CommonTitleBar_backgroundColor;
    public static final int CommonTitleBar_isTitleCenter = R.styleable.CommonTitleBar_isTitleCenter;
    public static final int CommonTitleBar_menuIcon = R.styleable.CommonTitleBar_menuIcon;
    public static final int CommonTitleBar_title = R.styleable.CommonTitleBar_title;

    private EventLogger() {
    }
}
