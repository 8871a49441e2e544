/*
 * Saves an image given by URL or base64 string, reporting success.
 */
package app.bridge.web.plugin;

public interface ImageHost {

  boolean saveUrlImage(String url);

  boolean saveBase64Image(String base64);
}
