package ads.mediation.core.base.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ads.mediation.core.init.ContextHolder;

public class ViewClickDisabler {
    public ViewClickDisabler(@NonNull Context context) {
        ContextHolder.init(context);
        context.getApplicationContext();
    }

    // Removes click handling from the view and all of its descendants
    public void disableClicks(View view) {
        if (view != null) {
            view.setOnClickListener(null);
            view.setClickable(false);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    disableClicks(group.getChildAt(i));
                }
            }
        }
    }
}
