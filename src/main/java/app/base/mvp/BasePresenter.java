package app.base.mvp;

/** What a panel's presenter is (ColorAdjustPresenter): the panel reads it as its presenter. */
public interface BasePresenter {
}
