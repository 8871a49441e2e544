/*
 * Mutable pair of strings; both start null, and with no equals override two pairs compare by
 * identity.
 */
package app.ui.home.main.common;

public class StringPair {

    public String first;
    public String second;

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getFirst() {
        return first;
    }
}
