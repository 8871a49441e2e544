package app.editor.core.store.ui.base;

import app.photo.editor.main.common.base.BaseLazyFragment;

/**
 * A store page that loads when first shown (lazyLoad at the first resume) and hears when it is left
 * (onPageInvisible at each pause).
 */
public abstract class LazyLoadFragment extends BaseLazyFragment {
    public abstract void lazyLoad();

    public abstract void onPageInvisible();

    @Override
    public void onLazyLoad() {
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageInvisible();
    }
}
