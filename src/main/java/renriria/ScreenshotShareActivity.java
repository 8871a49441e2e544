package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Shares a screenshot the user just took through the system share sheet. */
public class ScreenshotShareActivity extends ShareDialogActivity {

    public static void launchWithPath(Context context, String path) {
        Intent intent = new Intent(context, ScreenshotShareActivity.class);
        intent.putExtra("share_path", path);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
