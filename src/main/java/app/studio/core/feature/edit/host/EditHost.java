package app.studio.core.feature.edit.host;

/** The screen that hosts an editor page. */
public interface EditHost {
}
