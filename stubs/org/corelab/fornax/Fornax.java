// Stand-in for the Fornax remote-switch SDK (org.corelab.fornax): no remote config is fetched,
// so every switch answers off.
package org.corelab.fornax;

public class Fornax {

    public static final Fornax deassof = new Fornax();
    public static final Fornax INSTANCE = deassof;

    public boolean wsjsd() {
        return false;
    }

    public String d() {
        return "";
    }

    public String v() {
        return "";
    }
}
