package app.editor.core.feature.tools.presenter;

/** The presenter of one tool menu entry. */
public class FilterPresenter {
}
