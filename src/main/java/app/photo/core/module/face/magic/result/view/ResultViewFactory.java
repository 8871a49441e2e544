package app.photo.core.module.face.magic.result.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Factory for creating appropriate result views based on function type
 */
public final class ResultViewFactory {
    
    /**
     * Create the appropriate result view based on the function type
     *
     * @param context The context
     * @param functionType The function type
     * @param subType Optional subtype for age function
     * @param gender Optional gender for progress seekbar
     * @return The appropriate result view
     */
    public static BaseResultView create(@NonNull Context context, 
            @Nullable String functionType, 
            @Nullable String subType, 
            @Nullable String gender) {
        // Never returns null. A null or unrecognised type falls back to PicResultView. subType and
        // gender reach only the "magic_age" view.
        if (functionType != null) {
            switch (functionType) {
                case "magic_age":
                    return new ProgressResultView(context, functionType, subType, gender);
                case "magic_fusion":
                    return new ResultListView(context, functionType);
                default:
                    break;
            }
        }
        return new PicResultView(context, functionType);
    }
}
