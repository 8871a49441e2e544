/*
 * Builds a ClassifyTabFragment whose argument bundle holds the id, name and type under the keys
 * that ClassifyTabFragment.onCreate reads back. The name must not be null.
 */
package soldenor.oflfjased.deassof.mimerel.ie.oflfjased;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ClassifyFragmentFactory {
    public static final ClassifyTabFragment newInstance(int classifyId, String classifyName, int classifyType) {
        Intrinsics.checkNotNullParameter(classifyName, "classifyName");
        Bundle bundle = new Bundle();
        bundle.putInt("classify_id", classifyId);
        bundle.putString("classify_name", classifyName);
        bundle.putInt("classify_type", classifyType);
        ClassifyTabFragment fragment = new ClassifyTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
