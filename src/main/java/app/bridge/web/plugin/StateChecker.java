/*
 * Yes/no check used by CheckStateAction and to gate URL image saving.
 */
package app.bridge.web.plugin;

public interface StateChecker {
  
  boolean checkState();
}
