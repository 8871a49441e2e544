/*
 * Receives the share fields that ShareAction reads, in that argument order.
 */
package app.bridge.web.plugin;

public interface ShareHandler {

  void share(String shareContent,String shareUrl,String shareTitle,String shareIcon,String shareDes);
}
