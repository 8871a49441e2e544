package misadex.mobile.sdk.events;

/**
 * A counter key: a placement and the amount to add.
 */
public class Pair {
    public final String first;
    public final Integer second;

    public Pair(String first, Integer second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public Integer getSecond() {
        return second;
    }
}
