// Stands in for the renamed GPU image-filter library's base filter (one GL shader pass over an image).
// No GL here: the base filter leaves the image as it is.
package soldenor.wdfwio.deassof.deassof.deassof.lfwoliwl.oflfjased;

public class sssiswod_2 {

    /** Frees the filter's GL program; nothing is held here. */
    public void destroy() {
    }
}
