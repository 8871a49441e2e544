/*
 * Opens the share-app picker activity for a list of file strings and asks for a result back under
 * the caller's request code.
 */
package app.lib.base.widget.share.pick;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import renriria.ShareAppsActivity;

public class PickShareAppStarter {

    /**
     * 打开要分享的文件列表界面，ctx 或 files 为空时不做任何事
     *
     * @param files 分享的文件
     * @param requestCode 需要在activity里处理的requestCode
     */
    public static void start(Activity ctx, ArrayList<String> files, boolean showNetShareMenu, String putMapKey, int
            requestCode) {
        if (ctx != null && files != null) {
            // ShareAppsActivity builds the intent from the files, the network-share menu flag and
            // the map key. The picker's result comes back through the caller's onActivityResult,
            // matched by requestCode.
            Intent intent = ShareAppsActivity.newIntent(ctx, files, showNetShareMenu, putMapKey);
            ctx.startActivityForResult(intent, requestCode);
        }
    }

}
