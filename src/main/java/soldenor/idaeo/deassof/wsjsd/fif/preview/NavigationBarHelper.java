package soldenor.idaeo.deassof.wsjsd.fif.preview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.common.text.codec.StringDecoder;

public class NavigationBarHelper {

    public static int getNavigationBarHeight(Activity activity) {
        boolean hasNavBar = hasNavigationBar(activity);
        if (hasNavBar) {
            return getNavigationBarHeightPx(activity);
        }
        return 0;
    }

    public static boolean hasNavigationBar(Activity activity) {
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        if (view == null) {
            return false;
        }
        int visibility = view.getVisibility();
        return visibility != View.GONE && visibility != View.INVISIBLE;
    }

    public static int getNavigationBarHeightPx(Context context) {
        int naviHeight = 0;
        int resourceId = context.getResources().getIdentifier(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (resourceId > 0) {
            naviHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return naviHeight;
    }

}
