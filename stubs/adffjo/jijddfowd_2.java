// Stands in for the renamed Kotlin runtime member kotlin.NoWhenBranchMatchedException, handing on to kotlin-stdlib.
package adffjo;

public class jijddfowd_2 extends kotlin.NoWhenBranchMatchedException {
    public jijddfowd_2() {
        super();
    }
}
