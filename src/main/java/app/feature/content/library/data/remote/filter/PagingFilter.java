package app.feature.content.library.data.remote.filter;

import java.io.Serializable;

/**
 * The paging and filter values of a wallpaper list request: page, page size, and two filters
 * (-1: not sent).
 */
public class PagingFilter implements Serializable {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    public PagingFilter(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFourth() {
        return fourth;
    }

    public PagingFilter copy() {
        return new PagingFilter(first, second, third, fourth);
    }
}
