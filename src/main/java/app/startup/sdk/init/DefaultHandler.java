/*
 * Supplies one shared Marker implementation with no state; the private constructor stops code
 * outside the class from creating more.
 */
package app.startup.sdk.init;

import app.startup.core.Marker;

public final class DefaultHandler implements Marker {

    public static final DefaultHandler INSTANCE = new DefaultHandler();

    private DefaultHandler() {
    }

}
