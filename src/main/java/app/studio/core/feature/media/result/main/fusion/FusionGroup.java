/*
 * Pairs a non-null group id with its list of ResultItems, as built by FusionLoader.parseGroup; the
 * list reference is kept as passed, so later changes to that list show through getItems.
 */
package app.studio.core.feature.media.result.main.fusion;

import kotlin.jvm.internal.Intrinsics;

import app.photo.core.module.face.magic.result.ResultItem;

import java.util.List;

public final class FusionGroup {
    public final String id;
    public final List<ResultItem> items;

    public FusionGroup(String id, List<ResultItem> data) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");
        this.id = id;
        this.items = data;
    }

    public final List<ResultItem> getItems() {
        return this.items;
    }

    public final String getId() {
        return this.id;
    }
}
