package sdk.core.base.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ActivityUtils {

    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }

    public static Activity getActivity(View view){
        try {
            while (true) {

                final Context context = view.getContext();
                if (context instanceof Activity) {
                    return (Activity) context;
                } else if (view.getParent() != null && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                } else {
                    return null;
                }

            }
        }catch (Exception e){
        }
        return null;
    }

    public static String getActivityNameFromView(View view){
        Activity activity = getActivity(view);
        if (activity == null) {
            return null;
        }

        return getActivityName(activity);
    }
}
