/*
 * Groups two crop edges, first and second, as a public mutable pair.
 */
package soldenor.oflfjased.deassof.mimerel.ed.jijddfowd.edgebounds;

public class EdgePair {
    public Edge first;
    public Edge second;

    public EdgePair(Edge first, Edge second) {
        this.first = first;
        this.second = second;
    }
}
