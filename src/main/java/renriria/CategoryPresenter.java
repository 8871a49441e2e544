/*
 * Adds no members; its behaviour comes from DelegatingBase built around a new Delegate.
 */
package renriria;

import app.filter.core.feature.delegate.DelegatingBase;

import module.Delegate;

public final class CategoryPresenter extends DelegatingBase {
    public CategoryPresenter() {
        super(new Delegate());
    }
}
