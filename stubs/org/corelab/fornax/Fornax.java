// Stand-in for the Fornax remote-switch SDK (org.corelab.fornax): no remote config is fetched,
// so every switch answers off.
package org.corelab.fornax;

public class Fornax {

    public static final Fornax deassof = new Fornax();

    public boolean wsjsd() {
        return false;
    }
}
