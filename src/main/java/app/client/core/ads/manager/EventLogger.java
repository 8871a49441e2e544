/*
 * An empty interface that types the loader AdConfig.validate requires.
 */
package app.client.core.ads.manager;

public interface EventLogger {
}
