/*
 * Kotlin one-argument function given to FilterCategoryAdapter: invoking it with a FilterGroup
 * opens the editor through the activity's startToEdit and reports a "use" click.
 */
package renriria;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import app.common.core.util.report.EventReporter;
import app.media.image.effect.render.filter.FilterGroup;

public final class ItemClickHandler extends Lambda implements Function1 {
    public final FilterCateActivity activity;

    public ItemClickHandler(FilterCateActivity activity) {
        // Declares an arity of one argument to the Kotlin Lambda base.
        super(1);
        this.activity = activity;
    }

    public final void invoke(FilterGroup item) {
        if(activity.debug) {
            Log.d(activity.tag, "item:click");
        }
        activity.startToEdit(item == null ? null : item.getName());
        EventReporter.reportClick("filter_category_list", null, null, "use", null, null, null, null, item != null ? item.getName() : null, null, null, null, null, null, null, null, null, 130806, null);
    }

    /**
     * Generic Function1 entry point: casts its argument to FilterGroup and returns Unit, as Kotlin
     * callers expect.
     */
    @Override
    public Object invoke(Object o) {
        invoke((FilterGroup) o);
        return Unit.INSTANCE;
    }
}
