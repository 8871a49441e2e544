/*
 * Starts an activity with a looked-up action and MIME type, adding the url as an extra only when
 * it is non-empty. The new-task flag allows any context to start it; a failure to start is
 * ignored.
 */
package search.web.core.upload;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import base.text.core.decode.Strings;

public class IntentLauncher {

    /**
     * IntentLauncher对外调用的唯一方法，用于启动Intent，支持对外调用
     */
    public static void launch(Context context, String url) {
        boolean isHttpUrl = !TextUtils.isEmpty(url);
        Intent intent = new Intent(Strings.lookup(""));
        intent.setType(Strings.lookup(""));
        if (isHttpUrl) {
            intent.putExtra(Strings.lookup(""), url);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
