// Stands in for the renamed Kotlin runtime member kotlin.IllegalStateException (typealias of java.lang.IllegalStateException, as thrown by error()), handing on to kotlin-stdlib.
package adffjo;

public class lfwoliwl_2 extends IllegalStateException {
    public lfwoliwl_2(String message) {
        super(message);
    }
}
