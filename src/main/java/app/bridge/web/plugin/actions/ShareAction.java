/*
 * Forwards share fields to the registered share handler and reports whether it was invoked.
 */
package app.bridge.web.plugin.actions;

import app.bridge.web.plugin.BaseAction;
import app.bridge.web.plugin.ServiceRegistry;
import app.bridge.web.plugin.ShareHandler;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

public final class ShareAction extends BaseAction {

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        super.execute(action, jsonObject, callback);
        String shareContent = jsonObject.optString("share_content");
        String shareUrl = jsonObject.optString("share_url");
        String shareTitle = jsonObject.optString("share_title");
        String shareIcon = jsonObject.optString("share_icon");
        String shareDes = jsonObject.optString("share_des");

        ShareHandler shareHandler = ServiceRegistry.INSTANCE.getShareHandler();
        // Requires non-empty share_content and a registered handler; the other fields may be
        // empty.
        if (!shareContent.isEmpty() && shareHandler != null) {
            shareHandler.share(shareContent, shareUrl, shareTitle, shareIcon, shareDes);

            // True means the handler was called, not that sharing completed.
            setResult(callback, true, "");
        } else {
            // False covers both empty content and a missing handler.
            setResult(callback, false, "");
        }
        return "";
    }

}
