package app.framework.view;

/** Base of the editor's view contracts (EditEntryView). */
public interface BaseView {
}
