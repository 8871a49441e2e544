package app.main.core.feature.face.tricks.select.view;

/** The tricks picker's preview card (the before/after view above the list). */
public interface TricksSelectView {
    void onCardClick();
}
