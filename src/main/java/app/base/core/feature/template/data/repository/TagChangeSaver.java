/*
 * Receives the unread-count response from fetchCutoutUnreadNum and stores it through
 * saveTagChangeCountValue, which acts only on an Integer. The result is discarded and Unit is
 * returned.
 */
package app.base.core.feature.template.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 将标签变更数量写入本地。 */
public final class TagChangeSaver extends Lambda implements Function1 {
    public static final TagChangeSaver INSTANCE = new TagChangeSaver();

    public TagChangeSaver() {
        super(1);
    }

    public final void save(Object it) {
        TemplateRepository.INSTANCE.saveTagChangeCountValue(it);
    }

    @Override
    public Object invoke(Object o) {
        save(o);
        return Unit.INSTANCE;
    }
}
