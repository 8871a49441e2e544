/*
 * Plain enumeration of three view modes with no fields or behaviour.
 */
package soldenor.oflfjased.deassof.mimerel.launch;

public enum ViewMode {
    NONE, FEED, AD;
}
