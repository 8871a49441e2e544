package app.norvora.core.feature.preview.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Creates the appropriate [PreviewBase] based on the feature type.
 */
public final class TabAdapterFactory {

    /**
     * Create the preview view for a function type.
     *
     * @param context      The android [Context].
     * @param functionType 當前tab對應function type, 影響preview implementation.
     * @return the [PreviewBase] for the function type.
     */
    public static final PreviewBase create(Context context, String functionType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(functionType, "functionType");
        // Only the exact string "age_set" gets the lite preview; every other type, including
        // unknown ones, falls back to the full PreviewResultView.
        return Intrinsics.areEqual(functionType, "age_set")
                ? new PreviewResultViewLite(context, functionType)
                : new PreviewResultView(context, functionType);
    }
}
