/*
 * Adds no members; its behaviour comes from DelegatingBase built around a new ListDelegate.
 */
package renriria;

import module.support.core.list.ListDelegate;

import app.filter.core.feature.delegate.DelegatingBase;

public final class CategoryDataSource extends DelegatingBase {

    public CategoryDataSource() {
        super(new ListDelegate());
    }
}
