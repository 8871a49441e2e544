package app.studio.core.feature.media.result.main.fusion;

import kotlin.jvm.internal.Intrinsics;

import app.studio.core.feature.media.result.main.Page;

import java.util.List;

/**
 * Holds one parsed group. parseGroup builds it only with a non-empty id and at least one item.
 * Both fields are stored as given.
 */
public final class FusionGroup {
    public final String id;
    public final List<Page> items;

    public FusionGroup(String id, List<Page> data) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");
        this.id = id;
        this.items = data;
    }

    public final List<Page> getItems() {
        return this.items;
    }

    public final String getId() {
        return this.id;
    }
}
